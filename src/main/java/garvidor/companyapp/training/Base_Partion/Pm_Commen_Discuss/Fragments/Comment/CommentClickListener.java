/*
 * Sends each button click on the comment screen to Frg_Comments using a fixed action code: 0 try
 * connection, 1 retry, 2 add conversation, and any other code back.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

import android.view.View;

public final class CommentClickListener implements View.OnClickListener {
    public final int action;
    public final Frg_Comments fragment;


    public CommentClickListener (Frg_Comments fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick (View view) {
        switch (this.action) {
            case 0:
                this.fragment.handleTryConnectionClick(view);
                break;
            case 1:
                this.fragment.handleRetryClick(view);
                break;
            case 2:
                this.fragment.handleAddConversationClick(view);
                break;
            // Every code other than 0 to 2 lands here, including the 3 that _bindViews gives the
            // back button.
            default:
                this.fragment.handleBackClick(view);
                break;
        }
    }
}
