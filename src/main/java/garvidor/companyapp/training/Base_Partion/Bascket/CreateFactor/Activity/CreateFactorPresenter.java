/*
 * Holds the API, a CreateFactorView and an UnauthorizedView, and runs the invoice screen's five
 * requests through the shared request helper: fetch the order, apply a code, check the order, pay,
 * and pay from the wallet. Each method first shows its own wait, and the helper removes that same
 * wait before routing the answer. A 200 goes to the success callback, a 401 to SetLogOut, other
 * codes to the server-failure callback and transport errors to the failure callback. All
 * subscriptions go into one CompositeDisposable, so onDestroy cancels every pending call at once.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.SingleOrderPresenter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import static garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter.request;

/**
 * Invoice requests: the order and its lines, a discount code, the order check and the payment.
 * Each wait is removed before its result is handed on.
 */
public class CreateFactorPresenter {

    private RetrofitApiInterface api;
    private CreateFactorView view;
    private UnauthorizedView unauthorizedView;
    private SingleOrderPresenter logoutPresenter;
    private CompositeDisposable disposable = new CompositeDisposable();

    public CreateFactorPresenter(Context context, RetrofitApiInterface api, CreateFactorView view, UnauthorizedView unauthorizedView) {
        this.api = api;
        this.view = view;
        this.unauthorizedView = unauthorizedView;
        // Built only so its Logout can be reused; its view argument is null here.
        logoutPresenter = new SingleOrderPresenter(context, api, null, unauthorizedView);
    }

    /**
     * page is passed through unchanged to choose which page of the order's lines comes back with
     * it.
     */
    public void getInfo(String api_token, String uuid, String order_uuid, int page) {
        view.showWait();
        request(disposable, unauthorizedView::SetLogOut, api.get_factor(api_token, uuid, order_uuid, page, 33),
                view::removeWait, view::Get_Responce, view::onServerFailure, view::onFailure);
    }

    /**
     * Uses its own wait and callbacks, so applying a code does not touch the order wait.
     */
    public void get_code(String api_token, String uuid, String code, String order_uuid, int mode) {
        view.showWaitcode();
        request(disposable, unauthorizedView::SetLogOut, api.get_code(api_token, uuid, code, order_uuid, mode, 33),
                view::removeWaitcode, view::Get_Responcecode, view::onServerFailurecode, view::onFailurecode);
    }

    public void check_order(String api_token, String uuid, String order_uuid, String name, String family, String mobile, String note, int mode) {
        view.showWaitCheckOrder();
        request(disposable, unauthorizedView::SetLogOut, api.check_order(api_token, uuid, order_uuid, name, family, mobile, note, mode, 33),
                view::removeWaitCheckOrder, view::Check_Order, view::onServerFailureCheckOrder, view::onFailureCheckOrder);
    }

    /**
     * An accepted payment that needs no gateway (no url) is complete at once: Go_Payment_code.
     */
    public void go_payment(String api_token, String uuid, String product_uuid, String order_uuid, int gateway, String extra,
                           String code, String name, String family, String mobile, String note, int mode) {
        view.showWaitCheckPay();
        // Transport errors reuse onFailureCheckOrder, because the view has no separate payment
        // error callback.
        request(disposable, unauthorizedView::SetLogOut, api.go_payment(api_token, uuid, product_uuid, order_uuid, gateway, extra, code, name, family, mobile, note, mode, 33),
                view::removeWaitCheckPay, (Ser_Submit_Payment body) -> {
                    // Example: status true with url null or "" goes to Go_Payment_code. Status
                    // true with a url, or any false status, goes to Go_Payment with the body as
                    // is.
                    if (body.isStatus() && (body.getUrl() == null || body.getUrl().isEmpty()))
                        view.Go_Payment_code(body);
                    else
                        view.Go_Payment(body);
                }, view::onServerFailurePayment, view::onFailureCheckOrder);
    }

    /**
     * Wallet payment has its own wait and callbacks, separate from go_payment's.
     */
    public void submit_payment_wallet(String api_token, String uuid, String order_uuid, String product_uuid, String code, int mode) {
        view.showWaitWallet();
        request(disposable, unauthorizedView::SetLogOut, api.submit_payment_wallet(api_token, uuid, order_uuid, product_uuid, code, mode, 33),
                view::removeWaitWallet, view::Go_Wllet_Buy, view::onServerFailureWllet, view::onFailureWallet);
    }

    public void Logout(String uuid, String api_token, String deviceId, String mac, int mode) {
        logoutPresenter.Logout(uuid, api_token, deviceId, mac, mode);
    }

    /**
     * Disposes all pending calls. A CompositeDisposable disposes anything added after this point
     * immediately, so the presenter cannot be reused afterwards.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
