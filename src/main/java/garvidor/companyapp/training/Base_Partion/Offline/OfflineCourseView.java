/*
 * Callbacks by which OfflineCoursePresenter reports waiting, success, server error responses and
 * transport failures.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;

public interface OfflineCourseView {
    void showWait();
    void removeWait();
    void onFailure(String appErrorMessage);
    void onServerFailure(Ser_Products_Single response);

    void Response(Ser_Products_Single body);
}
