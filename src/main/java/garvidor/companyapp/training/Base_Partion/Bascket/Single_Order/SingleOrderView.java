/*
 * Callbacks a single-order screen implements: waiting indicator on and off, the loaded order, a
 * server failure answer and an error message.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order;

import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.models.Obj_OrderSingle;

public interface SingleOrderView {
    void showWait();

    void removeWait();

    void get_OrderSingle(Obj_OrderSingle orderSingle);

    void onServerFailure(Obj_OrderSingle orderSingle);

    void onFailure(String appErrorMessage);
}
