/*
 * Fetches one order's details and performs logout through Retrofit with RxJava. Each request runs
 * on the io scheduler and delivers to the Android main thread, where the view callbacks touch the
 * UI. Each call first shows a wait indicator, clears it on the response or error, and routes by
 * HTTP status to SingleOrderView or UnauthorizedView. Every subscription joins one
 * CompositeDisposable that onDestroy disposes. The presenter should not be reused after that,
 * because a disposed CompositeDisposable immediately disposes anything added later.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.models.Obj_OrderSingle;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class SingleOrderPresenter {

    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Collects every request subscription so a single dispose in onDestroy cancels all of them
     * that are still in flight.
     */
    private CompositeDisposable disposable;
    private SingleOrderView singleOrderView;
    private UnauthorizedView unauthorizedView;
    private Context context;

    public SingleOrderPresenter(Context context,
                                RetrofitApiInterface retrofitApiInterface,
                                SingleOrderView singleOrderView,
                                UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.singleOrderView = singleOrderView;
        this.unauthorizedView = unauthorizedView;
        this.context = context;
        disposable = new CompositeDisposable();
    }

    /**
     * After this, pending requests deliver nothing, so a wait indicator that is still showing is
     * not removed by this presenter.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Logout succeeds only on HTTP 201. Any other answer, a 401 included, logs out locally.
     */
    public void Logout(String phone, String step, String secretkey, String step2, int id) {

        unauthorizedView.showWait_logout();
        // subscribeOn puts the network call on the io pool and observeOn moves the callbacks to
        // the main thread; the order of these two operators in the chain does not change that.
        retrofitApiInterface.logout(phone,
                step, secretkey, step2, id, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {

                        // Cleared before branching, so each response path, success or failure,
                        // hides the indicator.
                        unauthorizedView.removeWait_logout();

                        // Only status 201 counts as success. Retrofit's body() is null for non-2xx
                        // responses, so onServerFailure_logout usually receives null.
                        if (value.code() == 201)
                            unauthorizedView.Responce_logout(value.body());
                        else
                            unauthorizedView.onServerFailure_logout(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Transport or parsing errors land here with no Response, so only the
                        // exception message reaches the view.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Same flow as Logout, but the result goes to SingleOrderView and a 401 becomes a logout
     * request.
     */
    public void getInfo(String user_id, String device_id, String order_id, int id) {

        singleOrderView.showWait();
        retrofitApiInterface.get_orderSingle(user_id,
                device_id, order_id, id, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Obj_OrderSingle>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Obj_OrderSingle> value) {

                        singleOrderView.removeWait();

                        // A 401 calls only SetLogOut and skips onServerFailure. Any status other
                        // than 200 and 401, including other 2xx codes, goes to onServerFailure
                        // with a body that is null for non-2xx.
                        if (value.code() == 200)
                            singleOrderView.get_OrderSingle(value.body());
                        else if (value.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            singleOrderView.onServerFailure(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {

                        singleOrderView.removeWait();
                        // The wait indicator is cleared here too, so a failed request does not
                        // leave it spinning.
                        singleOrderView.onFailure(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

}
