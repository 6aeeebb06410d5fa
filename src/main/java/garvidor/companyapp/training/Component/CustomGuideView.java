/*
 * Full-screen overlay that spotlights one target view in the current activity and shows an
 * explanation card next to it. show() adds the overlay over the activity's content view and fades
 * it in. Once the content is laid out, it also paints a blurred, whitened snapshot of that content
 * as the background. Every global layout recomputes the target's rectangle relative to the content
 * view, moves the card below it and redraws. onDraw cuts a transparent rounded hole over the
 * target, outlines it and draws a connector line to the card. The two constructors choose the
 * variant, and dismiss fades out, frees the bitmap and removes the overlay.
 */
package garvidor.companyapp.training.Component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.R;

public class CustomGuideView extends FrameLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Target bounds in the content view's coordinates. It stays empty until the first layout pass,
     * and onDraw skips the connector line while it is empty.
     */
    private final RectF targetRect = new RectF();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final View targetView;
    private final View cardView;
    private Bitmap blurredBitmap;
    /**
     * Kept in a field so that onDetachedFromWindow removes the same listener object that
     * onAttachedToWindow added. A fresh method reference would be a different object.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateTargetRect;

    /**
     * Selects the card layout and the hole and line geometry used in onDraw. Only the
     * three-argument constructor sets it.
     */
    private boolean isTrainGuide = false;

    public CustomGuideView(@NonNull Context context, @NonNull View targetView) {
        super(context);
        this.targetView = targetView;
        setWillNotDraw(false);
        // With a software layer, the CLEAR paint erases only this view's own pixels. That leaves a
        // transparent hole through which the real target shows.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // The CLEAR mode wipes everything already drawn in the painted shape, including the
        // blurred background.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setColor(Color.parseColor("#476FCA"));
        linePaint.setStrokeWidth(12f);
        linePaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(6f);
        highlightPaint.setColor(Color.parseColor("#FFFFFF"));

        // Inflated without attaching, then added at the end of the constructor, so the card gets
        // FrameLayout params and can be positioned with setX and setY.
        cardView = LayoutInflater.from(context).inflate(R.layout.layout_guide_card2, this, false);
        TextView btnFirst = cardView.findViewById(R.id.btnLeft);
        TextView btnLogin = cardView.findViewById(R.id.btnRight);

        btnFirst.setOnClickListener(v -> {
            dismiss();
        });

        btnLogin.setOnClickListener(v -> {
            context.startActivity(new Intent(context, Act_Login.class));
            dismiss();
        });

        addView(cardView);

        // A clickable overlay consumes touches, so views underneath get none while the guide is
        // shown.
        setClickable(true);
        setFocusable(true);
    }


    //show train support guide
    public CustomGuideView(@NonNull Context context, @NonNull View targetView, @Nullable String text) {
        super(context);
        this.isTrainGuide = true;
        this.targetView = targetView;
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        linePaint.setColor(context.getColor(R.color.blue_2f80ed));
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(6f);
        highlightPaint.setColor(Color.parseColor("#FFFFFF"));

        cardView = LayoutInflater.from(context).inflate(R.layout.layout_guide_card3, this, false);
        TextView lblMessage = cardView.findViewById(R.id.tvTitle);
        CheckBox checkBox = cardView.findViewById(R.id.checkbox);
        TextView btnBack = cardView.findViewById(R.id.btnRight);

        lblMessage.setText(text);


        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The preference is written on every toggle, not when the guide closes.
                new ClsSharedPreference(context).setShowcase_trainSupport(checked);

            }
        });

        btnBack.setOnClickListener(v -> {
            dismiss();
        });



        addView(cardView);

        setClickable(true);
        setFocusable(true);
    }


    /**
     * Blurs into a new ARGB_8888 bitmap of the same size and leaves the input untouched. The
     * radius is capped at 25, the most ScriptIntrinsicBlur accepts, so the value 15 passed by
     * show() goes through unchanged. All RenderScript objects are destroyed before returning.
     */
    private Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
        float blurRadius = Math.min(radius, 25f);
        blurScript.setRadius(blurRadius);
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);
        tmpOut.copyTo(outBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outBitmap;
    }


    /**
     * Touch coordinates are local to this overlay and the card is a direct child, so the card's
     * getX and getY can be compared directly. All four edges count as inside.
     */
    private boolean isInsideCard(float x, float y) {
        return x >= cardView.getX() && x <= cardView.getX() + cardView.getWidth() &&
                y >= cardView.getY() && y <= cardView.getY() + cardView.getHeight();
    }

    /**
     * Package-level entry point that lets other classes in this package force the target and card
     * to be repositioned.
     */
    static void invokeUpdateTargetRect(CustomGuideView view) { view.updateTargetRect(); }

    /**
     * Posting runs the measurement after the current layout pass, so the target and the card have
     * their final sizes. Subtracting the content view's screen position from the target's gives
     * coordinates that match this overlay, because it fills the content view. getContext() must be
     * an Activity for the cast to succeed.
     */
    private void updateTargetRect() {
        post(() -> {
            int[] loc = new int[2];
            int[] rootLoc = new int[2];
            targetView.getLocationOnScreen(loc);
            ViewGroup rootView = ((Activity) getContext()).findViewById(android.R.id.content);
            rootView.getLocationOnScreen(rootLoc);

            int relLeft = loc[0] - rootLoc[0];
            int relTop = loc[1] - rootLoc[1];

            targetRect.set(relLeft, relTop,
                    relLeft + targetView.getWidth(),
                    relTop + targetView.getHeight());

            float density = getResources().getDisplayMetrics().density;
            float cardMarginY = 48 * density;
            // 48dp below the target's bottom, which is 96px at density 2.
            cardView.setY(targetRect.bottom + cardMarginY); // فاصله‌ی عمودی از پایین target

            float screenWidth = getResources().getDisplayMetrics().widthPixels;
            float desiredX = targetRect.left;
            float cardMargin = 16 * density; // فاصله از لبه‌ها
            // Keeps the card inside the screen. Example: screen 1080, card 600, density 2 gives a
            // 32px margin. With a target left of 700, 1300 exceeds 1048, so x becomes 448. With a
            // target left of 10, x stays 10 and Math.max raises it to 32.
            if (desiredX + cardView.getWidth() > screenWidth - cardMargin) {
                desiredX = screenWidth - cardView.getWidth() - cardMargin;
            }
            cardView.setX(Math.max(cardMargin, desiredX));

            invalidate();
        });
    }

    /**
     * Fades out over 200ms. Only after the animation ends is the bitmap recycled and nulled, so
     * onDraw never draws a recycled bitmap, and then the overlay removes itself from its parent.
     */
    public void dismiss() {
        animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
                    blurredBitmap.recycle();
                    blurredBitmap = null;
                }
                ((ViewGroup) getParent()).removeView(CustomGuideView.this);
            }
        }).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached. The first layout after show() adds the view triggers the
        // first positioning.
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bitmap is null until the snapshot posted by show() is ready, so the first frames
        // have no background.
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            canvas.drawBitmap(blurredBitmap, 0, 0, bitmapPaint);
        }

        // Default variant: 50px corners, and a line from the target's bottom to a point 50px right
        // of and 90px below the card's top-left. The line starts 50px in from the target's left
        // edge when the target is wider than 100px, and at its center otherwise. The line is drawn
        // only once the rect is set and the card sits below the top edge.
        if (!isTrainGuide) {
            canvas.drawRoundRect(targetRect, 50, 50, clearPaint);
            canvas.drawRoundRect(targetRect, 50, 50, highlightPaint);

            if (!targetRect.isEmpty() && cardView.getY() > 0) {
                float startX = targetRect.width() > 100 ? targetRect.left + 50 : targetRect.centerX();
                canvas.drawLine(startX, targetRect.bottom,
                        cardView.getX() + 50, cardView.getY() + 90, linePaint);
            }
        } else {
            // Train-guide variant: 22px corners, and a line from near the target's top-left to a
            // point just right of the card's left edge, 66px below its top.
            canvas.drawRoundRect(targetRect, 22, 22, clearPaint);
            canvas.drawRoundRect(targetRect, 22, 22, highlightPaint);

            if (!targetRect.isEmpty() && cardView.getY() > 0) {
                canvas.drawLine(targetRect.left + 7, targetRect.top + 40,
                        cardView.getX() + 2, +cardView.getY() + 66, linePaint);
            }
        }

    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // A press outside the card dismisses the guide and consumes the event. Touches inside go
        // to the superclass, and the card's buttons handle their own clicks.
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN && !isInsideCard(event.getX(), event.getY())) {
            dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void show(Activity activity) {
        ViewGroup rootView = activity.findViewById(android.R.id.content);
        // capture the content behind the guide and use a blurred, lightened copy as background
        rootView.post(() -> {
            // While the content view has no size, no snapshot is taken and the overlay keeps no
            // background.
            if (rootView.getWidth() != 0 && rootView.getHeight() != 0) {
                Bitmap snapshot = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), Bitmap.Config.ARGB_8888);
                rootView.draw(new Canvas(snapshot));
                blurredBitmap = blurBitmap(activity, snapshot, 15f);
                // Lightens the blur with white at alpha 100 of 255.
                new Canvas(blurredBitmap).drawColor(Color.argb(100, 255, 255, 255));
                snapshot.recycle();
                invalidate();
            }
        });
        // MATCH_PARENT makes the overlay cover the content view exactly, which is what keeps
        // targetRect's coordinates valid for drawing.
        rootView.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Animation anim = new AlphaAnimation(0f, 1f);
        anim.setDuration(250);
        startAnimation(anim);
    }
}
