/*
 * Maps the upload activity's clickable views onto its static dispatch handlers through one
 * listener class. The activity and an index are stored at construction, and onClick switches on
 * the index. Indices 0 to 3 go to back, send, attach and record, and any other value goes to
 * delete-file.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.view.View;

/** Forwards a view click to one of the activity's handlers, chosen by index. */
public final class UploadMessageClickListener implements View.OnClickListener {
    public final Act_UploadMessage message;
    public final int index;

    public UploadMessageClickListener(Act_UploadMessage act, int index) {
        this.index = index;
        this.message = act;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                Act_UploadMessage.dispatchBackClick(message, view);
                break;
            case 1:
                Act_UploadMessage.dispatchSendClick(message, view);
                break;
            case 2:
                Act_UploadMessage.dispatchAttachClick(message, view);
                break;
            case 3:
                Act_UploadMessage.dispatchRecordClick(message, view);
                break;
            // This is the default branch, so index 4 and any unexpected value both delete the
            // file.
            default:
                Act_UploadMessage.dispatchDeleteFileClick(message, view);
                break;
        }
    }
}
