/*
 * Makes the supporter screen's two network calls: Get_List fetches one page of questions, and
 * Logout ends the session on the server. Each call first signals wait, runs its request on the IO
 * scheduler and delivers on the Android main thread, then removes wait and branches on the HTTP
 * status. All subscriptions are collected in one CompositeDisposable that onDestroy disposes.
 * After that, any new call is disposed as soon as it subscribes.
 */
package garvidor.companyapp.training.Base_Partion.Supporter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Questions;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class SupporterPresenter {

    /**
     * List results go to categoryView, while 401s and logout results go to unauthorizedView.
     * Act_Supporter passes itself for both.
     */
    private SupporterView categoryView;

    private RetrofitApiInterface retrofitApiInterface;
    private CompositeDisposable disposable;
    private UnauthorizedView unauthorizedView;

    public SupporterPresenter(RetrofitApiInterface retrofitApiInterface, SupporterView categoryView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.categoryView = categoryView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
    }

    /**
     * paging is the page asked for. pageNumber and the constant 33 are passed to the API
     * unchanged.
     */
    public void Get_List(String api_token,String uuid, String uuid_product, int paging, int pageNumber) {
        categoryView.showWait();

        retrofitApiInterface.getChatListForSupporters(api_token,uuid,uuid_product, paging, pageNumber, 33)

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Questions>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Questions> responseServer) {
                        categoryView.removeWait();
                        // Only 200 counts as success, and 401 goes to SetLogOut. Any other status
                        // goes to onServerFailure with the body, which Retrofit leaves null for
                        // unsuccessful responses.
                        if (responseServer.code() == 200) {
                            categoryView.Response(responseServer.body());

                        }
                        else if (responseServer.code() == 401) {
                            unauthorizedView.SetLogOut();
                        }  else {
                            categoryView.onServerFailure(responseServer.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //handle the error case
                        categoryView.removeWait();
                        // removeWait comes first so the loading overlay is gone before the retry
                        // layout shows.
                        categoryView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void Logout(String uuid,String token,String imei,String mac,int pageNumber) {
        unauthorizedView.showWait_logout();

        retrofitApiInterface.logout(uuid,token, imei,mac, pageNumber, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> responseServer) {
                        unauthorizedView.removeWait_logout();
                        // Logout succeeds only on 201, so a 200 would go to
                        // onServerFailure_logout.
                        if (responseServer.code() == 201) {
                            unauthorizedView.Responce_logout(responseServer.body());
                        }
                        else if (responseServer.code() == 401) {
                            // A 401 here calls SetLogOut again. In Act_Supporter, the isLoggedIn
                            // check stops this from looping once the session is cleared.
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(responseServer.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //handle the error case
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Disposing cancels all requests still in flight, so no callback reaches a destroyed view.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
