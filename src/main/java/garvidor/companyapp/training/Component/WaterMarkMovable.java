/*
 * Shows a text watermark, the stored phone number, either fixed in one corner or moving between
 * corners. The constructor reads time, colour, size and position from ClsSharedPreference. Only
 * when a colour is stored does it set up the paint and text and post run to the main thread after
 * 500 ms. run starts a background thread, and animateText sets x and y according to the stored
 * position. onDraw paints the text at x, y, and detaching from the window calls destroy, which
 * stops the loop, clears pending posts and interrupts the thread.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;

public class WaterMarkMovable extends View {
    /**
     * Static, so every instance shares it; each constructor overwrites it whenever the stored time
     * is non-zero.
     */
    private static long      timeSleep = 15000;
    private ClsSharedPreference               clsSharedPreference;
private        Runnable                          startRunnable;
        private final Paint        paint         = new Paint();

    private float                      x;
  private             float                      y;

  private             float                      beforex;
  private             float                      beforey;

  private             String text;
  /**
   * Index of the next corner in the position-1 cycle, kept in 0..3.
   */
  private          int phase = 0;
  private          int                        widthText;

  private          int                        heightText;

  /**
   * Also used as the horizontal inset: every x is paddingTop from the left edge or from the right
   * edge.
   */
  private          int paddingTop = 70;
  private          int paddingBottom = 70;

  private          int                        alpha0_255    = 128;
  private          boolean firstTurn = true;

  private          int                        textColorShadow = Color.WHITE;
    /**
     * Volatile because destroy clears it on the main thread while the watermark thread reads it.
     */
    private volatile boolean                    running         = true;
    public           Thread                     thread;

    public WaterMarkMovable(Context context) {
    super(context);
        clsSharedPreference = new ClsSharedPreference(context);

        if (clsSharedPreference.get_wm_time() != 0)
            timeSleep = clsSharedPreference.get_wm_time();

        // With an empty stored colour nothing is measured or scheduled, so the watermark never
        // moves.
        if (!clsSharedPreference.get_wm_color().equals(""))
        {
            initPaint(context);
            text = clsSharedPreference.get_phone().replace("98*", "0");

            widthText = getTextWidth(String.valueOf(text), paint);
            heightText = getTextHeight(String.valueOf(text), paint);

            // Field initialisers run before the constructor body, so mainHandler already exists
            // here even though it is declared further down.
            startRunnable = this::run;
            mainHandler.postDelayed(startRunnable, 500);
        }
    }

    /**
     * removeCallbacksAndMessages(null) drops the pending start and any queued invalidations, and
     * the interrupt wakes the thread out of Thread.sleep so it can exit.
     */
    public void destroy() {
        running = false;
        mainHandler.removeCallbacksAndMessages(null);

        animate().cancel();
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * y is the text baseline, which is why the top positions add heightText to the padding.
     */
    @Override public void onDraw(Canvas canvas) {
        canvas.drawText((text) + "", x , y, paint);

    }

    /**
     * Returns bottom plus height of the bounds; for bounds top -30, bottom 8 that is 8 + 38 = 46.
     */
    public int getTextHeight(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.bottom + rect.height();
    }

    /**
     * left + width equals the right edge of the text bounds.
     */
    public int getTextWidth(String text, Paint paint) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.left + rect.width();
    }

    public void initPaint(Context context) {
        try {
            // An unparsable colour string is only logged, and the paint keeps its previous colour.
            paint.setColor(Color.parseColor(clsSharedPreference.get_wm_color()));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        paint.setShadowLayer(10f, 0f, 0f, textColorShadow);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                clsSharedPreference.get_wm_size(), getResources().getDisplayMetrics()));
    }

  public static long getTimeSleep() {
        return timeSleep;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void onDetachedFromWindow() {
        destroy();
        super.onDetachedFromWindow();
    }

  /**
   * postInvalidate can be called from the watermark thread, unlike invalidate.
   */
  public void postInvalid() {
    postInvalidate();
  }

  // -------------------- setters --------------------


  public void setAlpha0_255(int alpha0_255) {
        // Applied to the paint at once, then a redraw is queued from any thread.
        this.alpha0_255 = alpha0_255;
        paint.setAlpha(alpha0_255);
        postInvalidate();
    }

  public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

  public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

  /**
   * Measured with the current paint, so if the text size changes afterwards these values are out
   * of date.
   */
  public void setText(String text) {
        widthText = getTextWidth(String.valueOf(text), paint);
        heightText = getTextHeight(String.valueOf(text), paint);
        this.text = text;
    }

  private void  run(){
    thread = new Thread(new SwitchRunnable(0,this), "WaterMarkMovable");
  thread.start();
  }

    private void scheduleNextStep() {
        // Waits 100 ms on the main thread and redraws only if destroy has not run meanwhile.
        mainHandler.postDelayed(() -> {
            if (running) {
                invalidate();
            }
        }, 100);
    }

    // Runs on the watermark thread; position 1 keeps moving the text between the corners.
    void animateText() {
        // Positions 2 to 5 place the text once, using the view size at that moment; any other
        // value leaves x and y unchanged.
        switch (clsSharedPreference.get_wm_position()) {

            case 1 -> {
                while (running && !Thread.currentThread().isInterrupted()) {
                    try {
                        //region firstTurn
                        if (firstTurn) {
                            x = paddingTop;
                            y = heightText + paddingTop;
                            beforex = x;
                            beforey = y;
                            firstTurn = false;
                            phase = phase + 1;
              postInvalid();
                        }
                        //endregion

                        Thread.sleep(getTimeSleep());

                        // Checked again after sleeping, so a destroy during the sleep ends the
                        // loop before x and y change.
                        if ( !running || Thread.currentThread().isInterrupted()) {
                            break;
                        }

                        //region calculator

                        if (phase == 0) {
                            beforex = paddingTop;
                            beforey = heightText + paddingTop;
                            x = paddingTop;
                            y = heightText + paddingTop;
                        } else if (phase == 1) {
                            beforex = x;
                            beforey = y;
                            x = paddingTop;
                            y = getHeight() - paddingBottom;

                        } else if (phase == 2) {
                            beforex = paddingTop;
                            beforey = heightText + paddingTop;
                            x = getWidth() - widthText - paddingTop;
                            y = getHeight() - paddingBottom;

                        } else if (phase == 3) {
                            beforex = paddingTop;
                            beforey = heightText + paddingTop;
                            x = getWidth() - widthText - paddingTop;
                            y = heightText + paddingTop;
                        }

                        phase++;

                        // Wraps the counter so the four corners repeat forever.
                        if (phase == 4) {
                            phase = 0;
                        }
                        //endregion

            scheduleNextStep();
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag that sleep cleared, so the while condition
                        // sees it and the loop ends.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 2 -> {
                x = paddingTop;
                y = heightText + paddingTop;
                postInvalid();
            }
            case 3 -> {
                x = getWidth() - widthText - paddingTop;
                y = heightText + paddingTop;
                postInvalid();
            }
            case 4 -> {
                x = paddingTop;
                y = getHeight() - paddingBottom;
                postInvalid();
            }
            case 5-> {
                x = getWidth() - widthText - paddingTop;
                y = getHeight() - paddingBottom;
                postInvalid();
            }
        }
    }
}
