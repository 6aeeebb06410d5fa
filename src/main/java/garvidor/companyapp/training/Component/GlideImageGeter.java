/*
 * Html.ImageGetter that loads <img> sources with Glide for a TextView. getDrawable returns an
 * empty UrlDrawable placeholder at once and strips an optional "#icon" suffix, which it reads as
 * an icon size. It then starts a GIF or bitmap load depending on the extension. When a load
 * finishes, its target sizes the image, puts it into the placeholder and re-sets the TextView's
 * text so the layout picks up the new bounds. recycle detaches and frees every loaded GIF.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashSet;

import garvidor.companyapp.training.R;

public class GlideImageGeter implements Html.ImageGetter {

    /**
     * Size codes used by parseIconSize and computeBounds: -1 means a normal image, 0 means an icon
     * as tall as a text line, and a positive value is an icon height in dp.
     */
    private static final int NOT_ICON =  -1;
    private static final int ICON_SIZE_LINE_HEIGHT = 0;
    private static final String ICON_MARKER = "#icon";
    private static final String DATA_IMAGE_SCHEME = "data:image";
    private static final int ICON_MAX_WIDTH_DP = 48;
    private final Context mContext;
    private final TextView mTextView;
    /**
     * Holds every target started by getDrawable until recycle clears the set.
     */
    private HashSet<Target> targets;
    private HashSet<GifDrawable> gifDrawables;

    public GlideImageGeter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
        targets = new HashSet<>();
        gifDrawables = new HashSet<>();
        // Lets code that has the TextView reach this getter under R.id.img_tag.
        mTextView.setTag(R.id.img_tag, this);
    }

    @Override
    public Drawable getDrawable(String url) {
        UrlDrawable mDrawable = new UrlDrawable();
        // Example: "a.png#icon=24" loads "a.png" as a 24dp-high icon. The GIF check below runs on
        // the stripped URL.
        int iconMarkerIndex = url.indexOf(ICON_MARKER);
        String realUrl = iconMarkerIndex < 0 ? url : url.substring(0, iconMarkerIndex);
        int iconSizeDp = parseIconSize(url, iconMarkerIndex);
        RequestBuilder builder;
        if(isGif(realUrl)){
            builder = Glide.with(mContext).asGif().load(realUrl);
            GifTarget giftarget = new GifTarget(mDrawable, iconSizeDp);
            targets.add(giftarget);
            builder.into(giftarget);
        }else{
            builder = Glide.with(mContext).asBitmap().load(realUrl);
            BitmapTarget bitmapTarget = new BitmapTarget(mDrawable, iconSizeDp);
            targets.add(bitmapTarget);
            builder.into(bitmapTarget);
        }
        return mDrawable;
    }

    public class GifTarget extends SimpleTarget<GifDrawable> {
        private final UrlDrawable urlDrawable;
        private final int iconSizeDp;
        private GifTarget(UrlDrawable urlDrawable, int iconSizeDp) {
            this.urlDrawable = urlDrawable;
            this.iconSizeDp = iconSizeDp;
        }
        @Override
        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
            Drawable drawable = resource;
            int iconSizeDp = this.iconSizeDp;
            Rect rect = computeBounds(drawable, iconSizeDp);
            drawable.setBounds(rect);
            urlDrawable.setBounds(rect);
            urlDrawable.setDrawable(drawable);
            gifDrawables.add(resource);
            // With the TextView as callback, each animation frame invalidates the TextView. The
            // GIF then loops forever.
            resource.setCallback(mTextView);
            resource.start();
            resource.setLoopCount(GifDrawable.LOOP_FOREVER);
            // Setting the same text again re-lays out the spans, because the placeholder had zero
            // bounds until now.
            mTextView.setText(mTextView.getText());
            mTextView.invalidate();
        }
    }

    public class BitmapTarget extends SimpleTarget<Bitmap> {
        private final UrlDrawable urlDrawable;
        private final int iconSizeDp;
        public BitmapTarget(UrlDrawable mDrawable, int iconSizeDp) {
            this.urlDrawable = mDrawable;
            this.iconSizeDp = iconSizeDp;
        }
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Drawable drawable = new BitmapDrawable(mContext.getResources(), resource);
            int iconSizeDp = this.iconSizeDp;
            Rect rect = computeBounds(drawable, iconSizeDp);
            drawable.setBounds(rect);
            urlDrawable.setBounds(rect);
            urlDrawable.setDrawable(drawable);
            mTextView.setText(mTextView.getText());
            mTextView.invalidate();
        }
    }

    public void recycle() {
        targets.clear();
        // Callbacks are removed before recycling, so a freed GIF no longer invalidates the
        // TextView.
        for (GifDrawable gifDrawable: gifDrawables) {
            gifDrawable.setCallback(null);
            gifDrawable.recycle();
        }
        gifDrawables.clear();
    }

    /**
     * Icons are scaled to a target height while keeping their aspect ratio. Example: a line height
     * of 40 and a 100x50 image give width 100*40/50 = 80 and the rect (0, 0, 80, 40). A drawable
     * with no positive intrinsic size gets an empty rect.
     */
    private Rect computeBounds(Drawable drawable, int iconSizeDp) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            if (iconSizeDp != NOT_ICON) {
                int heightPx;
                if (iconSizeDp == ICON_SIZE_LINE_HEIGHT) {
                    int lineHeight = mTextView.getLineHeight();
                    heightPx = lineHeight;
                } else {
                    heightPx = MeasureUtil.dip2px(mContext, iconSizeDp);
                }
                int widthPx = intrinsicWidth * heightPx / intrinsicHeight;
                return new Rect(0, 0, widthPx, heightPx);
            } else {
                // Images up to 48dp wide keep their natural size. Wider ones span the screen minus
                // 20px per side: on a 1080px screen, 800x400 gives the rect (20, 20, 1060, 540).
                if (intrinsicWidth <= MeasureUtil.dip2px(mContext, ICON_MAX_WIDTH_DP)) {
                    return new Rect(0, 0, intrinsicWidth, intrinsicHeight);
                } else {
                    int extraPadding = 20;
                    int containerWidth = MeasureUtil.getScreenSize(mContext).x;
                    int availableWidth = containerWidth - extraPadding * 2;
                    int availableHeight = availableWidth * intrinsicHeight / intrinsicWidth;
                    return new Rect(extraPadding, extraPadding, containerWidth - extraPadding, extraPadding + availableHeight);
                }
            }
        }
        return new Rect(0, 0, 0, 0);
    }

    /**
     * Compares the text after the last dot without regard to case, so "x.GIF" counts as a GIF. A
     * name without a dot, or whose only dot is the first character, does not.
     */
    private static boolean isGif(String source) {
        String ext = "gif";
        int lastDotIndex = source.lastIndexOf('.');
        return lastDotIndex > 0 &&
                ext.toUpperCase().equals(source.substring(lastDotIndex + 1).toUpperCase());
    }
    /**
     * Without the marker, data:image URLs become line-height icons and all other URLs are normal
     * images. With the marker, "#icon=32" gives 32, while a bare "#icon" or a non-numeric value
     * after "=" gives line height.
     */
    private static int parseIconSize(String url, int iconMarkerIndex) {
        int iconSize;
        if (iconMarkerIndex < 0) {
            iconSize = url.startsWith(DATA_IMAGE_SCHEME) ? ICON_SIZE_LINE_HEIGHT : NOT_ICON;
        } else {
            iconSize = ICON_SIZE_LINE_HEIGHT;
            String afterIcon = url.substring(iconMarkerIndex + ICON_MARKER.length());
            if (afterIcon.startsWith("=")) {
                try {
                    iconSize = Integer.parseInt(afterIcon.substring(1));
                } catch (NumberFormatException e) {
                    iconSize = ICON_SIZE_LINE_HEIGHT;
                }
            }
        }
        return iconSize;
    }

}
