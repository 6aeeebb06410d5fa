/*
 * Binds any list of home items to item_card_main, with subclasses supplying the title, the image
 * path and the intent to open. Each bind reads the item at its position, clears the shimmer, loads
 * the image from the stored file base URL and asks open for an intent; a null intent sets no
 * click. In "offline" mode binding stops after clearing the title and applying a shimmer, though
 * the row count still comes from the list.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.ShimmerDrawable;
import garvidor.companyapp.training.R;

/**
 * Home cards (item_card_main): title and image of each item; a tap opens open(item) when it gives
 * an intent. Type "offline" shows placeholders.
 */
public abstract class Adapter_Card_Main<T> extends RecyclerView.Adapter<Adapter_Card_Main.ViewHolder> {
    protected final Context contInst;
    private final String type;
    private final ClsSharedPreference sharedPreference;
    private List<T> listinfo;

    protected Adapter_Card_Main(Context contInst, String type) {
        this.contInst = contInst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    /**
     * No notify call here, so the caller must notify the adapter after setting data.
     */
    public void setData(List<T> listinfo) {
        this.listinfo = listinfo;
    }

    protected abstract String title(T item);

    protected abstract String image(T item);

    protected abstract Intent open(T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_card_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null type, as Adapter_Free_Files passes, fails this test and binds normally.
        if ("offline".equals(type)) {
            holder.tvTitle.setText("");
            ShimmerDrawable.applyTo(holder.ivImage, 12f);
            return;
        }
        T item = listinfo.get(position);
        ShimmerDrawable.clear(holder.ivImage);
        holder.tvTitle.setText(title(item));
        // The image path is appended to the base URL, so a base ending in a slash and an image of
        // a.jpg give base/a.jpg.
        Glide.with(contInst).load(sharedPreference.get_file_url() + image(item))
                .placeholder(R.drawable.ic_placholder).into(holder.ivImage);
        // open runs on every bind, so the intent is built at bind time rather than on tap.
        Intent intent = open(item);
        if (intent != null) holder.itemView.setOnClickListener(v -> contInst.startActivity(intent));
    }

    @Override
    public int getItemCount() {
        return listinfo == null ? 0 : listinfo.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
