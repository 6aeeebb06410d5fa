/*
 * Draws one dot per real item into a LinearLayout and keeps them in step with a looping ViewPager.
 * The constructor builds the dots at once, with the first one active. When a page is selected, its
 * virtual position is folded back to a real index by modulo and only that dot gets the active
 * color.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import garvidor.companyapp.training.R;

public class InfinitePagerIndicatorHelper implements ViewPager.OnPageChangeListener {

    private Context context;
    private LinearLayout indicatorContainer;
    private ImageView[] dots;
    private int realCount;
    private int currentPosition = 0;
    /**
     * Both sizes are in dp; the margin is split in half on each side of a dot, so 6 gives 3 dp
     * left and 3 dp right.
     */
    private int indicatorSize = 6;
    private int indicatorMargin = 6;
    private int activeColor;
    private int inactiveColor;

    public InfinitePagerIndicatorHelper(Context context, LinearLayout container, int realCount) {
        this.context = context;
        this.indicatorContainer = container;
        this.realCount = realCount;
        this.activeColor = context.getResources().getColor(R.color.colorPrimary);
        this.inactiveColor = context.getResources().getColor(R.color.gray_6d6d6d);
        createIndicators();
    }

    private void createIndicators() {
        // Clearing first means that building the dots again does not add to the dots already
        // shown.
        indicatorContainer.removeAllViews();
        dots = new ImageView[realCount];
        for (int i = 0; i < realCount; i++) {
            dots[i] = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    dpToPx(indicatorSize), dpToPx(indicatorSize));
            params.setMargins(dpToPx(indicatorMargin / 2), 0, dpToPx(indicatorMargin / 2), 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            dots[i].setLayoutParams(params);
            dots[i].setImageResource(R.drawable.circle_indicator);
            dots[i].setColorFilter(i == 0 ? activeColor : inactiveColor);
            indicatorContainer.addView(dots[i]);
        }
    }

    /**
     * Truncates rather than rounds, for example 6 dp at density 2.75 gives 16.5, which becomes 16
     * px.
     */
    private int dpToPx(int value) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (value * density);
    }

    public int getCurrentRealPosition() {
        return currentPosition;
    }

    /**
     * A realCount of 0 returns early, before the modulo would divide by zero.
     */
    public void setActiveIndicator(int virtualPosition) {
        if (realCount == 0) return;
        int realPosition = virtualPosition % realCount;
        for (int i = 0; i < realCount; i++) {
            dots[i].setColorFilter(i == realPosition ? activeColor : inactiveColor);
        }
        currentPosition = realPosition;
    }

    @Override public void onPageScrolled(int i, float v, int i1) {}
    /**
     * Only selection changes update the dots; the scroll callbacks are left empty.
     */
    @Override public void onPageSelected(int position) { setActiveIndicator(position); }
    @Override public void onPageScrollStateChanged(int i) {}
}
