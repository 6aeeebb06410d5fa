/*
 * Sends the login request for Act_Login and turns its result into LoginView callbacks. login calls
 * ShowWait first, runs store_number on an IO thread and delivers the result on the main thread,
 * where RemoveWait runs before the outcome callback. Subscriptions are collected so that onDestroy
 * can cancel pending ones.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class LoginPresenter {
    private Context context;
    private final LoginView loginView;
    private CompositeDisposable compositeDisposable;
    private RetrofitApiInterface retrofitApiInterface;

    public LoginPresenter(LoginView loginView, RetrofitApiInterface retrofitApiInterface) {
        this.loginView = loginView;
        this.retrofitApiInterface = retrofitApiInterface;
        compositeDisposable = new CompositeDisposable();
    }

    public void login(String phoneCode, String phoneNumber, String sendStragy, String device_id, String macAdress
            , int login) {
        loginView.ShowWait();
        // The argument order differs from this method's own: the number comes before the code, and
        // sendStragy carries "sms", "whatsapp" or "bale" from Act_Login.
        retrofitApiInterface.store_number(phoneNumber, phoneCode, sendStragy, device_id,
                macAdress, login, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        loginView.RemoveWait();


                        // Because the stream emits Retrofit Response objects, non-2xx status codes
                        // arrive here rather than in onError. Each known code maps to one
                        // callback, and any other code goes to OnServerFailure.
                        if (response.code() == 406) {
                            loginView.IncorrectPhone();
                        } else if (response.code() == 413) {
                            loginView.limitedUser();
                        } else if (response.code() == 401) {
                            loginView.onBlockedUser();
                        } else if (response.code() == 201 || response.code() == 200) {
                            loginView.Response(response.body());
                        } else if (response.code() == 409) {
                            loginView.onBlockedDevice();
                        } else if (response.code() == 502) {
                            loginView.failure_Sending_Sms();
                        } else {
                            loginView.OnServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This path covers network or conversion failures; the view receives only
                        // the exception's message.
                        loginView.RemoveWait();
                        loginView.OnFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        // Disposing stops pending results from reaching the view. A disposed CompositeDisposable
        // also disposes anything added to it later, so login has no effect on the view after this
        // call.
        compositeDisposable.dispose();
    }
}
