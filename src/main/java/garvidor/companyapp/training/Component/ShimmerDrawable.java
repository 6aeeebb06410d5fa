/*
 * Draws a rounded-rectangle loading placeholder with a light band that sweeps left to right over
 * and over. The constructor fixes the corner radius in pixels and picks a light or dark colour
 * pair from the current night mode. A ValueAnimator writes a 0..1 progress value on each frame and
 * invalidates the drawable. draw then paints a solid base and a gradient band placed by that
 * progress. applyTo and clear are the usual way to attach the drawable to an ImageView and to stop
 * it.
 */
package garvidor.companyapp.training.Component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ShimmerDrawable extends Drawable implements Animatable {
    private static final int LIGHT_BASE_COLOR = 0xFFE6E9EE;
    private static final int LIGHT_HIGHLIGHT_COLOR = 0xFFF7F8FA;
    private static final int DARK_BASE_COLOR = 0xFF2A2A2A;
    private static final int DARK_HIGHLIGHT_COLOR = 0xFF3A3A3A;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float cornerRadius;
    private final int baseColor;
    private final int highlightColor;
    private ValueAnimator animator;
    private float progress;

    /**
     * Converts the dp radius to pixels using display density, so 8dp at density 2.75 gives 22px.
     */
    public ShimmerDrawable(Context context, float cornerRadiusDp) {
        float density = context.getResources().getDisplayMetrics().density;
        cornerRadius = cornerRadiusDp * density;
        boolean isDark = (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        baseColor = isDark ? DARK_BASE_COLOR : LIGHT_BASE_COLOR;
        highlightColor = isDark ? DARK_HIGHLIGHT_COLOR : LIGHT_HIGHLIGHT_COLOR;
    }

    /**
     * Starts the animation at once, so the band moves as soon as the view draws.
     */
    public static void applyTo(ImageView imageView, float cornerRadiusDp) {
        ShimmerDrawable drawable = new ShimmerDrawable(imageView.getContext(), cornerRadiusDp);
        imageView.setImageDrawable(drawable);
        drawable.start();
    }

    /**
     * Only stops the animator; the drawable stays set on the ImageView, so the caller must replace
     * the image itself.
     */
    public static void clear(ImageView imageView) {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof ShimmerDrawable) {
            ((ShimmerDrawable) drawable).stop();
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        rect.set(getBounds());
        if (rect.isEmpty()) return;

        // The shader left over from the previous frame must be removed first, or the base fill
        // would show the old gradient instead of a solid colour.
        paint.setShader(null);
        // setColor overwrites alpha with the colour's own alpha, so the alpha from setAlpha is
        // saved and restored to keep fades working.
        int alpha = paint.getAlpha();
        paint.setColor(baseColor);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // The band is 75% of the width and moves across width + 2 * band, starting fully off the
        // left edge. For width 200: band 150, startX = left - 150 + 500 * progress, so progress 0
        // gives left - 150 and progress 1 gives left + 350, which is right + 150.
        float shimmerWidth = rect.width() * 0.75f;
        float startX = rect.left - shimmerWidth + (shimmerWidth * 2 + rect.width()) * progress;
        // CLAMP extends the edge colour (baseColor) beyond the band, so the second fill paints the
        // whole rect and only the band area looks lighter.
        Shader shader = new LinearGradient(startX, rect.top, startX + shimmerWidth, rect.top,
                new int[]{baseColor, highlightColor, baseColor},
                new float[]{0f, 0.5f, 1f},
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * Rounded corners leave pixels uncovered, so the drawable can never report itself as opaque.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            // A restart request drops the current animator so start builds a new one from progress
            // 0 instead of returning early.
            if (restart) {
                stop();
            }
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void start() {
        // The guard stops a second animator from being created while one is running.
        if (isRunning()) return;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1100L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    /**
     * Clearing the field makes isRunning false and lets the next start create a fresh animator.
     */
    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }
}
