/*
 * Renders drawer groups from item_navigation_drawer, each with a title, an optional description
 * and an icon, and builds the sub-item rows by hand into a LinearLayout instead of a nested list.
 * Expansion is stored on the item itself, so toggling flips the flag and rebinds that row, which
 * rebuilds or hides its sub rows. Clicks on leaves reach the listener as a title string only,
 * which the caller must match.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Navigation_Drawer_Item;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SubItem_NavigationDrawer;
import garvidor.companyapp.training.R;

/**
 * Drawer groups. A group with sub-items expands and collapses on tap; a tap on a sub-item, or on a
 * group without sub-items, hands its title to the listener.
 */
public class Adapter_Navigation_Drawer extends RecyclerView.Adapter<Adapter_Navigation_Drawer.ViewHolder> {

    public interface OnclickListener {
        void OnclickListener(String title);
    }

    private final Context contInst;
    /**
     * Starts empty so the adapter is usable before setData; setData may still pass null, which
     * getItemCount treats as empty.
     */
    private List<Obj_Navigation_Drawer_Item> listinfo = new ArrayList<>();
    private OnclickListener listener;

    public Adapter_Navigation_Drawer(Context contInst) {
        this.contInst = contInst;
    }

    public void setData(List<Obj_Navigation_Drawer_Item> listinfo) {
        this.listinfo = listinfo;
    }

    /**
     * Returns the held list itself, so edits to it change what the adapter shows on the next
     * rebind.
     */
    public List<Obj_Navigation_Drawer_Item> getData() {
        return listinfo;
    }

    public void setListener(OnclickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_navigation_drawer, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Obj_Navigation_Drawer_Item item = listinfo.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvDes.setText(item.getDes());
        // A null description hides the line; an empty string still shows it.
        holder.tvDes.setVisibility(item.getDes() == null ? View.GONE : View.VISIBLE);
        holder.ivIcon.setImageResource(item.getIcone());
        boolean hasSubs = item.getSubItems() != null && !item.getSubItems().isEmpty();
        // Needed because a recycled holder still holds the rows of its previous group; without it
        // rows would pile up.
        holder.llSub.removeAllViews();
        if (hasSubs && item.isExpand()) {
            for (Obj_SubItem_NavigationDrawer sub : item.getSubItems()) {
                // Inflated with attachToRoot false so the row gets llSub's layout params, then
                // added explicitly.
                View row = LayoutInflater.from(contInst).inflate(R.layout.item_navigation_drawer_sub, holder.llSub, false);
                ((TextView) row.findViewById(R.id.tv_title)).setText(sub.getTitle());
                TextView tvContent = row.findViewById(R.id.tv_content);
                tvContent.setText(sub.getContent());
                tvContent.setVisibility(sub.getContent() == null ? View.GONE : View.VISIBLE);
                row.setOnClickListener(v -> click(sub.getTitle()));
                holder.llSub.addView(row);
            }
        }
        // Hidden whenever there are no sub-items or the group is collapsed, so an empty group
        // never shows a gap.
        holder.llSub.setVisibility(hasSubs && item.isExpand() ? View.VISIBLE : View.GONE);
        holder.llGroup.setOnClickListener(v -> {
            if (hasSubs) {
                item.setExpand(!item.isExpand());
                // getAdapterPosition gives the row's current position rather than the one captured
                // at bind. Example: a collapsed group with three sub-items is tapped, isExpand
                // becomes true, and the rebind adds three rows.
                notifyItemChanged(holder.getAdapterPosition());
            } else {
                click(item.getTitle());
            }
        });
    }

    /**
     * Clicks before setListener, or with a null listener, are dropped.
     */
    private void click(String title) {
        if (listener != null) {
            listener.OnclickListener(title);
        }
    }

    @Override
    public int getItemCount() {
        return listinfo == null ? 0 : listinfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View llGroup;
        public ImageView ivIcon;
        public TextView tvTitle;
        public TextView tvDes;
        public LinearLayout llSub;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            llGroup = itemView.findViewById(R.id.ll_group);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDes = itemView.findViewById(R.id.tv_des);
            llSub = itemView.findViewById(R.id.ll_sub);
        }
    }
}
