/*
 * Lists downloaded trainings in a RecyclerView from the Obj_Data list passed to setData. For each
 * bound row it queries the local database for the course records saved under that training uuid
 * and the current user uuid. It shows their count beside the title and loads a thumbnail with
 * Glide. Tapping a row opens Act_Offline_Course with the training uuid and title. setData must be
 * called before the adapter is queried, because getItemCount dereferences the list.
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
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Course;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

public class Adapter_Offline_Train extends RecyclerView.Adapter<Adapter_Offline_Train.ItemViewHolder> {
    private DbAdapter dbAdapter;
    private List<Obj_Data> obj_courses;
    private ClsSharedPreference sharedPreference;
    private Context contInst;

    private List<Obj_Data> listinfo;

    public Adapter_Offline_Train(Context contInst,int WidthSize) {
        this.contInst = contInst;
        dbAdapter = new DbAdapter(contInst);
        sharedPreference=new ClsSharedPreference(contInst);

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contInst).inflate(R.layout.item_offline_fentetro, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        setSize(holder);
        // obj_courses is a field that is overwritten on every bind, so it holds only the result
        // for the most recently bound row.
        obj_courses = new ArrayList<>();
        dbAdapter.open();
        obj_courses = dbAdapter.SELECT_LISTCourse(listinfo.get(position).getUuid(), sharedPreference.get_uuid());
        dbAdapter.close();


        holder.titleView.setText(listinfo.get(position).getTitle());

            // Loads the base file URL plus the item's image path. The image is cached on disk in
            // both original and transformed form, decoded at 30x30 and shown without a fade.
            Glide.with(contInst).load(sharedPreference.get_file_url() +
                    listinfo.get(position).getImagePath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(30, 30)
                    .placeholder(R.drawable.ic_placholder)
                    .dontAnimate().into(holder.image);

        // The count is the number of course rows returned for this training and user, so an empty
        // query result shows zero.
        holder.countView.setText("تعداد فصل دانلود شده : " +obj_courses.size());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uuid and title come from the item at the position this row was bound for.
                Intent intent = new Intent(contInst, Act_Offline_Course.class);
                intent.putExtra("uuid_training", listinfo.get(position).getUuid());
                intent.putExtra("train_name", listinfo.get(position).getTitle());
                contInst.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listinfo.size();
    }

    /**
     * clear empties the caller's own list, because setData keeps the reference rather than a copy.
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
     * For a screen size of 720 this makes the image 180 high and 240 wide. The params object is
     * changed and then set again, so the view requests a new layout.
     */
    public void setSize(ItemViewHolder holder) {

        ViewGroup.LayoutParams params = holder.image.getLayoutParams();
        params.height = Global.getSizeScreen(contInst) / 4;
        params.width = Global.getSizeScreen(contInst) / 3;
        holder.image.setLayoutParams(params);

    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView image;
        public RelativeLayout itemLayout;
        public TextView countView;


        public ItemViewHolder(View view) {
            super(view);

            // Exceptions from the view lookups are printed and swallowed, so construction does not
            // fail.
            try {
                _bindViews(view);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        private void _bindViews(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
            image = (ImageView) view.findViewById(R.id.iv_image);
            itemLayout=(RelativeLayout)view.findViewById(R.id.rl_Item);
            countView=(TextView)view.findViewById(R.id.tv_count);
        }
    }
}
