/*
 * Click listener that forwards a view click to one of sixteen static handlers on Frg_Training,
 * chosen by an integer fixed at construction. A single class can therefore serve many controls,
 * each built with a different id.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.view.View;

public final class TrainingClickListener implements View.OnClickListener {
    /**
     * Selects the handler. The mapping from number to handler exists only in the switch in
     * onClick, so adding a control means adding a case with an unused number.
     */
    public final int clickId;
    public final Frg_Training fragment;

    public TrainingClickListener(Frg_Training fragment, int clickId) {
        this.clickId=clickId;
        this.fragment = fragment;
    }

    /**
     * The fragment is passed explicitly because the handlers are static. Case 15 shares the
     * default branch, so any id outside 0 to 14, for example -1 or 42, runs
     * onActiveSupportCancelClick rather than failing.
     */
    @Override
    public final void onClick(View view) {
        switch(clickId) {
            case 0:
                Frg_Training.onQuizClick(fragment, view);
                break;
            case 1:
                Frg_Training.onCommentLayoutClick(fragment, view);
                break;
            case 2:
                Frg_Training.onCommentClick(fragment, view);
                break;
            case 3:
                Frg_Training.onFavClick(fragment, view);
                break;
            case 4:
                Frg_Training.onPaymentClick(fragment, view);
                break;
            case 5:
                Frg_Training.onReminderClick(fragment, view);
                break;
            case 6:
                Frg_Training.onRetryClick(fragment, view);
                break;
            case 7:
                Frg_Training.onRetryLayoutClick(fragment, view);
                break;
            case 8:
                Frg_Training.onSupportTextClick(fragment, view);
                break;
            case 9:
                Frg_Training.onSupportLayoutClick(fragment, view);
                break;
            case 10:
                Frg_Training.onAddClick(fragment, view);
                break;
            case 11:
                Frg_Training.onUserResultClick(fragment, view);
                break;
            case 12:
                Frg_Training.onLoginDialogConfirm(fragment, view);
                break;
            case 13:
                Frg_Training.onLoginDialogCancel(fragment, view);
                break;
            case 14:
                Frg_Training.onActiveSupportOkClick(fragment, view);
                break;
            case 15:
            default:
                Frg_Training.onActiveSupportCancelClick(fragment, view);
        }

    }
}
