/*
 * Callbacks Act_UploadMessage implements for UploadMessagePresenter: one group for creating the
 * message, and one, the _upload methods plus onFinish and showWait_percent, for the file upload
 * that can come before it.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;

public interface UploadMessageView {
    void showWait();

    void removeWait();

    void Create_Message(Ser_Message_Store response);

    void onServerFailure(Ser_Message_Store response);

    void onFailure(String appErrorMessage);

    void showWait_upload();

    void removeWait_upload();

    void Upload_Message(Ser_Upload_File response);

    void onServerFailure_upload(Ser_Upload_File response);

    void onFailure_upload(String appErrorMessage);

    void onFinish();

    void showWait_percent(int percent);
}
