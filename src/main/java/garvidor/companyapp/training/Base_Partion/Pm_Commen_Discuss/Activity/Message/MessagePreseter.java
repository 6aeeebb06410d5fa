/*
 * Runs the message-list and logout requests through the Retrofit interface on an IO thread and
 * hands each outcome back on the main thread. Outcomes go to the MessageView or UnauthorizedView
 * given at construction. Each request first calls the view's wait method, then, when the reply or
 * error arrives, removes the wait and calls one result callback. Every subscription is collected
 * in one CompositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class MessagePreseter {

    private RetrofitApiInterface retrofitApiInterface;
    private CompositeDisposable disposable;
    private MessageView messageView;
    private UnauthorizedView unauthorizedView;

    public MessagePreseter(RetrofitApiInterface retrofitApiInterface, MessageView messageView,UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.messageView = messageView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();

    }

    /**
     * Disposing cancels any request still in flight, so no callback reaches the view afterwards. A
     * CompositeDisposable stays disposed, so later subscriptions are disposed as soon as they are
     * added and this presenter cannot be reused.
     */
    public void onDestroy() {
        disposable.dispose();
    }


    /**
     * Most arguments pass straight through; the second query argument is always empty and the last
     * is fixed at 33. showWait runs synchronously before the request, so the view's state at call
     * time picks the loader.
     */
    public void GetList(String uuid, String api_token, String grade, String sort_p, String q, int domain_id, int from, String access_class,String visibility, int page,int isSent) {
        messageView.showWait();
        retrofitApiInterface.get_question(uuid, api_token, grade, "", sort_p, q, domain_id, from, access_class,visibility,page,isSent, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message> value) {
                        messageView.removeWait();
                        // Code 200 delivers the body; 401 hands over to SetLogOut. Any other code
                        // goes to onServerFailure, and for non-2xx codes Retrofit's body() is null
                        // there.
                        if (value.code() == 200) {
                            messageView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();
                        }else {
                            messageView.onServerFailure(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        messageView.removeWait();
                        messageView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike GetList, success here is 201. A 401 routes back to SetLogOut, which in Act_Message
     * returns early when the user is no longer logged in.
     */
    public void Logout(String uuid, String api_token, String device_id, String mac_address, int status) {
        unauthorizedView.showWait_logout();

        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, status, 33)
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
                        // Errors go to onFailure_logout, which in Act_Message still signs the user
                        // out locally.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
