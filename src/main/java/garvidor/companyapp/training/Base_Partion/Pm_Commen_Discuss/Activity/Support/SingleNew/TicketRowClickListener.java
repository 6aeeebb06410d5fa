/*
 * Click listener for a list row: it captures the adapter, a position fixed at construction and an
 * action code, and on click forwards the adapter, the position and the clicked view to one of four
 * static Adapter_Ticket_Single handlers.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;

public final  class TicketRowClickListener implements View.OnClickListener {
    public final int type;
    public final  Adapter_Ticket_Single adapter;
    public final int position;

    public TicketRowClickListener(Adapter_Ticket_Single adapter_Ticket_Single, int position, int type) {
        this.type=type;
        this.adapter=adapter_Ticket_Single;
        this.position=position;
    }

    @Override
    public final void onClick(View v) {
        int i=type;
        int position1=this.position;
        Adapter_Ticket_Single adapterTicketSingle=adapter;

        // 0 calls openVideoClick, 1 deleteMessageClick and 2 editItemClick, and any other code,
        // for example 3, reaches playVoiceConfirmClick.
        switch (i) {
            case 0:
                Adapter_Ticket_Single.openVideoClick(adapterTicketSingle,position1,v);
                return;
            case 1:
                Adapter_Ticket_Single.deleteMessageClick(adapterTicketSingle,position1,v);
                return;
            case 2:
                Adapter_Ticket_Single.editItemClick(adapterTicketSingle,position1,v);
                return;
            default:
                Adapter_Ticket_Single.playVoiceConfirmClick(adapterTicketSingle,position1,v);
                return;
        }
    }
}
