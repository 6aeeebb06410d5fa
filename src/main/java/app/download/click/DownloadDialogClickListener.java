/*
 * Forwards a view click to one of five static Dialog_Clickdl handlers, passing the dialog and the
 * clicked view. Both fields are final, so a listener keeps one action for its lifetime.
 */
package app.download.click;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Download.Dialog.Dialog_Clickdl;

public final class DownloadDialogClickListener implements View.OnClickListener {

    public final Dialog_Clickdl dialog;
    public final int action;

    public DownloadDialogClickListener(Dialog_Clickdl dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Codes 0 to 3 reach download, play online, cancel and delete. Code 4 or any other value,
        // negatives included, reaches onOpenClick.
        switch (action) {
            case 0: {
                Dialog_Clickdl.onDownloadClick(dialog, v);
                break;
            }
            case 1: {
                Dialog_Clickdl.onPlayOnlineClick(dialog, v);
                break;
            }
            case 2: {
                Dialog_Clickdl.onCancelClick(dialog, v);
                break;
            }
            case 3: {
                Dialog_Clickdl.onDeleteClick(dialog, v);
                break;
            }
            default: {
                Dialog_Clickdl.onOpenClick(dialog, v);
                break;
            }
        }
    }
}
