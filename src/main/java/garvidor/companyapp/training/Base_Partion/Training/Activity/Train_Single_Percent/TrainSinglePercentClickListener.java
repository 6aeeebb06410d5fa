/*
 * Forwards a view click to one of six handlers on Act_Training_Single_Percent, chosen by an index
 * fixed at construction; _bindViews creates one listener per button with indexes 0 to 5.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

import android.view.View;

// Routes a click to the activity's handler chosen by the button index.
public final class TrainSinglePercentClickListener implements View.OnClickListener {
    public final int index;
    public final Act_Training_Single_Percent activity;

    public TrainSinglePercentClickListener(Act_Training_Single_Percent activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 and 1 reach the same try-connection path in the activity; any index outside 0
        // to 4, such as 5 or 9, calls onAddConversationClick.
        switch (index) {
            case 0:
                activity.onTryConnectionButtonClick(view);
                break;
            case 1:
                activity.onTryConnectionClick(view);
                break;
            case 2:
                activity.onBackClick(view);
                break;
            case 3:
                activity.onTrainClick(view);
                break;
            case 4:
                activity.onCommentClick(view);
                break;
            default:
                activity.onAddConversationClick(view);
                break;
        }
    }
}
