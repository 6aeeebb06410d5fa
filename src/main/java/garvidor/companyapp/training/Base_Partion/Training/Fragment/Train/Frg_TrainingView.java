/*
 * Callbacks the training presenter uses to report course-list, favorite and
 * subscription-activation results, each group with a show/remove wait pair around its outcome
 * callbacks. The activation group has no server-failure variant, so a non-success status other
 * than 401 arrives through onFailureActiveSubscription as a null message.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

public interface Frg_TrainingView {
    void showWait();
    void removeWait();
    void Response(Ser_Products_Single response);
    void onFailure(String appErrorMessage);
    void onServerFailure(Ser_Products_Single response);

    void showWaitFav();
    void removeWaitFav();
    void Favorite_Store(Ser_Favorite_Store response);
    void onFailureFav(String appErrorMessage);
    void onServerFailureFav(Ser_Favorite_Store response);

    void showWaitActiveSubscription();
    void removeWaitActiveSubscription();
    void responseActiveSubscription(Ser_Status_Change response);
    void onFailureActiveSubscription(String appErrorMessage);
}
