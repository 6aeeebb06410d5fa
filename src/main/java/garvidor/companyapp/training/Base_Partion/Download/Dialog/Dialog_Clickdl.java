/*
 * Dialog acting on one server file path. The constructor gives each of five views a
 * DownloadDialogClickListener carrying an action code, and the static on...Click handlers receive
 * the dialog itself. Download passes the raw path and its Global-encoded name to the downloading
 * screen. Online play prefixes the stored file URL. Open and delete find the local copy through
 * the encoded name.
 */
package garvidor.companyapp.training.Base_Partion.Download.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

import app.download.click.DownloadDialogClickListener;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Channel.Dialog.Dialog_Downloading;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Choices for one server file (path without the file_url prefix): download it, play it online,
 * delete the downloaded copy, open the downloaded copy, or cancel.
 */
public class Dialog_Clickdl extends Dialog {
    private final String path;

    public Dialog_Clickdl(Context context, String path) {
        super(context);
        this.path = path;
        setContentView(R.layout.dialog_clickdl);
        // An id's index in this array is the code its listener gets: 0 download, 1 play online, 2
        // cancel, 3 delete, 4 open. Reordering the array changes the code each view sends.
        int[] ids = {R.id.tv_download, R.id.tv_play_online, R.id.tv_cancel, R.id.tv_delete, R.id.tv_open};
        for (int i = 0; i < ids.length; i++)
            findViewById(ids[i]).setOnClickListener(new DownloadDialogClickListener(this, i));
    }

    private File localFile() {
        // The lookup goes by the encoded name, not the raw path. Callers check for null before
        // using the result.
        return Global.getProviderFindFile(getContext()).getFileByType(Global.namefileEncrtput(path), -1);
    }

    private void play(String fileName, String type) {
        getContext().startActivity(new Intent(getContext(), Act_VideoPlayer.class)
                .putExtra("file_name", fileName).putExtra("type", type));
    }

    /**
     * Dismisses first so the dialog is gone before the downloading screen opens. text and
     * channel_name are sent as empty strings.
     */
    public static void onDownloadClick(Dialog_Clickdl dialog, View view) {
        dialog.dismiss();
        dialog.getContext().startActivity(new Intent(dialog.getContext(), Dialog_Downloading.class)
                .putExtra("link", dialog.path)
                .putExtra("name_file", Global.namefileEncrtput(dialog.path))
                .putExtra("text", "")
                .putExtra("channel_name", ""));
    }

    public static void onPlayOnlineClick(Dialog_Clickdl dialog, View view) {
        dialog.dismiss();
        // Streams from the stored base URL joined to the path. For example, path "v/a.mp4" plays
        // file_url followed by "v/a.mp4".
        dialog.play(new ClsSharedPreference(dialog.getContext()).get_file_url() + dialog.path, "online");
    }

    public static void onCancelClick(Dialog_Clickdl dialog, View view) {
        dialog.dismiss();
    }

    public static void onDeleteClick(Dialog_Clickdl dialog, View view) {
        // The database row is removed even when no local file is found. The row is keyed by the
        // raw path, not the encoded file name.
        File file = dialog.localFile();
        if (file != null) file.delete();
        DbAdapter db = new DbAdapter(dialog.getContext());
        db.open();
        db.DELETE_BYID_File(dialog.path);
        db.close();
        dialog.dismiss();
    }

    public static void onOpenClick(Dialog_Clickdl dialog, View view) {
        dialog.dismiss();
        File file = dialog.localFile();
        if (file != null) dialog.play(Uri.fromFile(file).toString(), "offline");
    }
}
