/*
 * Loads the user's training list and sends logout requests through RetrofitApiInterface, running
 * each call on the IO scheduler and delivering its result on the Android main thread. List results
 * go to MyTrainsView, and logout results go to UnauthorizedView. A 401 from either request calls
 * unauthorizedView.SetLogOut. Every subscription is kept in one CompositeDisposable, so calling
 * onDestroy when the screen closes cancels whatever is still pending.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class MyTrainsPresenter {

    private MyTrainsView myTrainsView;
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Shared by both requests; created once in the constructor and disposed only in onDestroy.
     */
    private CompositeDisposable disposable;
    private UnauthorizedView unauthorizedView;

    public MyTrainsPresenter(RetrofitApiInterface retrofitApiInterface, MyTrainsView myTrainsView , UnauthorizedView unauthorizedView){
        this.retrofitApiInterface = retrofitApiInterface;
        this.myTrainsView = myTrainsView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Shows the wait state, then requests the "my_training" list; is_active and page are passed to
     * the API unchanged.
     */
    public void Get_mytrains_list(String uuid, String access_token,int is_active,int page){
        myTrainsView.showWait();

        // subscribeOn puts the network call on the IO scheduler; observeOn delivers every callback
        // below on the main thread, where the view methods touch UI.
        retrofitApiInterface.get_mytraining_list(uuid,access_token,"my_training",is_active,page ,33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the subscription here is what lets onDestroy cancel an
                        // unfinished request.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products> response) {
                        // The wait state is cleared before branching, so it goes away for every
                        // status code.
                        myTrainsView.removeWait();
                        // Only 200 counts as success; 401 hands off to the logout flow, and any
                        // other code passes the body to onServerFailure.
                        if(response.code() == 200){
                            myTrainsView.Response(response.body());
                        }else if(response.code() == 401){
                            unauthorizedView.SetLogOut();
                        }else{
                            myTrainsView.onServerFailure(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors raised by the stream, as opposed to HTTP status codes, arrive
                        // here, and only their message text reaches the view.
                        myTrainsView.removeWait();
                        myTrainsView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pattern as the list request, but all callbacks go to unauthorizedView, and success here
     * is status 201 rather than 200.
     */
    public void Logout(String uuid, String accessToken, String deviceId, String deviceMac, int isAutoLogout) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid,accessToken,deviceId,deviceMac,isAutoLogout,33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // 201 is the only success code for logout; 401 calls SetLogOut again, and
                        // other codes go to onServerFailure_logout.
                        if(response.code() == 201){
                            unauthorizedView.Responce_logout(response.body());
                        }else if(response.code() == 401){
                            unauthorizedView.SetLogOut();
                        }else{
                            unauthorizedView.onServerFailure_logout(response.body());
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
     * Disposes every subscription added above; the disposable is not recreated, so later
     * subscriptions added to it are disposed at once.
     */
    public void onDestroy() {
        disposable.dispose();
    }

}
