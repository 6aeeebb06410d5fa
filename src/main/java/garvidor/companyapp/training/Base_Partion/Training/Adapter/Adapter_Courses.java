/*
 * Binds a list of course items to rows of the item layout, filling each row's title, count and
 * image and setting its tap. The list comes in from outside through setData and is read by
 * position in onBindViewHolder and getItemCount. The adapter never calls a notify method itself,
 * so the caller refreshes it after changing the data.
 */
package garvidor.companyapp.training.Base_Partion.Training.Adapter;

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
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * The courses of one training; a row opens the course screen. source and continuous are the
 * training's values and do not change how a row looks.
 */
public class Adapter_Courses extends RecyclerView.Adapter<Adapter_Courses.ItemViewHolder> {
    private final Context contInst;
    private final ClsSharedPreference sharedPreference;
    private List<Obj_Data> listinfo = new ArrayList<>();

    public Adapter_Courses(Context contInst, String source) {
        this.contInst = contInst;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    public void setData(List<Obj_Data> data, int continuous) {
        // Keeps the caller's list itself, not a copy: later changes to that list appear here, and
        // clear empties the caller's list too.
        listinfo = data;
    }

    public void clear() {
        listinfo.clear();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(contInst).inflate(R.layout.item_offline_fentetro, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Obj_Data item = listinfo.get(position);
        holder.titleView.setText(item.getTitle());
        // A null count shows as empty text rather than the word "null".
        holder.countView.setText(item.getCountString() == null ? "" : item.getCountString());
        // The image address is the stored file base plus the item's relative path. Disk caching
        // uses DiskCacheStrategy.ALL and dontAnimate turns off the fade, so a recycled row
        // switches images directly.
        Glide.with(contInst).load(sharedPreference.get_file_url() + item.getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder)
                .dontAnimate().into(holder.image);
        // item is captured on each bind, so a recycled row opens the course bound to it now.
        holder.itemView.setOnClickListener(v -> contInst.startActivity(
                new Intent(contInst, Act_Course_Single_New.class).putExtra("product_uuid", item.getUuid())));
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView countView;
        public final ImageView image;

        public ItemViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.tv_title);
            countView = view.findViewById(R.id.tv_count);
            image = view.findViewById(R.id.iv_image);
        }
    }
}
