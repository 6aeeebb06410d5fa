/*
 * Shows a list of payable items in a RecyclerView, one row per item with a 1-based row number, the
 * title, the formatted price and a pay area. The caller fills it with setData, shows or hides the
 * pay area for every row with setBuyAvailable, and registers a callback with setClick. Neither
 * setter notifies the adapter, so changes appear only after the caller triggers a rebind. Each
 * item's loading flag swaps its pay button for a progress view, and tapping pay hands the row
 * position and its item to the callback.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Obj_Pay_Cafebazaar;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

import webinar.model.Interface_T;

public class Adapter_Pay_Cafebazaar extends RecyclerView.Adapter<Adapter_Pay_Cafebazaar.ItemViewHolder> {
    private Context continst;

    /**
     * Starts empty, so getItemCount is 0 until setData runs. setData keeps the caller's list
     * itself and getData returns that same list, so edits made through either one show up at the
     * next bind.
     */
    private List<Obj_Pay_Cafebazaar> listinfo ;

    /**
     * One flag shared by all rows. While it is false, every pay area stays hidden.
     */
    private boolean isBuyAvailable = false;

    private Number_Formater_Aln number_formater_aln;

    public Adapter_Pay_Cafebazaar(Context continst) {
        this.continst = continst;
        this.listinfo = new ArrayList<>();
        this.number_formater_aln = new Number_Formater_Aln();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(continst).inflate(R.layout.item_pay_cafebazaar, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        // Row numbers are 1-based, so position 0 shows "1".
        holder.priceText.setText(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice()));

        holder.rowNumberText.setText((position + 1) + "");
        holder.productTitle.setText(listinfo.get(position).getTitle());

        // Both branches set visibility because holders are recycled. Otherwise a reused row would
        // keep the pay-area state of the item it showed before.
        if (isBuyAvailable) {
            holder.payLayout.setVisibility(View.VISIBLE);
        } else {
            holder.payLayout.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so a tap reports the position this holder was
        // last bound to.
        holder.payButton.setOnClickListener(view -> invokeClickHandler(position, view));

        // INVISIBLE, not GONE, keeps the button's space, so the row does not shift while the
        // progress view replaces it.
        if (listinfo.get(position).isLoading()) {
            holder.progressView.setVisibility(View.VISIBLE);
            holder.payButton.setVisibility(View.INVISIBLE);
        } else {
            holder.progressView.setVisibility(View.INVISIBLE);
            holder.payButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Receives the tapped position and item. invokeClickHandler calls it directly, so setClick
     * must run before any pay button can be tapped.
     */
    private Interface_T<Obj_Pay_Cafebazaar> clickListener;



    private void invokeClickHandler(int position, View view) {
        clickListener.onClick(position, listinfo.get(position));
    }


    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public List<Obj_Pay_Cafebazaar> getData() {
        return listinfo;
    }

    public void setData(List<Obj_Pay_Cafebazaar> list) {
        this.listinfo = list;
    }

    public void setBuyAvailable(boolean buyAvailable) {
        isBuyAvailable = buyAvailable;
    }

    public void setClick(Interface_T<Obj_Pay_Cafebazaar> click) {
        this.clickListener = click;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView rowNumberText;
        public TextView productTitle;
        public TextView priceText;
        public TextView payButton;
        public View progressView;
        public View payLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        /**
         * Views are looked up once, when the holder is created, so onBindViewHolder only sets
         * their contents.
         */
        private void _bindViews(View itemView) {
            rowNumberText = itemView.findViewById(R.id.tv_row_table);
            productTitle = itemView.findViewById(R.id.tvProduct);
            priceText = itemView.findViewById(R.id.tv_price);
            payButton = itemView.findViewById(R.id.tvPay);
            progressView = itemView.findViewById(R.id.progress);
            payLayout = itemView.findViewById(R.id.rlPay);
        }
    }

}
