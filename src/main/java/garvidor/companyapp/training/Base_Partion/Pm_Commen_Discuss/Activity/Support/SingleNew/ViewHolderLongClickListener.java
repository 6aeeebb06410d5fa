/*
 * Long-click listener bound to one row that forwards the adapter, its ItemViewHolder, the position
 * and the pressed view to a static Adapter_Ticket_Single handler, and returns that handler's
 * boolean as the long-click result.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.view.View;

public final  class ViewHolderLongClickListener implements View.OnLongClickListener {
    public final  int type;
    public final  Adapter_Ticket_Single adapter;
    public final  Adapter_Ticket_Single.ItemViewHolder holder;
    public final  int position;

    public ViewHolderLongClickListener(Adapter_Ticket_Single adapter_Single, Adapter_Ticket_Single.ItemViewHolder holder, int position, int type) {
        this.type=type;
        this.adapter=adapter_Single;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public final boolean onLongClick(View v) {
        int i=this.type;
        Adapter_Ticket_Single adapterSingle=adapter;
        int position1=this.position;
        Adapter_Ticket_Single.ItemViewHolder holderItemView=this.holder;

        // Only code 0 reaches showChatMenuOnLongPress, and any other value uses
        // showChatMenuOnLongPressAlt; the returned value tells Android whether the long press was
        // consumed.
        switch (i) {
            case 0:
                return Adapter_Ticket_Single.showChatMenuOnLongPress(adapterSingle,holderItemView,position1,v);
            default:
                return Adapter_Ticket_Single.showChatMenuOnLongPressAlt(adapterSingle,holderItemView,position1,v);
        }

    }
}
