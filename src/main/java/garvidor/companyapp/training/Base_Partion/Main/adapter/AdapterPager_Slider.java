/*
 * Supplies a ViewPager with one page per Obj_Slider in listinfo, building each page from
 * item_cover. setData must be called before the pager asks for getCount, because the list is null
 * until then. In "offline" mode each page shows only a shimmer placeholder and gets no click
 * handler. Otherwise the cover is loaded through Glide, and a tap passes the item's file type,
 * action type, target, action uuid and file path to Global.IntentMain. Each page's root view is
 * also its key object, which isViewFromObject and destroyItem depend on.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.app.ActivityManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ShimmerDrawable;
import garvidor.companyapp.training.R;

public class AdapterPager_Slider extends PagerAdapter {
    private List<Obj_Slider> listinfo;
    public final Context context;
    /**
     * Set to the position most recently built by instantiateItem. The pager also builds
     * neighbouring pages ahead of time, so this need not be the page on screen.
     */
    private int current_position;
    private int posfile;
    private String type;
    private ClsSharedPreference sharedPreference;

    public AdapterPager_Slider(Context context,String type) {
        this.context = context;
        this.type=type;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Walks the services that ActivityManager reports as running and returns true on the first one
     * whose class name equals serviceClass's fully qualified name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object here is the layout that instantiateItem returned, so it can be removed from
        // the container as a view.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return listinfo.size();
    }
    public int getCurrent_position() {
        return current_position;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent; the view is added to the container further down, once its
        // contents are set.
        final View layout = inflater.inflate(R.layout.item_cover, null);
        try {
            setCurrent_position(position);
            final LinearLayout linMain = layout.findViewById(R.id.linMain);
            final ImageView img_cover = layout.findViewById(R.id.imageCover);
            TextView tvTitleImage = layout.findViewById(R.id.tvName);
            tvTitleImage.setVisibility(View.GONE);

            linMain.setTag(position);

            if (type.equals("offline")) {
                ShimmerDrawable.applyTo(img_cover, 12f);
            }else {
                // The image URL is the stored file base joined directly to the cover path, so any
                // separator between them must already be part of one of the two strings.
                ShimmerDrawable.clear(img_cover);
                Glide.with(context)
                        .load(sharedPreference.get_file_url() + listinfo.get(position).getCover())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_placholder_large)
                        .apply(new RequestOptions().transform(new FitCenter(), new RoundedCorners(30)))
                        .dontAnimate()
                        .into(img_cover);
            }
            container.addView(layout);
            if (!type.equals("offline")) {
                linMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the page is built, so the tap reads the list
                        // entry at that index at click time.
                        Global.IntentMain(context, listinfo.get(position).getFile().getType(), listinfo.get(position).getAction_type(), listinfo.get(position).getTarget(), listinfo.get(position).getAction_uuid(), listinfo.get(position).getFile().getPath());
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
    public void setCurrent_position(int current_position) {
        this.current_position = current_position;
    }

    public void setData(List<Obj_Slider> listinfo) {
        this.listinfo = listinfo;
    }
}
