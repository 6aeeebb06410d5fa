/*
 * Stands in for an image that arrives later. Before setDrawable supplies an inner drawable,
 * drawing, alpha and colour filter do nothing; after it, they are passed on to it, and the inner
 * drawable draws at its own bounds.
 */
package garvidor.companyapp.training.Component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Placeholder that GlideImageGeter hands to Html; it draws the image once one is set.
 */
public class UrlDrawable extends Drawable {

    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // invalidateSelf asks the attached callback, when one is set, to redraw, so the newly set
        // image shows without any other change to the text.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        if (drawable != null) drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (drawable != null) drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
