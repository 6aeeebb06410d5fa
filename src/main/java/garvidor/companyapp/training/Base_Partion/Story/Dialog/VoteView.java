/*
 * Callbacks through which VotePresenter reports waiting, the result and failures to Dialog_Vote.
 */
package garvidor.companyapp.training.Base_Partion.Story.Dialog;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

public interface VoteView {
    void showWait();

    void removeWait();

    void Responce(Ser_Status_Change ser_status_change);

    void onServerFailure(Ser_Status_Change ser_status_change);

    void onFailure(String message);
}
