/*
 * Screen callbacks the presenter uses: wait states around a request, then the response or one
 * failure path.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate;

import garvidor.companyapp.training.BaseModel.Ser_Submit;

public interface RateSupporterView {
    void showWait();
    void removeWait();
    void onFailure(String getlocalizedMessage);
    void onServerFailure(Ser_Submit response);
    void Responce(Ser_Submit response);
}
