/*
 * Inflates one chip per category and writes its title into it. The list and the click callback
 * arrive through the constructor and no setter replaces them, so the item count is the size of
 * that list. Each tap passes the chip's position and item back to the host.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Training.Model.Obj_TrainsCategory_Model;
import garvidor.companyapp.training.R;

import webinar.model.Interface_T;

/**
 * Shop category chips; a tap is handed to the host, which reloads the products of that category.
 */
public class Adapter_Shop_Category extends RecyclerView.Adapter<Adapter_Shop_Category.ViewHolder> {

    private Context contInst;
    private List<Obj_TrainsCategory_Model> listinfo;
    private Interface_T<Obj_TrainsCategory_Model> click;

    public Adapter_Shop_Category(Context context, List<Obj_TrainsCategory_Model> listinfo, Interface_T<Obj_TrainsCategory_Model> click) {
        contInst = context;
        this.listinfo = listinfo;
        this.click = click;
    }

    @Override
    public int getItemCount() {
        // Throws on a null list; the shop screen builds this adapter only when its category list
        // is non-empty.
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses attachToRoot false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_shop_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(listinfo.get(position).getTitle());
        // Reads getAdapterPosition at click time rather than the bound position, so the callback
        // gets the row's current position and item.
        holder.itemView.setOnClickListener(v -> click.onClick(holder.getAdapterPosition(), listinfo.get(holder.getAdapterPosition())));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
