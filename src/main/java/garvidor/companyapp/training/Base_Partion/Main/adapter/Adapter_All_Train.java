/*
 * Binds training-course records (Obj_Data) into item_train_main cards for a RecyclerView. In
 * "offline" mode each card is blanked to a shimmer placeholder, with its labels hidden and no
 * click handler. Otherwise the card is filled from the record: title, price badge, struck-through
 * former price, cover image, session count, student count, support flag and unread-message badge.
 * The price string selects the badge: some special values hide it or show a fixed label, and any
 * other value is formatted as money. A tap opens a single-course screen, passing the record's uuid
 * as product_uuid.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.ShimmerDrawable;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_All_Train extends RecyclerView.Adapter<Adapter_All_Train.ViewHolder> {
    private DbAdapter dbAdapter;
    private List<Obj_Data> listinfo;
    private Context contInst = null;
    private String price;
    private Number_Formater_Aln number_formater_aln;
    public final String mode;
    public final boolean percentEnabled;
    private ClsSharedPreference sharedPreference;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final ViewGroup.LayoutParams lp = holder.coverImage.getLayoutParams();
        // Integer division of the value from Global.getSizeScreen: 1080 gives a cover of 360 by
        // 270.
        lp.width = Global.getSizeScreen(contInst) / 3;
        lp.height = Global.getSizeScreen(contInst) / 4;
        holder.coverImage.setLayoutParams(lp);

        // Every optional view is reset because holders are recycled from earlier rows. The early
        // return means no listinfo entry is read here, though getItemCount still needs the list to
        // be set.
        if (mode.equals("offline")) {
            holder.title.setText("");
            holder.category.setVisibility(View.GONE);
            holder.sessionsLayout.setVisibility(View.GONE);
            holder.studentsLayout.setVisibility(View.GONE);
            holder.supportLayout.setVisibility(View.GONE);
            holder.unreadBadge.setVisibility(View.GONE);
            holder.displayPrice.setVisibility(View.INVISIBLE);
            holder.priceCard.setVisibility(View.INVISIBLE);
            holder.price.setVisibility(View.INVISIBLE);
            holder.clickLayout.setOnClickListener(null);
            ShimmerDrawable.applyTo(holder.coverImage, 12f);
            return;
        }

        ShimmerDrawable.clear(holder.coverImage);

        number_formater_aln = new Number_Formater_Aln();


        holder.title.setText(listinfo.get(position).getTitle());

        // A null price would make the String switch below throw NullPointerException.
        price = listinfo.get(position).getPrice();

        // Resets the visibility and colour first, so a recycled holder that last showed a green
        // badge does not keep it for a paid course.
        holder.price.setVisibility(View.VISIBLE);
        holder.priceCard.setCardBackgroundColor(contInst.getResources().getColor(R.color.colorPrimary));

        // "-1", "-3" and "-5" hide the price text. "-2" and "0" get a green card with fixed
        // labels. "-4" keeps the primary colour with its own label. Any other value, such as
        // "250000", goes through GetMoneyFormat and replaceEngToArb and then gets the currency
        // suffix.
        switch (price) {
            case "-1":
            case "-3":
            case "-5":
                holder.price.setVisibility(View.GONE);
                break;
            case "-2":
                holder.priceCard.setCardBackgroundColor(contInst.getResources().getColor(R.color.green_048e15));
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText("ثبت نام شده");
                break;
            case "0":
                holder.priceCard.setCardBackgroundColor(contInst.getResources().getColor(R.color.green_048e15));
                holder.price.setText("رایگان");
                break;
            case "-4":
                holder.price.setText("اشتراکی");
                break;
            default:
                holder.price.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getPrice())) + " تومان");
                break;
        }
        // A former price is shown only when it is longer than one character: "5" is hidden, while
        // "50000" is shown struck through.
        if (listinfo.get(position).getEx_price() != null && listinfo.get(position).getEx_price().length() > 1) {

            holder.displayPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.displayPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(listinfo.get(position).getEx_price())) + " تومان");
            holder.displayPrice.setVisibility(View.VISIBLE);
        } else {
            holder.displayPrice.setText("");
            holder.displayPrice.setVisibility(View.INVISIBLE);
        }

        // A price hidden by the switch above is turned into INVISIBLE for both the card and the
        // text, so the card keeps its layout space. Every other case makes both visible.
        if (holder.price.getVisibility() == View.GONE) {
            holder.priceCard.setVisibility(View.INVISIBLE);
            holder.price.setVisibility(View.INVISIBLE);
        } else {
            holder.priceCard.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
        }

        // Same URL rule as the slider: the stored file base is joined directly to the image path.
        Glide.with(contInst).load(sharedPreference.get_file_url() + listinfo.get(position).getImagePath())
                .placeholder(R.drawable.ic_placholder).transform(new RoundedCorners(40))
                .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(holder.coverImage);

        final String sessions = listinfo.get(position).getCountString();
        if (sessions != null && !sessions.isEmpty()) {
            holder.sessionsLayout.setVisibility(View.VISIBLE);
            holder.sessionsText.setText(sessions);
        } else {
            holder.sessionsLayout.setVisibility(View.GONE);
        }

        final String userAccessCountNew = listinfo.get(position).getUserAccessCountNew();
        // A count of "0" is treated like a missing count. INVISIBLE rather than GONE keeps the
        // row's layout steady.
        if (userAccessCountNew != null && !userAccessCountNew.isEmpty() && !userAccessCountNew.equals("0")) {
            holder.studentsLayout.setVisibility(View.VISIBLE);
            holder.studentsText.setText(userAccessCountNew);
        } else {
            holder.studentsLayout.setVisibility(View.INVISIBLE);
        }

        if (listinfo.get(position).getSupport_status() == 1) {
            holder.supportLayout.setVisibility(View.VISIBLE);
            holder.supportText.setText("پشتیبانی رایگان");
        } else {
            holder.supportLayout.setVisibility(View.INVISIBLE);
        }

        final String support_unread_message_count = listinfo.get(position).getSupport_unread_message_count();
        // The badge is shown for any non-empty count string and removed from layout otherwise.
        if (support_unread_message_count != null && !support_unread_message_count.isEmpty()) {
            holder.unreadBadge.setVisibility(View.VISIBLE);
            holder.unreadText.setText(support_unread_message_count);
        } else {
            holder.unreadBadge.setVisibility(View.GONE);
        }

        // Which listener is used is fixed at bind time by percentEnabled. With it set, the stored
        // percent flag is read only when the card is tapped, so a change to that flag takes effect
        // without rebinding.
        holder.clickLayout.setOnClickListener(percentEnabled ?

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent;
                        if (sharedPreference.get_Percent_Active()) {
                            intent = new Intent(contInst, Act_Training_Single_Percent.class);
                        }else {
                            intent = new Intent(contInst, Act_Training_Single.class);
                        }
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                        contInst.startActivity(intent);
                    }
                } :

                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(contInst, Act_Training_Single.class);
                        intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                        contInst.startActivity(intent);
                    }
                });

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contInst).inflate(R.layout.item_train_main, parent, false);
        return new ViewHolder(view);
    }


    /**
     * mode and percentEnabled are final, so changing either requires a new adapter.
     */
    public Adapter_All_Train(Context contInst, String mode, boolean percentEnabled) {
        this.contInst = contInst;
        this.mode = mode;
        this.percentEnabled = percentEnabled;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView title;
        public TextView price;
        public TextView displayPrice;
        public TextView category;
        public ConstraintLayout clickLayout;
        public CardView priceCard;
        public LinearLayout sessionsLayout;
        public TextView sessionsText;
        public LinearLayout studentsLayout;
        public TextView studentsText;
        public LinearLayout supportLayout;
        public TextView supportText;
        public View unreadBadge;
        public TextView unreadText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {
            coverImage = itemView.findViewById(R.id.iv_train);
            title = itemView.findViewById(R.id.tv_title);
            price = itemView.findViewById(R.id.tv_price);
            displayPrice = itemView.findViewById(R.id.tv_display_price);
            category = itemView.findViewById(R.id.tv_category);
            clickLayout = itemView.findViewById(R.id.layout_clickable);
            priceCard = itemView.findViewById(R.id.cvPrice);
            sessionsLayout = itemView.findViewById(R.id.ll_sessions);
            sessionsText = itemView.findViewById(R.id.tv_sessions);
            studentsLayout = itemView.findViewById(R.id.ll_students);
            studentsText = itemView.findViewById(R.id.tv_students);
            supportLayout = itemView.findViewById(R.id.ll_support);
            supportText = itemView.findViewById(R.id.tv_support);
            unreadBadge = itemView.findViewById(R.id.cvUnreadMessageCount);
            unreadText = itemView.findViewById(R.id.tvUnreadMessageCount);
        }
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the RecyclerView to
     * redraw.
     */
    public void setData(List<Obj_Data> listinfo) {
        this.listinfo = listinfo;
    }
}
