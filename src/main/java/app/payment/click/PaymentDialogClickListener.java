/*
 * Forwards a view click to one of two static Dialog_Peyment handlers, chosen by an action code
 * fixed at construction.
 */
package app.payment.click;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;

public final class PaymentDialogClickListener implements View.OnClickListener {

    public final Dialog_Peyment dialog;
    public final int action;

    public PaymentDialogClickListener(Dialog_Peyment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only 0 pays. Any other value, negatives included, calls onCancelClick, so a wrong code
        // cannot start a payment.
        switch (action) {
            case 0: {
                Dialog_Peyment.onPayClick(dialog, v);
                break;
            }
            default: {
                Dialog_Peyment.onCancelClick(dialog, v);
                break;
            }
        }
    }
}
