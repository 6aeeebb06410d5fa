/*
 * Converts dp to pixels and reads the screen size, both from the context's display metrics.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Size helpers for GlideImageGeter.
 */
public class MeasureUtil {

    public static int dip2px(Context context, int dp) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, which gives 5 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
