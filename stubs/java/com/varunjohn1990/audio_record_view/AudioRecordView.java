// Stand-in for com.varunjohn1990.audio_record_view.AudioRecordView (JitPack), as the app's modified copy: a chat
// input bar (message box, emoji, attach, send, hold-to-record mic: slide sideways cancels, slide up locks) under a
// content container and a message-preview slot. This copy has no attachment-options menu.
package com.varunjohn1990.audio_record_view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AudioRecordView {

    public interface RecordingListener {
        void onRecordingStarted();

        void onRecordingLocked();

        void onRecordingCompleted();

        void onRecordingCanceled();
    }

    private FrameLayout container;
    private FrameLayout previewSlot;
    private EditText messageView;
    private TextView recordingText;
    private ImageView emojiView, cameraView, sendView, audioView, stopView;
    private RecordingListener recordingListener;
    private boolean recording, locked, fileAttached, showEmoji = true;
    private float downX, downY, slop;

    public void initView(ViewGroup parent) {
        Context context = parent.getContext();
        slop = 80 * context.getResources().getDisplayMetrics().density;
        parent.removeAllViews();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        container = new FrameLayout(context);
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1f));
        previewSlot = new FrameLayout(context);
        previewSlot.setVisibility(View.GONE);
        root.addView(previewSlot, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        emojiView = icon(context, bar, android.R.drawable.btn_star_big_off);
        messageView = new EditText(context);
        messageView.setHint("پیام");
        messageView.setMaxLines(4);
        bar.addView(messageView, new LinearLayout.LayoutParams(0, -2, 1f));
        recordingText = new TextView(context);
        recordingText.setText("برای لغو به کنار بکشید");
        recordingText.setTextColor(Color.RED);
        recordingText.setVisibility(View.GONE);
        bar.addView(recordingText, new LinearLayout.LayoutParams(0, -2, 1f));
        cameraView = icon(context, bar, android.R.drawable.ic_menu_camera);
        sendView = icon(context, bar, android.R.drawable.ic_menu_send);
        sendView.setContentDescription("ارسال");
        audioView = icon(context, bar, android.R.drawable.ic_btn_speak_now);
        stopView = icon(context, bar, android.R.drawable.ic_media_pause);
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        parent.addView(root, new ViewGroup.LayoutParams(-1, -1));

        messageView.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                updateViews();
            }
        });
        audioView.setOnTouchListener(this::onMicTouch);
        stopView.setOnClickListener(v -> finishRecording(true));
        updateViews();
    }

    private ImageView icon(Context context, LinearLayout bar, int drawable) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawable);
        int size = (int) (44 * context.getResources().getDisplayMetrics().density);
        bar.addView(view, new LinearLayout.LayoutParams(size, size));
        return view;
    }

    private boolean onMicTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                recording = true;
                locked = false;
                updateViews();
                // the listener may call cancelRecord() at once, which drops the rest of this gesture
                if (recordingListener != null) recordingListener.onRecordingStarted();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recording && !locked) {
                    if (Math.abs(event.getRawX() - downX) > slop) {
                        finishRecording(false);
                    } else if (downY - event.getRawY() > slop) {
                        locked = true;
                        updateViews();
                        if (recordingListener != null) recordingListener.onRecordingLocked();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (recording && !locked) finishRecording(event.getActionMasked() == MotionEvent.ACTION_UP);
                break;
            default:
                break;
        }
        return true;
    }

    private void finishRecording(boolean completed) {
        if (!recording) return;
        recording = false;
        locked = false;
        updateViews();
        if (recordingListener == null) return;
        if (completed) recordingListener.onRecordingCompleted();
        else recordingListener.onRecordingCanceled();
    }

    private void updateViews() {
        boolean send = fileAttached || messageView.getText().toString().trim().length() > 0;
        messageView.setVisibility(recording ? View.GONE : View.VISIBLE);
        recordingText.setVisibility(recording ? View.VISIBLE : View.GONE);
        emojiView.setVisibility(showEmoji && !recording ? View.VISIBLE : View.GONE);
        cameraView.setVisibility(recording ? View.GONE : View.VISIBLE);
        sendView.setVisibility(send && !recording ? View.VISIBLE : View.GONE);
        audioView.setVisibility(!send && !locked ? View.VISIBLE : View.GONE);
        stopView.setVisibility(locked ? View.VISIBLE : View.GONE);
    }

    /** Aborts the hold gesture from code, without a callback. */
    public void cancelRecord() {
        recording = false;
        locked = false;
        updateViews();
    }

    public View setContainerView(int layoutResourceID) {
        return inflateInto(container, layoutResourceID);
    }

    public View setMessagePreviewView(int layoutResourceID) {
        return inflateInto(previewSlot, layoutResourceID);
    }

    private View inflateInto(FrameLayout parent, int layoutResourceID) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResourceID, parent, false);
        parent.removeAllViews();
        parent.addView(view);
        return view;
    }

    public void setMessagePreviewVisible(boolean visible) {
        previewSlot.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A file or voice is attached: send shows even with an empty message. */
    public void fileSelected() {
        fileAttached = true;
        updateViews();
    }

    public void fileDeSelected() {
        fileAttached = false;
        updateViews();
    }

    public void setRecordingListener(RecordingListener recordingListener) {
        this.recordingListener = recordingListener;
    }

    public void showEmojiIcon(boolean showEmoji) {
        this.showEmoji = showEmoji;
        updateViews();
    }

    public void showAttachmentIcon(boolean showAttachmentIcon) {
    }

    public void removeAttachmentOptionAnimation(boolean removeAnimation) {
    }

    public void hideAttachmentOptionView() {
    }

    public EditText getMessageView() {
        return messageView;
    }

    public View getEmojiView() {
        return emojiView;
    }

    public View getCameraView() {
        return cameraView;
    }

    public View getSendView() {
        return sendView;
    }
}
