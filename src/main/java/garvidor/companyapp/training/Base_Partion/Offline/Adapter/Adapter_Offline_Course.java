/*
 * Lists downloaded courses in a RecyclerView, with one row per Obj_Data entry handed in through
 * setData. Binding a row opens the local database, counts the stored files for that course uuid
 * and the current user uuid from shared preferences, and then closes the database. It then fills
 * the title, the count label and a thumbnail loaded by Glide. Tapping a row starts
 * Act_Offline_File with the course uuid and title. setData must be called before the RecyclerView
 * asks for the item count, because getItemCount reads the list directly.
 */
package garvidor.companyapp.training.Base_Partion.Offline.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_File;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_File;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Offline_Course extends RecyclerView.Adapter<Adapter_Offline_Course.ItemViewHolder> {
    private DbAdapter dbAdapter;
    private Context contInst;
    private List<Obj_Data> listinfo;
    private List<Obj_File> obj_file;
    private ClsSharedPreference sharedPreference;

    public Adapter_Offline_Course(Context contInst) {
        this.contInst = contInst;
        dbAdapter = new DbAdapter(contInst);
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contInst).inflate(R.layout.item_offline_fentetro, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        setSize(holder);
        obj_file = new ArrayList<>();
        // The database is opened and closed around this one query on every bind, so the count
        // reflects the rows present when the row scrolls into view.
        dbAdapter.open();
        obj_file = dbAdapter.SELECT_LISTFile(listinfo.get(position).getUuid(), sharedPreference.get_uuid());
        dbAdapter.close();
        holder.titleView.setText(listinfo.get(position).getTitle());
        holder.countView.setText("تعداد فایل دانلود شده : " + obj_file.size()+" فایل");
            // The URL is the stored base file URL followed by the item's relative image path.
            // override(30, 30) decodes a 30x30 bitmap whatever view size setSize chose, and the
            // placeholder shows until the load finishes.
            Glide.with(contInst).load(sharedPreference.get_file_url() +
                    listinfo.get(position).getImagePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(30, 30)
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate().into(holder.image);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras carry the uuid and title of the item at the position captured when
                // this row was bound.
                Intent intent = new Intent(contInst, Act_Offline_File.class);
                intent.putExtra("uuid_course", listinfo.get(position).getUuid());
                intent.putExtra("course_name", listinfo.get(position).getTitle());
                contInst.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * This empties the same list instance given to setData, so the caller's list is emptied too.
     * No change notification is sent here.
     */
    public void clear() {
        listinfo.clear();
    }

    public void setData(List<Obj_Data> data) {
        listinfo = data;
    }

    public List<Obj_Data> getData() {
        return listinfo;
    }

    /**
     * Height is a quarter and width a third of Global.getSizeScreen. For a value of 1080 that
     * gives 270 high by 360 wide.
     */
    public void setSize(ItemViewHolder holder) {
        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.height = Global.getSizeScreen(contInst) / 4;
        params.width = Global.getSizeScreen(contInst) / 3;
        holder.image.setLayoutParams(params);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleView;
        public TextView countView;
        public RelativeLayout itemLayout;


        public ItemViewHolder(View view) {
            super(view);

            // A failed view lookup is only logged, so the holder is still constructed with
            // whatever fields were assigned before the failure.
            try {
                _bindViews(view);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        private void _bindViews(View view) {
            image = (ImageView) view.findViewById(R.id.iv_image);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            countView = (TextView) view.findViewById(R.id.tv_count);
            itemLayout =(RelativeLayout)view.findViewById(R.id.rl_Item);
        }


    }
}
