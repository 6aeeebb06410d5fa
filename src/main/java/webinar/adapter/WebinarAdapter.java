/*
 * Binds ObjWebinar items into item_webinar rows. Each cover is loaded from the base file URL in
 * preferences plus the item's image path. Taps go to an optional Interface_T listener along with
 * the current adapter position. The ViewHolder is public and static, and Adapter_CategoryWebinar
 * reuses it for its rows. setData only replaces the list reference and does not notify the
 * adapter, so the caller must refresh the rows itself.
 */
package webinar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

import webinar.model.Interface_T;
import webinar.model.ObjWebinar;

/**
 * Webinar rows (cover and title); a tap is handed to the host through Interface_T.
 */
public class WebinarAdapter extends RecyclerView.Adapter<WebinarAdapter.ViewHolder> {

    private Context contInst;
    private List<ObjWebinar> listinfo = new ArrayList<>();
    /**
     * Optional: taps are ignored until it is set.
     */
    private Interface_T<ObjWebinar> interfaceAdapter;
    private ClsSharedPreference sharedPreference;

    public WebinarAdapter(Context context) {
        contInst = context;
        sharedPreference = new ClsSharedPreference(context);
    }

    public void setData(List<ObjWebinar> listinfo) {
        this.listinfo = listinfo;
    }

    public void setInterfaceAdapter(Interface_T<ObjWebinar> interfaceAdapter) {
        this.interfaceAdapter = interfaceAdapter;
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_webinar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ObjWebinar obj = listinfo.get(position);
        // The fields are read directly as Gson filled them. A null image becomes the text "null"
        // at the end of the URL.
        holder.title.setText(obj.title);
        Glide.with(contInst).load(sharedPreference.get_file_url() + obj.image)
                .placeholder(R.drawable.ic_placholder).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            if (interfaceAdapter != null)
                interfaceAdapter.onClick(holder.getAdapterPosition(), listinfo.get(holder.getAdapterPosition()));
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Both ids must exist in item_webinar. Otherwise findViewById returns null and binding
            // throws.
            image = itemView.findViewById(R.id.iv_image);
            title = itemView.findViewById(R.id.tv_title);
        }
    }
}
