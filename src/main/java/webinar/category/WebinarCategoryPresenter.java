/*
 * Runs the network calls for the webinar category screen through RxJava: each request does its
 * work on the io scheduler, delivers on the Android main thread, and routes the HTTP status to the
 * matching TView or UnauthorizedView callback. Every subscription is added to one
 * CompositeDisposable, so a single onDestroy call cancels all requests still in flight.
 */
package webinar.category;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class WebinarCategoryPresenter {

    //Component
    private RetrofitApiInterface retrofitApiInterface;

    /**
     * Both views are supplied by the caller; the category activity passes itself for each.
     */
    private TView tView;
    private UnauthorizedView unauthorizedView;

    //Defines
    private CompositeDisposable disposable;

    public WebinarCategoryPresenter(RetrofitApiInterface retrofitApiInterface, TView tView,
                                    UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.tView = tView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    public void Get_List(int mode_cat) {
        // showWait runs on the calling thread before the request starts; onNext and onError both
        // call removeWait before anything else, so the loading layout is cleared on either path.
        tView.showWait();
        retrofitApiInterface.getcategoryList(2, mode_cat, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Category>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable lets onDestroy cancel this request; once the
                        // composite is disposed, RxJava disposes any further one added to it at
                        // once.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Category> ser_categoryResponse) {
                        tView.removeWait();
                        // Only 200 counts as success here; any other 2xx code, such as 201, falls
                        // through to onServerFailure together with its body.
                        if (ser_categoryResponse.code() == 200) {
                            tView.Response(ser_categoryResponse.body());
                        } else if (ser_categoryResponse.code() == 401) {
                            // A 401 starts the logout flow instead of showing an error.
                            unauthorizedView.SetLogOut();
                        } else {
                            tView.onServerFailure(ser_categoryResponse.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        tView.removeWait();
                        tView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void Logout(String uuid, String api_token, String device_id, String mac_address, int device_type) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, device_type, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> ser_status_changeResponse) {
                        unauthorizedView.removeWait_logout();
                        // Logout success is 201, unlike the 200 expected by the list request.
                        if (ser_status_changeResponse.code() == 201) {
                            unauthorizedView.Responce_logout(ser_status_changeResponse.body());
                        } else if (ser_status_changeResponse.code() == 401) {
                            // A 401 on the logout call goes back to SetLogOut; the category
                            // activity returns early there once its session has been cleared,
                            // which ends the cycle.
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(ser_status_changeResponse.body());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * After this the presenter cannot run further requests, since the disposed CompositeDisposable
     * cancels any new subscription immediately.
     */
    public void onDestroy() {
        disposable.dispose();
    }

}
