/*
 * Dialog button listener that passes the dialog and the pressed button id straight to
 * Adapter_Ticket_Single.dismissDialogClick.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.content.DialogInterface;

public final  class DialogConfirmClickListener implements DialogInterface.OnClickListener {

    @Override
    public final  void onClick(DialogInterface dialog, int which) {
        Adapter_Ticket_Single.dismissDialogClick(dialog,which);
    }
}
