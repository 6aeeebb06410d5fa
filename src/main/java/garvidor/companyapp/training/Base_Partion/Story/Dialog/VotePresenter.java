/*
 * Sends a product vote and a logout request through Retrofit with RxJava, reporting to a VoteView
 * and an UnauthorizedView. Both calls show a wait indicator and run on the io scheduler. The
 * Response is delivered on the Android main thread, where the indicator is removed before the
 * status code chooses a callback. All subscriptions share one CompositeDisposable, which onDestroy
 * disposes. That cancels pending requests and disposes any later subscription as soon as it is
 * added.
 */
package garvidor.companyapp.training.Base_Partion.Story.Dialog;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class VotePresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private VoteView voteView;
    private UnauthorizedView unauthorizedView;
    private CompositeDisposable disposable;

    public VotePresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView, VoteView voteView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.voteView = voteView;

        this.disposable = new CompositeDisposable();

    }
    /**
     * Sends vote for item id with the caller's credentials and a fixed 33. A 401 here logs the
     * user out through unauthorizedView instead of calling voteView.
     */
    public void SetVote(String fingerprint, String security, String authorization, String language , int id, int vote){
        voteView.showWait();
        try {
            // subscribeOn sends the request to the io scheduler, and observeOn brings results back
            // to the main thread so views can be updated.
            retrofitApiInterface.productVote(fingerprint, security, authorization, language, id, vote ,33)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Status_Change>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Status_Change> value) {
                            voteView.removeWait();

                            // 200 passes the body to Responce and 401 calls SetLogOut. Any other
                            // code, such as 422, reaches onServerFailure with body(), which
                            // Retrofit leaves null for non-2xx replies.
                            if (value.code() == 200) {
                                voteView.Responce(value.body());
                            } else if (value.code() == 401) {
                                unauthorizedView.SetLogOut();
                            } else {
                                voteView.onServerFailure(value.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors skip onNext, so the indicator is also cleared here before the
                            // message is shown.
                            voteView.removeWait();
                            voteView.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() { }
                    });
        } catch (NumberFormatException ignored) { Log.i("numberformat", ""); }
    }

    /**
     * Logout success is 201, not 200. A 401 still clears the local session through SetLogOut.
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
     * Call this from the owning screen's teardown so pending requests are cancelled and no
     * callback reaches a destroyed view.
     */
    public void onDestroy() { disposable.dispose(); }
}
