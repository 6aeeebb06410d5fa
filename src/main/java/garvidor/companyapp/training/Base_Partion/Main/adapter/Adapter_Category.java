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

import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.ShimmerDrawable;
import garvidor.companyapp.training.R;

/**
 * Home categories; a tap opens Act_Category_Single. Type "offline" shows placeholders.
 */
public class Adapter_Category extends RecyclerView.Adapter<Adapter_Category.ViewHolder> {
    private final Context contInst;
    private final String type;
    private final ClsSharedPreference sharedPreference;
    private List<Obj_Category> listinfo;

    public Adapter_Category(Context contInst, String type) {
        this.contInst = contInst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    public void setData(List<Obj_Category> listinfo) {
        this.listinfo = listinfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_card_main, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if ("offline".equals(type)) {
            holder.tvTitle.setText("");
            ShimmerDrawable.applyTo(holder.ivImage, 12f);
            return;
        }
        Obj_Category item = listinfo.get(position);
        ShimmerDrawable.clear(holder.ivImage);
        holder.tvTitle.setText(item.getTitle());
        Glide.with(contInst).load(sharedPreference.get_file_url() + item.getImage())
                .placeholder(R.drawable.ic_placholder).into(holder.ivImage);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(contInst, Act_Category_Single.class);
            intent.putExtra("product_uuid", item.getUuid());
            intent.putExtra("title", item.getTitle());
            contInst.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return listinfo == null ? 0 : listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
