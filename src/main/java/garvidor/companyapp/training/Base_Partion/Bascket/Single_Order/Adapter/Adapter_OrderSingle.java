/*
 * Shows the products of one basket order as RecyclerView rows, each with its count, product title,
 * unit price and line total. The list must be given through setListInfo before the RecyclerView
 * asks for the item count. The unit price is the discount price when the product's discount
 * percent is nonzero, and the regular price otherwise. The line total multiplies that price by the
 * count. Rows alternate their background, and the last row hides its divider line.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

public class Adapter_OrderSingle extends RecyclerView.Adapter<Adapter_OrderSingle.ViewHolder> {

    /**
     * Stored by reference from setListInfo and null until then, so getItemCount throws
     * NullPointerException if it runs first.
     */
    private List<Obj_Basket_List> listInfo;
    private Context context;
    private Number_Formater_Aln number_formater_aln;

    public Adapter_OrderSingle(Context context) {
        this.context = context;
        number_formater_aln = new Number_Formater_Aln();
    }

    @Override
    public int getItemCount() {
        return listInfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).
                inflate(R.layout.item_order_single, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        Obj_Basket_List info = getListInfo().get(position);
        // Both zeros are overwritten: price in whichever discount branch runs, totalPrice after
        // it.
        int price = 0;
        int totalPrice = 0;
        int countProduct = info.getCount();

        holder.count.setText(info.getCount() + "");
        holder.productName.setText(info.getShopProduct().getTitle());

        // Only the final row drops its divider, so no line is drawn under the last product.
        if (position == getListInfo().size() - 1) {
            holder.horizontalLine.setVisibility(View.GONE);
        } else {
            holder.horizontalLine.setVisibility(View.VISIBLE);
        }

        // Prices arrive as strings and go through Integer.valueOf, which throws
        // NumberFormatException for text that is not a plain integer.
        if (info.getShopProduct().getDiscountPercent() != 0) {

            price = Integer.valueOf(info.getShopProduct().getDiscountPrice());
            holder.price.setText(number_formater_aln.GetMoneyFormat(
                    info.getShopProduct().getDiscountPrice()) + "");

        } else {

            price = Integer.valueOf(info.getShopProduct().getPrice());
            holder.price.setText(number_formater_aln.GetMoneyFormat(
                    info.getShopProduct().getPrice()) + "");

        }

        // Example: discount price "1500" with count 3 gives 4500; int arithmetic wraps past
        // Integer.MAX_VALUE.
        totalPrice = price * countProduct;

        // With a count of 1 the formatted unit price equals price times count. With a count of 0
        // or below this branch still shows the unit price rather than the product.
        if (countProduct > 1) {

            holder.totalPrice.setText(number_formater_aln.
                    GetMoneyFormat(totalPrice + ""));
        } else {

            if (info.getShopProduct().getDiscountPercent() != 0) {

                holder.totalPrice.setText(number_formater_aln.
                        GetMoneyFormat(info.getShopProduct().getDiscountPrice()) + "");

            } else {

                holder.totalPrice.setText(number_formater_aln.
                        GetMoneyFormat(info.getShopProduct().getPrice()) + "");
            }
        }

        // Even positions (0, 2, 4) get the stroke colour and odd ones are transparent, which gives
        // striped rows.
        if (position % 2 == 0)
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.color.card_background_stroke));
        else
            holder.itemLayout.setBackground(context.getResources().getDrawable(R.color.transparent));
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets values.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public CustomTextView
                totalPrice,
                price,
                count,
                productName;

        public View
                horizontalLine, itemLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {

            totalPrice = itemView.findViewById(R.id.tv_total_price_orderSingle);
            price = itemView.findViewById(R.id.tv_price_orderSingle);
            count = itemView.findViewById(R.id.tv_count_orderSingle);
            productName = itemView.findViewById(R.id.tv_productName_orderSingle);
            horizontalLine = itemView.findViewById(R.id.v_horizentalLine);
            itemLayout = itemView.findViewById(R.id.clItem);
        }

    }

    public List<Obj_Basket_List> getListInfo() {
        return listInfo;
    }

    /**
     * Only swaps the reference and does not notify the adapter, so rows refresh only after the
     * caller triggers a notify.
     */
    public void setListInfo(List<Obj_Basket_List> listInfo) {
        this.listInfo = listInfo;
    }

}
