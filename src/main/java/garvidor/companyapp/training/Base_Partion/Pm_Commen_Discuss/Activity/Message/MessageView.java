/*
 * Callbacks a list screen implements for the message presenter: the wait state, a parsed response,
 * a server-side failure, or a failure with a message.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;

public interface MessageView {
    void showWait();

    void removeWait();

    void Response(Ser_Message response);

    void onServerFailure(Ser_Message response);

    void onFailure(String appErrorMessage);
}
