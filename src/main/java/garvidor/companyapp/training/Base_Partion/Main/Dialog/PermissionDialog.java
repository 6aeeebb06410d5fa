/*
 * A title-less dialog whose only button calls the listener passed in at construction.
 */
package garvidor.companyapp.training.Base_Partion.Main.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import garvidor.companyapp.training.R;

/**
 * Explains the storage and wake-lock request; its one button runs the caller's listener.
 */
public class PermissionDialog extends Dialog {
    private final View.OnClickListener listener;

    public PermissionDialog(Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission);
        // The dialog does not dismiss itself, so the listener must call dismiss if the dialog
        // should close.
        findViewById(R.id.tv_ok).setOnClickListener(listener);
    }
}
