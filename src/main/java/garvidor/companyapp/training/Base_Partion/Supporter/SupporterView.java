/*
 * Callbacks through which SupporterPresenter reports a list request: showWait before it, then
 * removeWait and one result, except on 401.
 */
package garvidor.companyapp.training.Base_Partion.Supporter;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Questions;

public interface SupporterView {

    void Response(Ser_Questions response);

    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Questions response);

}
