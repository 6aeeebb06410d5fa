/*
 * Forwards a view click to one of ten click handlers on Act_Training_Single, picking the handler
 * by an integer index fixed when the listener is created, so one listener class can serve many
 * buttons.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import android.view.View;

// Routes a click to the activity's handler chosen by the button index.
public final class TrainSingleClickListener implements View.OnClickListener {
    /**
     * Fixed per instance; several listeners can share the same activity and differ only in this
     * value.
     */
    public final int index;
    public final Act_Training_Single activity;

    public TrainSingleClickListener(Act_Training_Single activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                activity.loginDialogClick(view);
                break;
            case 1:
                activity.cancelDialogClick(view);
                break;
            case 2:
                activity.tryConnectionClick(view);
                break;
            case 3:
                activity.retryConnectionClick(view);
                break;
            case 4:
                activity.backClick(view);
                break;
            case 5:
                activity.trainTextClick(view);
                break;
            case 6:
                activity.trainClick(view);
                break;
            case 7:
                activity.commentClick(view);
                break;
            case 8:
                activity.commentTextClick(view);
                break;
            // Any index outside 0 to 8, such as 9 or -1, lands here, so an unexpected index still
            // calls addConversationClick rather than doing nothing.
            default:
                activity.addConversationClick(view);
                break;
        }
    }
}
