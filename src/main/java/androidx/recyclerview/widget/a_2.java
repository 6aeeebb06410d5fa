package androidx.recyclerview.widget;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import garvidor.companyapp.training.BaseModel.Obj_Data;

/**
 * Outlined Glide helpers the compiled code calls.
 */
public final class a_2 {
    /** The request with its image's corners rounded by radius px. */
    public static <T> RequestBuilder<T> e(int radius, RequestBuilder<T> builder) {
        return builder.transform(new RoundedCorners(radius));
    }

    /** A request for the item's image, at the base URL already in sb. */
    public static RequestBuilder<Drawable> f(Obj_Data item, StringBuilder sb, RequestManager manager) {
        return manager.load(sb.append(item.getImagePath()).toString());
    }
}
