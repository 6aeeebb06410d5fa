package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/**
 * Session callbacks that every presenter with a logout call reports to.
 */
public interface UnauthorizedView {
    void SetLogOut();

    void showWait_logout();

    void removeWait_logout();

    void Responce_logout(Ser_Status_Change response);

    void onServerFailure_logout(Ser_Status_Change response);

    void onFailure_logout(String t);
}
