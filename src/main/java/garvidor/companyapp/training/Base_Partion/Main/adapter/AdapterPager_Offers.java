/*
 * Pages a ViewPager through special-offer covers, each inflated from item_cover with its name
 * hidden. In "offline" mode every page is a shimmer with no click; otherwise the cover loads from
 * the stored file base URL and a tap hands the slider's file type, action type, target, action
 * uuid and file path to Global.IntentMain.
 */
package garvidor.companyapp.training.Base_Partion.Main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ShimmerDrawable;
import garvidor.companyapp.training.R;

/**
 * Special-offer pages: the cover, a tap routed through Global.IntentMain; "offline" shows a shimmer.
 */
public class AdapterPager_Offers extends PagerAdapter {
    private final Context context;
    private final String type;
    private final ClsSharedPreference sharedPreference;
    private List<Obj_Slider> listinfo;

    public AdapterPager_Offers(Context context, String type) {
        this.context = context;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * notifyDataSetChanged makes the pager recount its pages; without it a new list is not shown.
     */
    public void setData(List<Obj_Slider> listinfo) {
        this.listinfo = listinfo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Offline mode also counts from listinfo, so shimmer pages appear only when a list of the
        // wanted size is set.
        return listinfo == null ? 0 : listinfo.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_cover, container, false);
        ImageView imgCover = layout.findViewById(R.id.imageCover);
        layout.findViewById(R.id.tvName).setVisibility(View.GONE);
        if ("offline".equals(type)) {
            ShimmerDrawable.applyTo(imgCover, 12f);
        } else {
            Obj_Slider slider = listinfo.get(position);
            // The cover must be a path relative to the file base URL, since the two are
            // concatenated; FitCenter runs before RoundedCorners(30), so the corners round the
            // fitted image.
            Glide.with(context).load(sharedPreference.get_file_url() + slider.getCover())
                    .placeholder(R.drawable.ic_placholder_large)
                    .apply(new RequestOptions().transform(new FitCenter(), new RoundedCorners(30)))
                    .into(imgCover);
            // Each slider needs a non-null file object, which is read when the page is tapped.
            layout.findViewById(R.id.linMain).setOnClickListener(v -> Global.IntentMain(context,
                    slider.getFile().getType(), slider.getAction_type(), slider.getTarget(),
                    slider.getAction_uuid(), slider.getFile().getPath()));
        }
        // The pager expects the page added to the container and returned as its key;
        // isViewFromObject then matches by identity.
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
