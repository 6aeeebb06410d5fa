/*
 * Fetches one page of courses and runs logout over Retrofit with RxJava, routing each result to a
 * view by HTTP status. Both requests show a wait state first. The network call runs on the io
 * scheduler and callbacks arrive on the main thread. Each callback clears the wait state before
 * dispatching. Every subscription goes into one shared CompositeDisposable, which onDestroy
 * disposes. Once disposed, the composite disposes anything added later at once, so the presenter
 * is not usable after onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingTypePresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private Frg_TrainingTypeView courseInformationView;
    private UnauthorizedView unauthorizedView;
    private ClsSharedPreference sharedPreference;
    private Context contInst;

    private CompositeDisposable disposable;



    public Frg_TrainingTypePresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingTypeView courseInformationView, Context contInst, UnauthorizedView unauthorized) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView = unauthorized;
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable=new CompositeDisposable();

    }

    public void get_list_course(String token, String lang, String type, int cat_id, int page, int pageSize)
    {
        courseInformationView.showWait();
        // The empty string and 33 are fixed arguments of get_course. subscribeOn moves the request
        // off the main thread, and observeOn brings the callbacks back to it so they can touch
        // views.
        retrofitApiInterface.get_course(token,lang,type,"",cat_id,page,pageSize,33).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Products_Single>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets onDestroy cancel an in-flight request so no
                // callback reaches a destroyed view.
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Products_Single> response) {
                courseInformationView.removeWait();
                // Only 200 counts as success, and 401 forces logout. Any other code passes body()
                // to onServerFailure. Retrofit leaves body() null for non-2xx responses, so that
                // argument is null there.
                if (response.code() == 200) {
                    courseInformationView.Response(response.body());
                } else if(response.code()==401) {
                    unauthorizedView.SetLogOut();
                }else {
                    courseInformationView.onServerFailure(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                // onError covers transport or parsing failures rather than HTTP codes.
                // Throwable.getMessage() may be null.
                courseInformationView.removeWait();
                courseInformationView.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void Logout(String token, String lang, String version, String os, int token_firebase) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(token,lang,version,os,token_firebase,33).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> response) {
                unauthorizedView.removeWait_logout();
                // Success here is 201, not 200 as in get_list_course, so a 200 reply falls through
                // to onServerFailure_logout.
                if (response.code() == 201) {
                    unauthorizedView.Responce_logout(response.body());
                } else if (response.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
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

    public void onDestroy() {
        // Cancels both kinds of pending requests at once because they share the composite.
        disposable.dispose();
    }
}
