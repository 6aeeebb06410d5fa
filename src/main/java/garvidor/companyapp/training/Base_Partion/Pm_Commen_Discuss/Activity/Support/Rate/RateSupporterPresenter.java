/*
 * Runs the supporter-rating and logout requests through RetrofitApiInterface with RxJava. The
 * network call runs on the io scheduler and results come back on the main thread. From there they
 * are passed to the two views given at construction: RateSupporterView for the vote and
 * UnauthorizedView for logout and 401 replies. Every subscription is added to one
 * CompositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class RateSupporterPresenter {

    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds every subscription made by this presenter so that onDestroy can cancel them all at
     * once.
     */
    private CompositeDisposable disposable;
    private UnauthorizedView unauthorizedView;
    private RateSupporterView voteView;


    public RateSupporterPresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView, RateSupporterView voteView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.voteView = voteView;
        disposable = new CompositeDisposable();
    }


    /**
     * Treats only status 201 as success. A 401 goes to SetLogOut, and any other code goes to
     * onServerFailure_logout.
     */
    public void Logout(String token, String uuid, String apk, String os, int versioncode){

        unauthorizedView.showWait_logout();
        // Because results come back on the main thread, the view callbacks can touch the UI
        // directly.
        retrofitApiInterface.logout(token, uuid,  apk, os,  versioncode, 33).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        if (response.code() == 201) {


                             unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401)
                             unauthorizedView.SetLogOut();
                        else
                             unauthorizedView.onServerFailure_logout(response.body());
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
     * Takes uuid before token, but passes them to supportRate as token first, then uuid; callers
     * must keep this order.
     */
    public void SetVote(String uuid,String token ,String supporter_uuid,String desc, int rate,int status){



        voteView.showWait();
        try {
        retrofitApiInterface.supportRate(token, uuid,supporter_uuid,rate,desc,status,33).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Submit>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Submit> response) {
                        voteView.removeWait();
                        // Only status 200 counts as success, so a 201 here would go to
                        // onServerFailure. A 401 is handed to unauthorizedView rather than
                        // voteView.
                        if (response.code() == 200) {

                            voteView.Responce(response.body());
                        } else if (response.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            voteView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        voteView.removeWait();
                        voteView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        } catch (NumberFormatException e) {
            Log.i("numberformat","");
        }
    }



    /**
     * After this, any subscription added to the disposed CompositeDisposable is disposed at once,
     * so calling SetVote later sends no result to the view.
     */
    public void onDestroy() {
        disposable.dispose();
    }
}
