// Stand-in for rm.com.audiowave.AudioWaveView (alxrm/audiowave-progressbar, JitPack): bars from scaled data, the played part (0..100) filled, seekable by touch.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AudioWaveView extends View {
    private static final int PLAYED = 0xFF1565C0;
    private static final int REST = 0x661565C0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private byte[] data = new byte[0];
    private float progress;
    private OnProgressListener onProgressListener;

    public AudioWaveView(Context context) {
        super(context);
    }

    /**
     * The attributes go only to View, so wave attributes that the library reads from layout XML,
     * such as wave colour and chunk sizes, have no effect here. Bars always use the two fixed
     * colours, and their width comes from the data length.
     */
    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaledData(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(100f, progress));
        if (onProgressListener != null) onProgressListener.onProgressChanged(this.progress, false);
        invalidate();
    }

    public void setOnProgressListener(OnProgressListener onProgressListener) {
        this.onProgressListener = onProgressListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), playedX = w * progress / 100f;
        if (data.length == 0) {
            // no data: a plain track line
            paint.setColor(REST);
            canvas.drawRect(0, h / 2 - 2, w, h / 2 + 2, paint);
            paint.setColor(PLAYED);
            canvas.drawRect(0, h / 2 - 2, playedX, h / 2 + 2, paint);
            return;
        }
        int max = 1;
        for (byte b : data) max = Math.max(max, Math.abs(b));
        float chunk = w / data.length;
        for (int i = 0; i < data.length; i++) {
            float barH = Math.max(2f, h * Math.abs(data[i]) / max);
            float left = i * chunk;
            paint.setColor(left < playedX ? PLAYED : REST);
            canvas.drawRect(left + chunk * 0.2f, (h - barH) / 2, left + chunk * 0.8f, (h + barH) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float p = getWidth() == 0 ? 0 : Math.max(0f, Math.min(100f, event.getX() * 100f / getWidth()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (onProgressListener != null) onProgressListener.onStartTracking(p);
                break;
            case MotionEvent.ACTION_MOVE:
                progress = p;
                if (onProgressListener != null) onProgressListener.onProgressChanged(p, true);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                progress = p;
                if (onProgressListener != null) {
                    onProgressListener.onProgressChanged(p, true);
                    onProgressListener.onStopTracking(p);
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }
}
