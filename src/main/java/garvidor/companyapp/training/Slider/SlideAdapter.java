/*
 * Each page is built on demand as a bare ImageView that Glide fills, with every disk cache
 * strategy enabled. The page is removed when the pager destroys it. The page view is its own key
 * object, so isViewFromObject compares by identity. The constructor keeps only the URL list.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import garvidor.companyapp.training.R;

/**
 * Pager of full-screen images, one page per image URL (Act_ShowPic_adpter).
 */
public class SlideAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> imageUrls;

    public SlideAdapter(Context context, List<String> imageUrls, List<String> descriptions, int type, int keyNumber) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context)
                .load(imageUrls.get(position))
                .placeholder(R.drawable.ic_placholder_large)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
        // Added at full size, so FIT_CENTER fits the whole image inside the page.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager instead of an exception.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
