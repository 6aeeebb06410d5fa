/*
 * Shows a list of order summaries in a RecyclerView and turns a row tap into a move to another
 * screen. setData keeps the caller's own list, not a copy, so clear and getData work on that same
 * list, and setData must run before the adapter is asked for its count. onCreateViewHolder
 * inflates a row, ItemViewHolder finds its views once, and onBindViewHolder fills them. A status
 * of -2 opens Act_CreateFactor with the order's uuid, and every other status opens
 * Act_Single_order.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models.Obj_DatumOrderList;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Act_Single_order;
import garvidor.companyapp.training.R;

public class Adapter_OrderList extends RecyclerView.Adapter<Adapter_OrderList.ItemViewHolder> {
    /**
     * Stays null until setData runs, and getItemCount and every bind read it, so before that they
     * throw NullPointerException.
     */
    private List<Obj_DatumOrderList> listinfo;
    private Context contInst;

    public Adapter_OrderList(Context context) {
        this.contInst = context;
    }

    @Override
    public void onBindViewHolder(Adapter_OrderList.ItemViewHolder holder, int position) {
        Obj_DatumOrderList data = listinfo.get(position);
        // getStatus returns an Integer, so a null status throws when it is unboxed here. Values -2
        // to 3 each get a label and a color. Any other value leaves the text and color the view
        // already had.
        switch (data.getStatus()) {
            case -2:
                holder.statusView.setText("پرداخت نشده");
                holder.statusView.setTextColor(contInst.getResources().getColor(R.color.orange_e27b47));
                break;
            case -1:
                holder.statusView.setText("رد شده");
                holder.statusView.setTextColor(contInst.getResources().getColor(R.color.red_d84126));
                break;
            case 0:
                holder.statusView.setText("در حال بررسی");
                holder.statusView.setTextColor(contInst.getResources().getColor(R.color.orange_e27b47));
                break;
            case 1:
                holder.statusView.setText("تایید شده");
                holder.statusView.setTextColor(contInst.getResources().getColor(R.color.green_048e15));
                break;
            case 2:
                holder.statusView.setText("ارسال شده");
                holder.statusView.setTextColor(contInst.getResources().getColor(R.color.blue_2f80ed));
                break;
            case 3:
                holder.statusView.setText("تحویل داده شده");
                holder.statusView.setTextColor(contInst.getResources().getColor(R.color.blue_2f80ed));
                break;
        }
        // Joins time and created_at with a comma, so time T and created_at C show as "T,C".
        holder.dateView.setText(data.getTime() + "," + data.getCreatedAt());
        holder.priceView.setText(data.getTotal() + " تومان");
        holder.orderCodeView.setText("شماره فاکتور: " + data.getFactorNumber());
        // The listener keeps the position it was bound with. Status -2 goes to the factor screen,
        // and every other value, unlisted ones included, goes to the single-order screen. Both
        // handlers read listinfo again when the row is tapped.
        if (data.getStatus() != -2)
            holder.mainView.setOnClickListener(view -> openSingleOrder(position, view));
        else
            holder.mainView.setOnClickListener(view -> openCreateFactor(position, view));


    }

    @Override
    public Adapter_OrderList.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_order_list, viewGroup, false);
        return new ItemViewHolder(itemView);
    }


    /**
     * Empties the caller's list in place and does not notify the adapter, so the caller must
     * refresh the view.
     */
    public void clear() {
        listinfo.clear();
    }


    public List<Obj_DatumOrderList> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public void setData(List<Obj_DatumOrderList> data) {
        listinfo = data;
    }

    /**
     * Sends order_uuid from the row, lastpage_type set to "order_list" and remove_basket set to 1.
     */
    private void openCreateFactor(int position, View view) {
        Intent intent = new Intent(contInst, Act_CreateFactor.class);
        intent.putExtra("order_uuid", listinfo.get(position).getUuid());
        intent.putExtra("lastpage_type", "order_list");
        intent.putExtra("remove_basket",1);
        contInst.startActivity(intent);
    }

    /**
     * Act_Single_order reads this "uuid" extra in onCreate and sends it as the order id with its
     * request.
     */
    private void openSingleOrder(int position, View view) {
        Intent intent = new Intent(contInst, Act_Single_order.class);
        intent.putExtra("uuid", listinfo.get(position).getUuid());
        contInst.startActivity(intent);
    }

    // View Holder Class to handle Recycler View.
    public class ItemViewHolder extends RecyclerView.ViewHolder {


        public TextView priceView;
        public TextView dateView;
        public View mainView;
        public TextView statusView;
        public TextView orderCodeView;


        /**
         * Any exception while finding views, such as a failed cast, is printed and swallowed.
         * Fields not yet assigned stay null, and binding them later throws.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            try {
                _bindViews(itemView);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        private void _bindViews(View v) {
            orderCodeView = (TextView) v.findViewById(R.id.ordercode);
            priceView = (TextView) v.findViewById(R.id.tv_price);
            dateView = (TextView) v.findViewById(R.id.tv_date);
            statusView = (TextView) v.findViewById(R.id.tv_status_my_order_item);
            mainView = v.findViewById(R.id.cl_main);

        }

    }


}
