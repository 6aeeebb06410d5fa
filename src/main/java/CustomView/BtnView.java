/*
 * A FrameLayout that stacks a centred label filling the whole view and a small red oval dot pinned
 * to its top-end corner. The label text is read once, in the constructor, from the android:text
 * attribute. The dot starts hidden, and only setBadge changes it afterwards. setOnClickView just
 * hands the listener to the frame itself, so a tap anywhere on the button fires it.
 */
package CustomView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A home-screen button: a label (android:text in the layout) and a badge dot shown by setBadge.
 */
public class BtnView extends FrameLayout {

    private final View badge;

    public BtnView(Context context) {
        this(context, null);
    }

    public BtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only one attribute is requested, so index 0 is android:text. getText gives null when the
        // layout sets none, which leaves the label empty, and the array is recycled right after
        // that single read.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        TextView label = new TextView(context);
        label.setText(a.getText(0));
        a.recycle();
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // 10 dp in pixels, truncated by the cast: with density 2.75 this is 27.5, which becomes
        // 27.
        int size = (int) (10 * getResources().getDisplayMetrics().density);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        badge = new View(context);
        badge.setBackground(dot);
        badge.setVisibility(GONE);
        // Added after the label so it draws on top. END follows layout direction, so in a
        // right-to-left layout the dot sits at the top-left.
        addView(badge, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }

    public void setOnClickView(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setBadge(boolean show) {
        badge.setVisibility(show ? VISIBLE : GONE);
    }
}
