/*
 * Shows each offline basket entry as a row with its image, title, unit price, count, line total
 * and a nested list of its attributes, and lets the user change the count, delete the entry or
 * leave the screen. The hosting code must call setData before the list is laid out. Count changes
 * go through BasketClickListener into the static onPlusClick and onMinusClick helpers. These write
 * the new count to the database and to the in-memory item, then redraw every row. Deletion asks
 * for confirmation, removes the database row and the list item, and updates the stored packet
 * count.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Adapter.Adapter_Attr_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity.Act_List_Buy_Packet_Check;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Basket_list_Check extends RecyclerView.Adapter<Adapter_Basket_list_Check.ViewHolder> {
    private List<Obj_BascketList_Offline> listInfo;
    private Context context;
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_formater_aln;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Rebuilt on every bind and handed to that row's attribute adapter, so it only holds the
     * attributes of the most recently bound row.
     */
    private List<Obj_BascketList_Offline> obj_data;
    private Adapter_Attr_Buy_Packet adapter;
    private Global.RtlGridLayoutManager layoutManager;
    private DbAdapter dbAdapter;


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_packet_list_check, parent, false);
        return new ViewHolder(view);
    }

    public Adapter_Basket_list_Check(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // These helpers are recreated on each bind. The plus, minus and delete handlers use the
        // fields, which are always set by then because their listeners are attached later in this
        // method.
        sharedPreference = new ClsSharedPreference(context);
        number_formater_aln = new Number_Formater_Aln();
        dbAdapter = new DbAdapter(context);

        // Status 0 marks the item as unavailable: both price fields show an unavailable message
        // and the currency label is hidden. Any other status shows the unit price and the line
        // total.
        if (getData().get(position).getStatus() == 0) {
            holder.price.setText("موجود نمی باشد");
            holder.totalPrice.setText("موجود نمی باشد");
            holder.totalPriceToman.setVisibility(View.GONE);

        } else {
            holder.totalPriceToman.setVisibility(View.VISIBLE);

            holder.price.setText("قیمت: " + number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getPrice()) + "تومان"));
            // The price is stored as a string and parsed with Integer.valueOf, so a non-integer
            // value throws NumberFormatException. The line total is count × price, for example
            // count 3 and price "2500" give 7500, which is concatenated with "" to make the string
            // GetMoneyFormat takes.
            int price = Integer.valueOf(getData().get(position).getPrice());
            holder.totalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getCount() * price + "")));
        }
        holder.countText.setText("تعداد :" + getData().get(position).getCount() + " عدد");

        holder.name.setText(getData().get(position).getTitle());

        // The image URL is the base file URL from shared preferences followed by the item's image
        // path. A placeholder shows until it loads, corners are rounded by 15 px, and both source
        // and transformed images are disk-cached.
        Glide
                .with(context)
                .load(sharedPreference.get_file_url() + listInfo.get(position).getImage_path())
                .placeholder(R.drawable.ic_placholder_large)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCorners(15))
                .into(holder.image);
        obj_data = new ArrayList<>();

        JSONArray jsonArray_child = null;
        try {
            // The attributes string must be a JSON array of objects that each have "title" and
            // "description". Bad JSON or a missing key throws JSONException, which is only
            // printed, and any attributes parsed before the failure are kept.
            jsonArray_child = new JSONArray(getData().get(position).getAttributes());
            for (int i1 = 0; i1 < jsonArray_child.length(); i1++) {
                Obj_BascketList_Offline obj_itemAttr = new Obj_BascketList_Offline();
                obj_itemAttr.setTitle(jsonArray_child.getJSONObject(i1).getString("title"));
                obj_itemAttr.setDescription(jsonArray_child.getJSONObject(i1).getString("description"));

                obj_data.add(obj_itemAttr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This must come after the parsing above, because setUpRecycler hands the freshly filled
        // obj_data to a new attribute adapter.
        setUpRecycler(holder);

        // Action 0 means increase and 1 means decrease. The position is captured at bind time and
        // stays fixed until the row is bound again.
        holder.plusButton.setOnClickListener(new BasketClickListener(this, holder, position, 0));
        holder.minusButton.setOnClickListener(new BasketClickListener(this, holder, position, 1));


        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialogSingle(position);
            }
        });

        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeActivity casts the context to Activity, so the adapter must be built with
                // an Activity context or this click throws ClassCastException.
                closeActivity(v);
            }
        });
    }

    /**
     * These static entry points let BasketClickListener reach the private count handlers.
     */
    public static void onPlusClick(Adapter_Basket_list_Check check, ViewHolder holder, int position, View v) {
        check.plusClick(holder, position, v);
    }

    public static void onMinusClick(Adapter_Basket_list_Check check, ViewHolder holder, int position, View v) {
        check.minusClick(holder, position, v);
    }

    private void plusClick(final ViewHolder holder, final int position, View v) {
        int intCounter = getData().get(position).getCount();
        // Only counts up to 99 may rise, so the maximum is 100: 99 becomes 100, and at 100 the
        // click does nothing.
        if (intCounter <= 99) {

            // Raising the count marks the item as available (status 1) and shows its price again.
            getData().get(position).setStatus(1);
            holder.totalPriceToman.setVisibility(View.VISIBLE);
            holder.price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getPrice()) + "تومان"));
            int intprice = Integer.valueOf(getData().get(position).getPrice());
            holder.totalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getCount() * intprice + "")));

            intCounter++;
            getData().get(position).setCount(intCounter);
            holder.countText.setText(intCounter + "");

            // The new count is saved by the item's uuid, and the database is opened and closed
            // around each update.
            dbAdapter.open();
            dbAdapter.UPDATE_BascketList(getData().get(position).getItem_uuid(), intCounter);
            dbAdapter.close();
            getData().get(position).setCount(intCounter);
            holder.totalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(Integer.valueOf(getData().get(position).getPrice()) * intCounter + "")));

            // This rebinds every row, so onBindViewHolder redraws the count label and totals from
            // the updated item.
            notifyDataSetChanged();
        }


    }

    private void minusClick(final ViewHolder holder, final int position, View v) {
        int intCounter = getData().get(position).getCount();
        // The count never drops below 1; at 1 the click does nothing, so a row leaves the basket
        // only through delete.
        if (intCounter > 1) {
            getData().get(position).setStatus(1);
            holder.totalPriceToman.setVisibility(View.VISIBLE);
            holder.price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getPrice()) + "تومان"));
            int intprice = Integer.valueOf(getData().get(position).getPrice());
            holder.totalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(getData().get(position).getCount() * intprice + "")));


            intCounter--;
            dbAdapter.open();
            dbAdapter.UPDATE_BascketList(getData().get(position).getItem_uuid(), intCounter);
            dbAdapter.close();
            getData().get(position).setCount(intCounter);
            holder.countText.setText(intCounter + "");
            holder.totalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(Integer.valueOf(getData().get(position).getPrice()) * intCounter + "")));

            notifyDataSetChanged();
        }
    }

    private void closeActivity(View v) {
        ((Activity) context).finish();
    }

    private void setUpRecycler(ViewHolder holder) {
        // The attribute list uses a single-column vertical grid with an RTL layout manager. A new
        // manager and adapter are created on each bind.
        layoutManager = new Global.RtlGridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        holder.attributesList.setLayoutManager(layoutManager);

        adapter = new Adapter_Attr_Buy_Packet(context);
        adapter.setData(obj_data);
        holder.attributesList.setAdapter(adapter);
    }

    private void showdialogSingle(final int position) {
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm, the dialog is dismissed, the database row is deleted by item uuid,
                // the packet count is stored, and the item is removed from the list.
                Dialog_CustomeInst.dismiss();
                // open database
                dbAdapter.open();

                // Delete from basket list
                dbAdapter.DELETE_BYPRODUCT_UUID_BASCKETLIST(getData().get(position).getItem_uuid());
                // The count is stored as size minus one before the removal, so it matches the size
                // once the item is gone; for example, 3 items store 2.
                sharedPreference.setcount_paket((listInfo.size() - 1));
                listInfo.remove(position);
                // When the last item is removed, the activity's static showEmptyBasketState
                // switches the screen to its empty state.
                if (listInfo.size() == 0) {
                    Act_List_Buy_Packet_Check.showEmptyBasketState();
                }

                notifyDataSetChanged();

                // close database
                dbAdapter.close();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("آیا مایل به حذف محصول هستید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.setTitle("حذف محصول");
        // The dialog cannot be cancelled by back or an outside touch, so only its two buttons
        // close it.
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    /**
     * Returns the list itself, so changes made through it change the rows shown.
     */
    public List<Obj_BascketList_Offline> getData() {
        return listInfo;
    }

    @Override
    public int getItemCount() {
        // listInfo stays null until setData, so setData must run before the RecyclerView asks for
        // the item count.
        return listInfo.size();
    }

    public void setData(List<Obj_BascketList_Offline> listInfo) {
        this.listInfo = listInfo;
    }


    /**
     * Holds one row's views, looked up once when the row view is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public CustomTextView totalPriceToman;
        public CustomTextView totalPrice;
        public ImageView image;
        public CustomTextView name;
        public CustomTextView price;
        public RecyclerView attributesList;
        public CustomTextView plusButton;
        public CustomTextView countText;
        public CustomTextView minusButton;
        public ImageView deleteButton;
        public View editButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {
            CustomTextView computationalSpaceTitle = itemView.findViewById(R.id.total_price_title);
            totalPriceToman = itemView.findViewById(R.id.tv_total_price_toman);
            totalPrice = itemView.findViewById(R.id.tv_total_price);
            Guideline guideline3 = itemView.findViewById(R.id.guideline4);
            image = itemView.findViewById(R.id.iv_img);
            name = itemView.findViewById(R.id.tv_name);
            price = itemView.findViewById(R.id.tv_price);
            attributesList = itemView.findViewById(R.id.rv_bascketList_attr);
            plusButton = itemView.findViewById(R.id.tv_plus_count);
            countText = itemView.findViewById(R.id.tv_count);
            minusButton = itemView.findViewById(R.id.tv_minus_count);
            ConstraintLayout constraintLayout2 = itemView.findViewById(R.id.constraintLayout2);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            AVLoadingIndicatorView progress = itemView.findViewById(R.id.pb_delete);
            ConstraintLayout rlItem = itemView.findViewById(R.id.rlItem);
            editButton = itemView.findViewById(R.id.ivEdit);
        }
    }
}
