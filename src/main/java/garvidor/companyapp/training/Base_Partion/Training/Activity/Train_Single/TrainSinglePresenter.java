/*
 * Sends a logout request through RetrofitApiInterface and reports the outcome to an
 * UnauthorizedView. Logout first shows the view's logout wait state. The request runs on the
 * RxJava IO scheduler and its callbacks run on the Android main thread, where the wait state is
 * removed and the HTTP status picks which view method gets the result. Each subscription goes into
 * a shared CompositeDisposable, so onDestroy cancels a request still in flight and should be the
 * last call on this presenter.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class TrainSinglePresenter {

    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Collects the subscription of every Logout call; once it is disposed, RxJava disposes
     * anything added to it at once, so a Logout after onDestroy delivers nothing.
     */
    private CompositeDisposable disposable;
    private UnauthorizedView unauthorizedView;

    public TrainSinglePresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView UnauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = UnauthorizedView;
        disposable = new CompositeDisposable();
    }

    /* fun Logout */
    public void Logout(String token, String device_id, String api_key, String device_name, int status) {

        unauthorizedView.showWait_logout();

        retrofitApiInterface.logout(token, device_id, api_key, device_name, status, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> status_changeResponse) {

                        unauthorizedView.removeWait_logout();
                        // A 201 passes the parsed body to Responce_logout, and a 401 calls
                        // SetLogOut with no body. Every other code, including 200, goes to
                        // onServerFailure_logout, where for a non-2xx code Retrofit's body() is
                        // null.
                        if (status_changeResponse.code() == 201) {
                            unauthorizedView.Responce_logout(status_changeResponse.body());
                        } else if (status_changeResponse.code() == 401) {

                            unauthorizedView.SetLogOut();

                        } else {
                            unauthorizedView.onServerFailure_logout(status_changeResponse.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {


                        // Reached on transport or conversion failures, not on HTTP error codes,
                        // which arrive in onNext; getMessage() may be null.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    /* end fun */

    /* fun onDestroy */
    public void onDestroy() {
        disposable.dispose();
    }
    /* end fun */

}
