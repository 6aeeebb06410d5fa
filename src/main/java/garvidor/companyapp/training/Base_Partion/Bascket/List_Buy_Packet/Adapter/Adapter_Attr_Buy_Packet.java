/*
 * Binds a list of offline basket attributes to rows of item_attr_buy_packet, one row per entry,
 * each showing the attribute's title and its description. The list arrives through setData and is
 * read directly by getItemCount and onBindViewHolder, so setData must be called before the
 * RecyclerView first lays out. Neither method checks the list for null.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.R;

/**
 * The chosen attributes of one basket row: title and value, no clicks.
 */
public class Adapter_Attr_Buy_Packet extends RecyclerView.Adapter<Adapter_Attr_Buy_Packet.ViewHolder> {
    private List<Obj_BascketList_Offline> listInfo;
    private Context context;

    public Adapter_Attr_Buy_Packet(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself rather than a copy. setData calls no notify method, so
     * changes show only after the caller notifies the adapter.
     */
    public void setData(List<Obj_BascketList_Offline> listInfo) {
        this.listInfo = listInfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_attr_buy_packet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The colon is added here, so a title "Color" is shown as "Color:" beside its value.
        holder.title.setText(listInfo.get(position).getTitle() + ":");
        holder.description.setText(listInfo.get(position).getDescription());
    }

    @Override
    public int getItemCount() {
        return listInfo.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title, description;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title_attr);
            description = itemView.findViewById(R.id.tv_description_attr);
        }
    }
}
