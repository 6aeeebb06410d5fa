/*
 * Contract the training-type presenter reports through: wait indicator on and off, a course page,
 * a server error answer, or a failure message.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;

/**
 * Callbacks of Frg_TrainingTypePresenter, delivered on the main thread.
 */
public interface Frg_TrainingTypeView {
    void showWait();
    void removeWait();
    void Response(Ser_Products_Single response);
    void onServerFailure(Ser_Products_Single response);
    void onFailure(String appErrorMessage);
}
