/*
 * Routes a dialog button press to the ticket fragment. Index 0 passes the dialog and the pressed
 * button's which value to the alert-cancel handler, and any other index passes them to the
 * open-settings handler.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.content.DialogInterface;

/** Forwards a dialog button click to one of the fragment's handlers, chosen by index. */
public final class TicketDialogClickListener implements DialogInterface.OnClickListener {
    public final Frg_TicketFani ticketFragment;
    public final int index;

    public TicketDialogClickListener(Frg_TicketFani fragment, int index) {
        this.index = index;
        this.ticketFragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (index) {
            case 0:
                Frg_TicketFani.dispatchAlertCancel(ticketFragment, dialog, which);
                break;
            // Any nonzero index reaches this branch, not only 1.
            default:
                Frg_TicketFani.dispatchOpenSettings(ticketFragment, dialog, which);
                break;
        }
    }
}
