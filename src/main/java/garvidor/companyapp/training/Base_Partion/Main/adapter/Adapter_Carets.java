/*
 * Shows each hashtag title, prefixed with #, in an item_caret row with no click handling.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.R;

/**
 * Hashtag chips ("all" on the home screen, "file" on a course).
 */
public class Adapter_Carets extends RecyclerView.Adapter<Adapter_Carets.ViewHolder> {
    private final Context contInst;
    private final String type;
    private List<Obj_Carets> listinfo;

    /**
     * Both arguments are stored unchanged; no list exists until setData is called.
     */
    public Adapter_Carets(Context contInst, String type) {
        this.contInst = contInst;
        this.type = type;
    }

    /**
     * Does not notify, so the caller must refresh the adapter after setting a list.
     */
    public void setData(List<Obj_Carets> listinfo) {
        this.listinfo = listinfo;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_caret, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A title of android shows as #android; a null title shows as #null.
        holder.tvTitle.setText("#" + listinfo.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows rather than an exception.
        return listinfo == null ? 0 : listinfo.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
