/*
 * Wraps a finite list of Obj_Slider items in a pager that seems endless: getCount reports the list
 * size times LOOPS_COUNT, and getRealPosition folds any pager position back onto the list by
 * modulo. instantiateItem inflates a rounded page, shows the video marker for video items and
 * loads the cover or file with Glide using rounded corners. Paths that contain ".gif" go through a
 * separate request that starts the animation once it is ready. Clicking a page opens the item's
 * action through Global.IntentMain. getStartPosition gives a middle position, so the user can
 * swipe a long way in either direction.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class InfiniteImageSlideAdapter_round extends PagerAdapter {

    public final Context context;
    private ClsSharedPreference sharedPreference;
    /**
     * Kept as a raw List, so each item is cast to Obj_Slider where it is read.
     */
    public final List items;
    /**
     * Only the value "slider_offline" changes behaviour, by replacing the loaded picture with the
     * placeholder drawable.
     */
    private String type;

    // Views
    public ImageView coverImage;
    /**
     * Shared fields that _bindViews overwrites on each instantiateItem; they refer to the most
     * recently inflated page.
     */
    public RelativeLayout videoContainer;
    public RelativeLayout clickOverlay;


    public InfiniteImageSlideAdapter_round(Context context, List<Obj_Slider> list_info, String type) {
        this.context = context;
        this.items = list_info;
        this.type = type;
        sharedPreference = new ClsSharedPreference(context);
    }

    private void _bindViews(View itemView) {
        coverImage = itemView.findViewById(R.id.image_display_sa);
        videoContainer = itemView.findViewById(R.id.rlVideoView);
        clickOverlay = itemView.findViewById(R.id.rlClick);
    }

    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        // Maps the virtual pager position onto the list, for example position 1502 with 3 items
        // gives 2.
        int realPosition;
        realPosition = getRealPosition(position);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.view_slider_round, container, false);

        _bindViews(itemView);

        // Type 1 shows the video marker layer and type 0 hides it; any other type leaves the
        // layout's default visibility.
        if (((Obj_Slider) items.get(realPosition)).getFile().getType() == 1) { // Video
            videoContainer.setVisibility(View.VISIBLE);
        } else if (((Obj_Slider) items.get(realPosition)).getFile().getType() == 0) { // Image
            videoContainer.setVisibility(View.GONE);
        }

        // The click handler reads the item through the real index, so every copy of an item across
        // the virtual range opens the same action.
        int finalRealPosition = realPosition;
        clickOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.IntentMain(
                        context,
                        ((Obj_Slider) items.get(finalRealPosition)).getFile().getType(),
                        ((Obj_Slider) items.get(finalRealPosition)).getAction_type(),
                        ((Obj_Slider) items.get(finalRealPosition)).getTarget(),
                        ((Obj_Slider) items.get(finalRealPosition)).getAction_uuid()
                        ,((Obj_Slider) items.get(finalRealPosition)).getFile().getPath()
                );
            }
        });


        if (((Obj_Slider) items.get(realPosition)).getFile().getType() == 1) { // Video
            // FitCenter runs before RoundedCorners(30), so the corners are rounded on the scaled
            // image rather than on the source.
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.transform(new FitCenter(), new RoundedCorners(30));

            Glide.with(context)
                    .load(sharedPreference.get_file_url() + ((Obj_Slider) items.get(realPosition)).getCover())
                    .load(sharedPreference.get_file_url() + ((Obj_Slider) items.get(realPosition)).getCover())
                    .placeholder(R.drawable.ic_placholder_large)
                    .apply(requestOptions)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(coverImage);

        } else if (((Obj_Slider) items.get(realPosition)).getFile().getType() == 0) { // Image
            // The path is null-checked first because contains would throw on null; a path without
            // ".gif" falls through to the static branch.
            if (
                    ((Obj_Slider) items.get(realPosition)).getFile().getPath() != null &&
                            ((Obj_Slider) items.get(realPosition)).getFile().getPath().contains(".gif")
            ) {
                RequestOptions requestOptions = new RequestOptions();

                // Radius 30 with margin 0; this branch sets no placeholder and does not call
                // dontAnimate, so the GIF can animate.
                requestOptions = requestOptions.transform(
                        new RoundedCornersTransformation(30, 0)
                );

                Glide.with(context)
                        .load(sharedPreference.get_file_url() + ((Obj_Slider) items.get(realPosition)).getFile().getPath())
                        .apply(requestOptions)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                e.printStackTrace();
                                // Returning false lets Glide carry on with its normal failure
                                // handling for the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Animated GIFs need to be started explicitly
                                if (resource instanceof GifDrawable) {
                                    ((GifDrawable) resource).start();
                                }
                                // Returning false lets Glide still put the drawable into
                                // coverImage after the GIF is started.
                                return false;
                            }
                        })
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(coverImage);

            } else { // تصویر عادی
                RequestOptions requestOptions = new RequestOptions();
                requestOptions = requestOptions.transform(new FitCenter(), new RoundedCorners(30));

                Glide.with(context)
                        .load(sharedPreference.get_file_url() + ((Obj_Slider) items.get(realPosition)).getFile().getPath())
                        .placeholder(R.drawable.ic_placholder_large)
                        .apply(requestOptions)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(coverImage);
            }
        }

        // This request runs last on the same ImageView, so Glide replaces any earlier request for
        // it with the placeholder drawable.
        if (type.equals("slider_offline")) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions = requestOptions.transform(new FitCenter(), new RoundedCorners(30));
            Glide.with(context)
                    .load(R.drawable.ic_placholder_large)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(requestOptions)
                    .dontAnimate()
                    .into(coverImage);
        }


        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        // Pages hold no player or other resources, so detaching the view is all the cleanup
        // needed.
        container.removeView(view);
    }

    @Override
    public int getCount() {
        // An empty or null list gives 0 pages; otherwise, for example, 3 items give 3000 virtual
        // pages.
        if(items == null  || items.isEmpty()) return 0;
        return items.size() * LOOPS_COUNT;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    /**
     * The number of times the list is repeated in the virtual range; a bigger value allows more
     * swipes before an end is reached.
     */
    private static final int LOOPS_COUNT = 1000;

    /**
     * The number of distinct items, without the LOOPS_COUNT repetition.
     */
    public int getRealCount() {
        return items == null ? 0 : items.size();
    }
    /**
     * With 3 items: 3 * 500 + 2 = 1502, which maps to real index 2 (the last item), so the next
     * swipe forward wraps to item 0 at 1503.
     */
    public int getStartPosition() {
        if (items == null || items.isEmpty()) return 0;
        int middleSection = LOOPS_COUNT / 2; // یکی وسط
        return items.size() * middleSection + (items.size() - 1); // شروع از ته اول
    }
    /**
     * Positions are never negative in a ViewPager, so a plain modulo yields an index from 0 to
     * size - 1.
     */
    public int getRealPosition(int position) {
        if (items == null || items.isEmpty()) return 0;
        return position % items.size();
    }
}
