/*
 * Dispatches a click to a static Act_List_Buy_Packet_Check handler, chosen by an action code fixed
 * when the listener is built, and hands over the activity and clicked view unchanged.
 */
package app.dramemex.click;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity.Act_List_Buy_Packet_Check;

/**
 * Action codes: 0 pay, 1 back, 2 add products, 3 try the connection again. Any other value,
 * negatives included, falls through to retry.
 */
public final class ListDrameMexClickListener implements View.OnClickListener {

    public final Act_List_Buy_Packet_Check activity;
    public final int action;

    public ListDrameMexClickListener(Act_List_Buy_Packet_Check activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the final action field is read, so one instance can be attached to several views
        // and acts the same for each of them.
        switch (action) {
            case 0: {
                Act_List_Buy_Packet_Check.payClick(activity, v);
                break;
            }
            case 1: {
                Act_List_Buy_Packet_Check.backClick(activity, v);
                break;
            }
            case 2: {
                Act_List_Buy_Packet_Check.addClick(activity, v);
                break;
            }
            case 3: {
                // Code 3 calls tryConnectionClick, a different handler from the retryClick reached
                // by the default branch.
                Act_List_Buy_Packet_Check.tryConnectionClick(activity, v);
                break;
            }
            default: {
                Act_List_Buy_Packet_Check.retryClick(activity, v);
                break;
            }
        }
    }
}
