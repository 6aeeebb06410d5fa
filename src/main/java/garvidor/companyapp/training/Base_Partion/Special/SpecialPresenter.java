/*
 * Fetches special offers and sends logout requests through Retrofit with RxJava, reporting results
 * to a SpecialView and an UnauthorizedView. Each request first shows a wait indicator and then
 * runs on the io scheduler. Its Response is delivered on the Android main thread, where the
 * indicator is removed before the status code chooses a callback. Every subscription goes into one
 * CompositeDisposable, so onDestroy cancels all pending calls. After that, any new subscription
 * added to the composite is disposed at once.
 */
package garvidor.companyapp.training.Base_Partion.Special;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class SpecialPresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private SpecialView specialView;
    private UnauthorizedView unauthorizedView;
    private CompositeDisposable disposable;

    public SpecialPresenter(RetrofitApiInterface retrofitApiInterface, SpecialView specialView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.specialView = specialView;
        this.unauthorizedView = unauthorizedView;

        this.disposable = new CompositeDisposable();
    }
    /**
     * Calls Get_Special_Offer with the fixed arguments 0 and 33. Every outcome is reported only to
     * specialView.
     */
    public void getSpecialOffer() {
        specialView.showWait_special_offer();

        try {
            // subscribeOn decides where the request runs, wherever it appears in the chain.
            // observeOn moves the callbacks to the main thread so they can update the view.
            retrofitApiInterface.Get_Special_Offer(0,33)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> value) {
                            specialView.removeWait_special_offer();
                            // 200 passes on the parsed body, 401 blocks the user and 409 blocks
                            // the device. Any other code, such as 500, reaches
                            // onServerFailure_special_offer with body(), which Retrofit leaves
                            // null for non-2xx replies.
                            if (value.code() == 200) {
                                specialView.Responce_special_offer(value.body());
                            } else if (value.code() == 401) {
                                specialView.blockUser();
                            }  else if (value.code() == 409) {
                                specialView.blockDevice();
                            } else {
                                specialView.onServerFailure_special_offer(value.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network and parsing errors come here instead of onNext, so the wait
                            // indicator must also be removed on this path.
                            specialView.removeWait_special_offer();
                            specialView.onFailure_special_offer(e.getMessage());
                        }

                        @Override
                        public void onComplete() { }
                    });
        } catch (NumberFormatException ignored) { Log.i("numberformat", ""); }
    }
    /**
     * Sends logout with the caller's credentials, role and a fixed 33. Success on this call is
     * 201, not 200.
     */
    public void Logout(String fingerprint, String security, String Authorization, String language , int role){
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(fingerprint, security, Authorization, language, role,33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> value) {
                        unauthorizedView.removeWait_logout();

                        if (value.code() == 201) {
                            unauthorizedView.Responce_logout(value.body());
                        } else if (value.code() == 401) {
                            // A 401 during logout still ends the session locally through SetLogOut
                            // instead of being reported as a failure.
                            unauthorizedView.SetLogOut();
                        } else {
                            unauthorizedView.onServerFailure_logout(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Disposes every subscription added above, so no callback reaches a view that is already gone.
     */
    public void onDestroy() { disposable.dispose(); }
}
