/*
 * Confirmation dialog with two buttons: delete sends code 0 and cancel sends code 1. Delete
 * removes every bookmark row of the stored type through DbAdapter and then dismisses. Cancel only
 * dismisses.
 */
package garvidor.companyapp.training.Base_Partion.Fav_File.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.fentetro.click.FenteTroDialogClickListener;

import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Confirms removing the bookmarked files of one type (0 image, 1 video, 2 voice, 3 pdf).
 */
public class Dialog_FenteTro extends Dialog {
    private final String type;

    public Dialog_FenteTro(Context context, String type) {
        super(context);
        this.type = type;
        setContentView(R.layout.dialog_fentetro);
        findViewById(R.id.tv_delete).setOnClickListener(new FenteTroDialogClickListener(this, 0));
        findViewById(R.id.tv_cancel).setOnClickListener(new FenteTroDialogClickListener(this, 1));
    }

    public static void onDeleteClick(Dialog_FenteTro dialog, View view) {
        // The adapter is opened just for this one delete and closed before dismiss, so no
        // connection outlives the click.
        DbAdapter db = new DbAdapter(dialog.getContext());
        db.open();
        db.DELETE_BYTYPE_Fav(dialog.type);
        db.close();
        dialog.dismiss();
    }

    public static void onCancelClick(Dialog_FenteTro dialog, View view) {
        dialog.dismiss();
    }
}
