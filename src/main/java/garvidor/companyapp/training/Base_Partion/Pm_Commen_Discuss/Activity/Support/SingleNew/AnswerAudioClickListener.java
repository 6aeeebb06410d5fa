/*
 * Routes a view click to one of two static handlers, chosen by the constructor that built the
 * listener. The adapter constructor (type 0) stores an answer, its row holder and an
 * AudioWaveView, and a click hands them to Adapter_Ticket_Single.startVoicePlayClick. The activity
 * constructor (type 1) stores an EditText, an Integer and a Dialog, and a click hands them to
 * WebinarSingleActivity.onDialogSubmitClick. Both calls also get the stored Context and the
 * clicked view.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import rm.com.audiowave.AudioWaveView;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;

import webinar.single.WebinarSingleActivity;

public final class AnswerAudioClickListener  implements View.OnClickListener {
    public final int type;
    /**
     * These fields are typed Object because each constructor stores different classes in them, and
     * onClick casts them back according to type.
     */
    public final  Object target;
    public final  Object answer;
    public final  Object holder;
    public final  Context context;
    /**
     * KeyEvent.Callback is a supertype of both Dialog and View, so this one field can hold either
     * the dialog or the AudioWaveView.
     */
    public final  KeyEvent.Callback waveView;

    public AnswerAudioClickListener(WebinarSingleActivity webinarSingleActivity, EditText voice_field, Integer obj,
                                    Dialog dialog, Context context) {
        type=1;
        this.target=webinarSingleActivity;
        this.answer=voice_field;
        this.holder=obj;
        this.waveView=dialog;
        this.context=context;
    }
    public AnswerAudioClickListener(Adapter_Ticket_Single adapterTicketSingle, Obj_Answers obj_Answers, Adapter_Ticket_Single.ItemViewHolder viewHolder, Context context, AudioWaveView audioWaveView) {
        type=0;
        this.target=adapterTicketSingle;
        this.answer=obj_Answers;
        this.holder=viewHolder;
        this.context=context;
        this.waveView=audioWaveView;
    }

    @Override
    public final void onClick(View v) {
        int i=type;
        KeyEvent.Callback waveView=this.waveView;

        // The local named context actually holds the holder field (the Integer or the
        // ItemViewHolder), while the real Context is this.context.
        Object context=this.holder;
        Object answer=this.answer;
        Object target=this.target;
        switch (i) {
            case 0:
                Adapter_Ticket_Single.startVoicePlayClick(
                        (Adapter_Ticket_Single) target, (Obj_Answers)  answer,(Adapter_Ticket_Single.ItemViewHolder)context,
                        this.context,(AudioWaveView) waveView,v);
                return ;
            default:
                WebinarSingleActivity.onDialogSubmitClick((WebinarSingleActivity) target, ( EditText) answer,(Integer) context,(Dialog) waveView,
                        this.context,v);
                return;}
    }
}
