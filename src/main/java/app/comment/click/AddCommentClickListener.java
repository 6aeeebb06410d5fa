/*
 * Routes a click to one of two static Act_AddComment handlers, chosen by an action code fixed at
 * construction, passing the activity and the clicked view through.
 */
package app.comment.click;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Bascket.CreateComment.Act_AddComment;

public final class AddCommentClickListener implements View.OnClickListener {

    public final Act_AddComment activity;
    public final int action;

    public AddCommentClickListener(Act_AddComment activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                Act_AddComment.onBackClick(activity, v);
                break;
            }
            // Code 0 goes back; every other value, negatives included, sends.
            default: {
                Act_AddComment.onSendClick(activity, v);
                break;
            }
        }
    }
}
