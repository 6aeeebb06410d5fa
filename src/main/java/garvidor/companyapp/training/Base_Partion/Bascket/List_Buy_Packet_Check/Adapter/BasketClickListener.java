/*
 * Forwards a click on a basket row's plus or minus button to the adapter's static helpers, along
 * with the adapter, holder and position captured when the row was bound.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Adapter;

import android.view.View;

public final class BasketClickListener implements View.OnClickListener {
    public BasketClickListener(Adapter_Basket_list_Check adapter, Adapter_Basket_list_Check.ViewHolder holder, int position, int action) {
        this.action = action;
        this.owner = adapter;
        this.holder = holder;
        this.position = position;
    }

    // action 0 increases the count, any other value decreases it
    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                Adapter_Basket_list_Check.onPlusClick(this.owner, this.holder, this.position, view); return;
            default:
                Adapter_Basket_list_Check.onMinusClick(this.owner, this.holder, this.position, view);
        }

    }

    /**
     * All fields are final, so each listener stays tied to one row position until the row is bound
     * again.
     */
    public final int action;
    public final Adapter_Basket_list_Check owner;
    public final Adapter_Basket_list_Check.ViewHolder holder;
    public final int position;
}
