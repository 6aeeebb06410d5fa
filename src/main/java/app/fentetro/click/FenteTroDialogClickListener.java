/*
 * Forwards a view click to one of two static Dialog_FenteTro handlers, chosen by an action code
 * fixed at construction.
 */
package app.fentetro.click;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Fav_File.Dialog.Dialog_FenteTro;

public final class FenteTroDialogClickListener implements View.OnClickListener {

    public final Dialog_FenteTro dialog;
    public final int action;

    public FenteTroDialogClickListener(Dialog_FenteTro dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 deletes. Any other value, negatives included, calls onCancelClick, so an
        // unexpected code cancels rather than deletes.
        switch (action) {
            case 0: {
                Dialog_FenteTro.onDeleteClick(dialog, v);
                break;
            }
            default: {
                Dialog_FenteTro.onCancelClick(dialog, v);
                break;
            }
        }
    }
}
