/*
 * Builds a title-less dialog from the dialog_custom layout with a transparent window background,
 * binds its four text views once in init, and wires the OK listener. The caller then fills the
 * texts through the setters before calling show(). Depending on the constructor, the cancel button
 * either gets its own listener or is hidden.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * The app's confirm dialog: a title, a message and OK / cancel buttons whose listeners the caller
 * gives (the callers dismiss it themselves). The (ctx, ok, int) form shows the OK button only.
 */
public class Dialog_Custom extends Dialog {
    /**
     * Set by init from the layout; the constructors and setters use them, so init must run before
     * any of them.
     */
    private TextView titleText, messageText, okText, cancelText;

    public Dialog_Custom(Context context, View.OnClickListener ok, View.OnClickListener cancel) {
        super(context);
        init(ok);
        // cancelText is bound inside init, so its listener can be set only after init returns.
        cancelText.setOnClickListener(cancel);
    }

    public Dialog_Custom(Context context, View.OnClickListener ok, int buttons) {
        super(context);
        init(ok);
        cancelText.setVisibility(View.GONE);
    }

    private void init(View.OnClickListener ok) {
        // requestWindowFeature has to come before setContentView, because the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog background.
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        titleText = findViewById(R.id.tv_dialog_title);
        messageText = findViewById(R.id.tv_dialog_message);
        okText = findViewById(R.id.tv_dialog_ok);
        cancelText = findViewById(R.id.tv_dialog_cancel);
        okText.setOnClickListener(ok);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setMessag(String message) {
        messageText.setText(message);
    }

    public void setOkText(String text) {
        okText.setText(text);
    }

    public void setCancelText(String text) {
        cancelText.setText(text);
    }
}
