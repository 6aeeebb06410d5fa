/*
 * Click listener bound to one row: it stores the adapter, the row's ItemViewHolder, its position
 * and an action code, and on click forwards all of them with the clicked view to a static
 * Adapter_Ticket_Single handler.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;

public final  class ViewHolderClickListener implements View.OnClickListener {
    public final  int type;
    public final  Adapter_Ticket_Single adapter;
    public final  Adapter_Ticket_Single.ItemViewHolder holder;
    public final  int position;

    public ViewHolderClickListener(Adapter_Ticket_Single adapter_Ticket_Single, Adapter_Ticket_Single.ItemViewHolder holder, int position, int type) {
        this.type=type;
        this.adapter=adapter_Ticket_Single;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public final void onClick(View v) {
        int i=this.type;
        Adapter_Ticket_Single adapterTicketSingle=adapter;
        int position1=this.position;
        Adapter_Ticket_Single.ItemViewHolder holderT=this.holder;
        // 0 calls openChatMenuOnClick and 1 calls onBindTapMenu, while every other code, for
        // example 2 or 5, calls onBindSecondTapMenu.
        switch (i) {
            case 0:
                Adapter_Ticket_Single.openChatMenuOnClick(adapterTicketSingle, holderT, position1,v);
                return;
            case 1:
                Adapter_Ticket_Single.onBindTapMenu(adapterTicketSingle, holderT, position1,v);
                return;
            default:
                Adapter_Ticket_Single.onBindSecondTapMenu(adapterTicketSingle, holderT, position1,v);
                return;
        }

    }
}
