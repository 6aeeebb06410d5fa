/*
 * Click listener holding an adapter and an action code, which on click calls one of four static
 * Adapter_Ticket_Single handlers with the adapter and the clicked view.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;

public final  class TicketItemClickListener implements View.OnClickListener {
    public final  int type;
    public final  Adapter_Ticket_Single adapter;

    public TicketItemClickListener(Adapter_Ticket_Single adapter_Ticket_Single,int type) {
        this.type=type;
        this.adapter=adapter_Ticket_Single;
    }

    @Override
    public final void onClick(View v) {

        int i=type;
        Adapter_Ticket_Single adapterTicketSingle=adapter;
        // Codes 0, 1 and 2 select confirmLoginDialogClick, cancelLoginDialogClick and
        // cancelDeleteClick, and every other code, such as 3, goes to closeDialogClick.
        switch (i) {
            case 0:
                Adapter_Ticket_Single.confirmLoginDialogClick(adapterTicketSingle,v);
                return;
            case 1:
                Adapter_Ticket_Single.cancelLoginDialogClick(adapterTicketSingle,v);
                return;
            case 2:
                Adapter_Ticket_Single.cancelDeleteClick(adapterTicketSingle,v);
                return;
            default:
                Adapter_Ticket_Single.closeDialogClick(adapterTicketSingle,v);
                return;
        }
    }
}
