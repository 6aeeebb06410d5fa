package garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians;

import garvidor.companyapp.training.BaseModel.Ser_Products;

/**
 * Callbacks of MyTrainsPresenter, delivered on the main thread.
 */
public interface MyTrainsView {
    void showWait();
    void removeWait();
    void Response(Ser_Products response);
    void onServerFailure(Ser_Products response);
    void onFailure(String appErrorMessage);
}
