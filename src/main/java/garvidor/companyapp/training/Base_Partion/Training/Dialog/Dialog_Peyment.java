/*
 * Confirmation dialog that holds a payment intent prepared by the caller and sets handlers on its
 * pay and cancel buttons.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.payment.click.PaymentDialogClickListener;

import garvidor.companyapp.training.R;

/**
 * Asks before paying: pay starts the given payment screen, cancel only closes.
 */
public class Dialog_Peyment extends Dialog {
    private final Intent payIntent;

    public Dialog_Peyment(Context context, Intent payIntent) {
        super(context);
        this.payIntent = payIntent;
        setContentView(R.layout.dialog_peyment);
        findViewById(R.id.tv_pay).setOnClickListener(new PaymentDialogClickListener(this, 0));
        findViewById(R.id.tv_cancel).setOnClickListener(new PaymentDialogClickListener(this, 1));
    }

    /**
     * Dismisses first, then starts the held intent from the dialog's own context, so the dialog is
     * already closed when the payment screen opens.
     */
    public static void onPayClick(Dialog_Peyment dialog, View view) {
        dialog.dismiss();
        dialog.getContext().startActivity(dialog.payIntent);
    }

    public static void onCancelClick(Dialog_Peyment dialog, View view) {
        dialog.dismiss();
    }
}
