/*
 * Routes a click on a row to a static Adapter_OrderList handler, carrying the row position and an
 * action code captured when the listener is created.
 */
package app.orderlist.click;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Adapter.Adapter_OrderList;

public final class OrderListClickListener implements View.OnClickListener {

    public final Adapter_OrderList adapter;
    public final int action;
    /**
     * Fixed at construction. If rows shift later, the handler still gets this index unless a new
     * listener is made with the new position.
     */
    public final int position;

    public OrderListClickListener(Adapter_OrderList adapter, int position, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Code 0 is the item click; every other value calls onDeleteClick.
        switch (action) {
            case 0: {
                Adapter_OrderList.onItemClick(adapter, position, v);
                break;
            }
            default: {
                Adapter_OrderList.onDeleteClick(adapter, position, v);
                break;
            }
        }
    }
}
