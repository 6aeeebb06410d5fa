/*
 * Callbacks a login screen implements: showing and removing the wait state, the server's status
 * answer, and one method for each failure outcome.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

public interface LoginView {
    void ShowWait();

    void RemoveWait();

    void Response(Ser_Status_Change status_change);

    void OnServerFailure(Ser_Status_Change status);

    void OnFailure(String message);

    void IncorrectPhone();

    void limitedUser();

    void onBlockedUser();

    void onBlockedDevice();

    void failure_Sending_Sms();
}
