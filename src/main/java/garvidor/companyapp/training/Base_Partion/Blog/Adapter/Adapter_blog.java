/*
 * Lists blog posts as RecyclerView rows, each with a rounded thumbnail loaded by Glide, a title
 * and a summary. Tapping a row opens Act_BlogSingle for that post. The list must be supplied
 * through setData before layout. Image URLs are built by prefixing the file base URL from
 * ClsSharedPreference to each post's image path.
 */
package garvidor.companyapp.training.Base_Partion.Blog.Adapter;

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

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_blog;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Adapter_blog extends RecyclerView.Adapter<Adapter_blog.ViewHolder> {

    /**
     * Null until setData is called, so getItemCount throws NullPointerException before then.
     */
    private List<Obj_blog> listinfo;
    private Context contInst;

    private ClsSharedPreference sharedPreference;

    public Adapter_blog(Context context) {

        contInst = context;
        sharedPreference = new ClsSharedPreference(contInst);
    }

    @Override
    public int getItemCount() {

        return listinfo.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public TextView desc;
        public ConstraintLayout mainLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            _bindViews(itemView);
        }

        private void _bindViews(View itemView) {

            image = (ImageView) itemView.findViewById(R.id.iv_image);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            desc = (TextView) itemView.findViewById(R.id.tv_desc);
            mainLayout = (ConstraintLayout) itemView.findViewById(R.id.cl_main);

        }

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(contInst).
                inflate(R.layout.item_blog, parent, false);

        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        ViewGroup.LayoutParams layoutParams2 = holder.image.getLayoutParams();
        // The image is sized from Global.getSizeScreen on every bind. For example, a result of
        // 1080 gives a 360 by 270 image.
        layoutParams2.width = Global.getSizeScreen(contInst) / 3;
        layoutParams2.height = Global.getSizeScreen(contInst) / 4;
        holder.image.setLayoutParams(layoutParams2);

        holder.title.setText(listinfo.get(position).getTitle());
        holder.desc.setText(listinfo.get(position).getSummery());

        // Shows a placeholder while loading, rounds the corners by 30 pixels, caches both the
        // source and the transformed image on disk, and disables the transition animation.
        Glide
                .with(contInst)
                .load(sharedPreference.get_file_url() + listinfo.get(position).getImage())
                .placeholder(R.drawable.ic_placholder)
                .transform(new RoundedCorners(30))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .into(holder.image);

        // The listener keeps the position captured at bind and reads the list at click time. If
        // the list changes without a rebind, the click can open a different post or throw
        // IndexOutOfBoundsException.
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(contInst, Act_BlogSingle.class);
                // The post's uuid travels under the key "product_uuid", so the receiving screen
                // must read that exact key.
                intent.putExtra("product_uuid", listinfo.get(position).getUuid());
                contInst.startActivity(intent);
            }
        });
    }

    public List<Obj_blog> getData() {
        return listinfo;
    }

    /**
     * Replaces the list reference without notifying, so the caller must trigger a refresh for the
     * rows to change.
     */
    public void setData(List<Obj_blog> listInfo) {
        this.listinfo = listInfo;
    }

}
