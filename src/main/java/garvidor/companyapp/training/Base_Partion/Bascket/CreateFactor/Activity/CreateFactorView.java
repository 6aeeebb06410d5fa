/*
 * Callbacks the invoice screen implements for CreateFactorPresenter, grouped by request: a
 * show/remove wait pair plus result handlers for each of the five calls. For each call the
 * presenter invokes show first, and invokes remove before it hands on the result.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;

public interface CreateFactorView {
    void showWait();

    void removeWait();

    void Get_Responce(Ser_Create_factor ser_create_factor);

    void onServerFailure(Ser_Create_factor ser_create_factor);

    void onFailure(String message);

    void showWaitcode();

    void removeWaitcode();

    void Get_Responcecode(Ser_Status_Change ser_status_change);

    void onServerFailurecode(Ser_Status_Change ser_status_change);

    void onFailurecode(String message);

    void showWaitCheckOrder();

    void removeWaitCheckOrder();

    void Check_Order(Ser_Check_BascketList ser_check_bascketList);

    void onServerFailureCheckOrder(Ser_Check_BascketList ser_check_bascketList);

    /**
     * Also receives transport errors from the payment request.
     */
    void onFailureCheckOrder(String message);

    void showWaitCheckPay();

    void removeWaitCheckPay();

    /**
     * Gets every payment answer that is not an accepted one without a url, including those whose
     * status is false.
     */
    void Go_Payment(Ser_Submit_Payment ser_submit_payment);

    /**
     * Called instead of Go_Payment when the payment is accepted and there is no url to open.
     */
    void Go_Payment_code(Ser_Submit_Payment ser_submit_payment);

    void onServerFailurePayment(Ser_Submit_Payment ser_submit_payment);

    void showWaitWallet();

    void removeWaitWallet();

    void Go_Wllet_Buy(Ser_Submit_Payment ser_submit_payment);

    void onServerFailureWllet(Ser_Submit_Payment ser_submit_payment);

    void onFailureWallet(String message);
}
