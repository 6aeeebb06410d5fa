/*
 * Binds each Obj_Category into an item_webinar row, reusing WebinarAdapter.ViewHolder. The image
 * is loaded from the base file URL held in preferences plus the item's image path. A tap starts
 * WebinarActivity with the category uuid and an empty product uuid. setData replaces the list
 * without notifying the adapter, so rows change only after the caller notifies.
 */
package webinar.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

import webinar.list.WebinarActivity;

/**
 * Webinar category rows; a tap opens that category's webinar list.
 */
public class Adapter_CategoryWebinar extends RecyclerView.Adapter<WebinarAdapter.ViewHolder> {

    private Context contInst;
    private String type;
    private List<Obj_Category> listinfo = new ArrayList<>();
    private ClsSharedPreference sharedPreference;

    public Adapter_CategoryWebinar(Context context, String type) {
        contInst = context;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    public void setData(List<Obj_Category> listinfo) {
        this.listinfo = listinfo;
    }

    @Override
    public int getItemCount() {
        // The initial empty list gives zero rows. A null passed to setData would make this throw.
        return listinfo.size();
    }

    @NonNull
    @Override
    public WebinarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WebinarAdapter.ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_webinar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WebinarAdapter.ViewHolder holder, int position) {
        Obj_Category obj = listinfo.get(position);
        holder.title.setText(obj.getTitle());
        // The item's relative image path is appended to the base file URL from preferences.
        Glide.with(contInst).load(sharedPreference.get_file_url() + obj.getImage())
                .placeholder(R.drawable.ic_placholder).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(contInst, WebinarActivity.class);
            // Reads the position at tap time, because the position given to onBindViewHolder can
            // go stale after items move.
            intent.putExtra("category_uuid", listinfo.get(holder.getAdapterPosition()).getUuid());
            // Sends an empty string for product_uuid rather than leaving the extra absent.
            intent.putExtra("product_uuid", "");
            contInst.startActivity(intent);
        });
    }
}
