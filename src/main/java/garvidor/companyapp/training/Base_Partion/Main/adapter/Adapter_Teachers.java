/*
 * Binds teacher records into rows of a RecyclerView, and each tapped row opens the teacher detail
 * screen with that teacher's uuid. The type string passed to the constructor picks one of two ways
 * to show a row. With "main", the row shows a remote image, the teacher's name and a course count.
 * With "offline", it hides both texts and shows only the placeholder image. setData must be called
 * before the adapter is attached, because getItemCount reads the list directly.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Teacher;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.TeachersSingle.Act_Teachers_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_Teachers extends RecyclerView.Adapter<Adapter_Teachers.ViewHolder> {
    /**
     * Set only through setData; it stays null until then, so asking for the item count before
     * setData throws.
     */
    private List<Obj_Teacher> listinfo;
    private Context contInst;
    /**
     * Matched exactly against "main" and "offline"; any other value leaves the image and texts
     * unbound, but the click still works.
     */
    private String type;
    private ClsSharedPreference sharedPreference;

    public Adapter_Teachers(Context contInst, String type) {
        this.contInst = contInst;
        this.type = type;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    public void setData(List<Obj_Teacher> listinfo_) {
        this.listinfo = listinfo_;
    }

    public List<Obj_Teacher> getData() {
        return this.listinfo;
    }

    @Override
    public int getItemCount() {
        return this.listinfo.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Sizes the image from the screen measure on every bind; for example, if getSizeScreen
        // returns 1080, the image becomes 360 wide and 270 tall.
        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        layoutParams.height = Global.getSizeScreen(contInst) / 4;
        layoutParams.width = Global.getSizeScreen(contInst) / 3;
        holder.imageView.setLayoutParams(layoutParams);

        if (type.equals("main")) {
            // The image URL is the stored file URL prefix joined directly to the teacher's image
            // path, with no separator added.
            Glide.with(contInst)
                    .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                    .placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.imageView);


            holder.titleView.setText(listinfo.get(position).getFullName());
            // The count is followed by a fixed label text.
            holder.courseCountView.setText(listinfo.get(position).getProductCount() + " دوره آموزشی");
        } else if (type.equals("offline")) {
            // The texts are hidden with INVISIBLE rather than GONE, so they keep their space and
            // the row height does not change.
            holder.titleView.setVisibility(View.INVISIBLE);
            holder.courseCountView.setVisibility(View.INVISIBLE);
            Glide.with(contInst)
                    .load(R.drawable.ic_placholder)
                    .placeholder(R.drawable.ic_placholder)
                    .transform(new RoundedCorners(30))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .into(holder.imageView);
        }
        // The position is captured when the row is bound, so a click reads whichever record is at
        // that index in the current list.
        holder.clickableLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contInst, Act_Teachers_Single.class);
                intent.putExtra("m_uuid", listinfo.get(position).getUuid());
                contInst.startActivity(intent);
            }
        });


    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contInst).inflate(R.layout.item_teachers_main, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout clickableLayout;
        public TextView titleView;
        public ImageView imageView;
        public TextView courseCountView;

        public ViewHolder(@NonNull View view) {
            super(view);
            _bindViews(view);

        }

        private void _bindViews(final View view) {
            this.courseCountView = (TextView) view.findViewById(R.id.tv_count_course);
            this.imageView = (ImageView) view.findViewById(R.id.iv_image);
            this.titleView = (TextView) view.findViewById(R.id.tv_title);
            this.clickableLayout = (ConstraintLayout) view.findViewById(R.id.layout_clickable);
        }
    }


}
