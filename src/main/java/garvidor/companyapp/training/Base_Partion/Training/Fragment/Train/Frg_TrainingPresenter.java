/*
 * Presenter for a training fragment that makes four server calls through RetrofitApiInterface:
 * logout, subscription activation, storing a favorite and loading a page of courses. It reports
 * each outcome to Frg_TrainingView, or to UnauthorizedView for logout and for any 401 reply. Every
 * call follows the same path: show a wait indicator, subscribe on the io scheduler so the request
 * runs off the main thread, deliver the reply on the Android main thread, hide the indicator, then
 * branch on the HTTP status code. All subscriptions are collected in one CompositeDisposable, and
 * onDestroy disposes it to cancel requests still in flight.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingPresenter {

    private Frg_TrainingView courseInformationView;
    private UnauthorizedView unauthorizedView;
    private RetrofitApiInterface retrofitApiInterface;
    private ClsSharedPreference sharedPreference;
    /**
     * Holds every request subscription this presenter makes. Once onDestroy has disposed it,
     * RxJava disposes any subscription added later straight away, so a request started after
     * onDestroy never delivers a result.
     */
    private CompositeDisposable disposable;
    private Context contInst;

    public Frg_TrainingPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingView courseInformationView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView = unauthorizedView;
        this.sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }


    /**
     * Sends the logout request and routes the reply to UnauthorizedView. Only status 201 counts as
     * success, so a 200 reply goes to onServerFailure_logout along with its parsed body. A 401
     * triggers SetLogOut instead of either callback.
     */
    public void Logout(String activ_code, String dtoken, String fk_user, String token, int handshake) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(activ_code, dtoken, fk_user, token, handshake, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable here is what lets onDestroy cancel this
                        // request.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // The wait indicator is hidden before branching, so it is cleared
                        // whichever of the three status outcomes follows.
                        unauthorizedView.removeWait_logout();
                        if (response.code() == 201)
                            unauthorizedView.Responce_logout(response.body());
                        else if (response.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            unauthorizedView.onServerFailure_logout(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport failures and conversion exceptions arrive here instead of
                        // onNext, so the indicator must be cleared here too. The message passed on
                        // may be null for exceptions created without one.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }



    /**
     * Cancels every pending request, so no callback reaches the view after teardown. Call it from
     * the owning fragment's teardown and start no new calls afterwards, because they would be
     * cancelled immediately.
     */
    public void onDestroy() {
        disposable.dispose();

    }


    /**
     * Requests activation of a subscription. Unlike Logout, it accepts both 200 and 201 as
     * success. Any other status except 401 reaches onFailureActiveSubscription with a null
     * message, so the view must accept null there.
     */
    public void activeSubscription(String fk, String user, String duration, int handshake) {
        courseInformationView.showWaitActiveSubscription();
        retrofitApiInterface.activeSubscription(fk, user, duration, handshake, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // Hiding the indicator first means it is also cleared when the reply is a
                        // 401 and the user is logged out.
                        courseInformationView.removeWaitActiveSubscription();
                        if (response.code() == HttpURLConnection.HTTP_OK || response.code() == HttpURLConnection.HTTP_CREATED)
                            courseInformationView.responseActiveSubscription(response.body());
                        else if (response.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            courseInformationView.onFailureActiveSubscription(null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseInformationView.removeWaitActiveSubscription();
                        courseInformationView.onFailureActiveSubscription(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Stores a favorite. Only 200 counts as success, so a 201 reply would be reported through
     * onServerFailureFav. This call uses its own show/remove wait pair, separate from the course
     * list's pair.
     */
    public void set_favotite(String fk_user, String authentication_type, String id_favorite, int type, int handshake) {
        courseInformationView.showWaitFav();
        retrofitApiInterface.favorite_store(fk_user, authentication_type, id_favorite, type, "", handshake, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).
                subscribe(new Observer<Response<Ser_Favorite_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Favorite_Store> response) {
                        courseInformationView.removeWaitFav();
                        if (response.code() == HttpURLConnection.HTTP_OK)
                            courseInformationView.Favorite_Store(response.body());
                        else if (response.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            courseInformationView.onServerFailureFav(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        courseInformationView.removeWaitFav();
                        courseInformationView.onFailureFav(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads one page of courses, passing start_index and end_index through unchanged to
     * get_course. Only 200 delivers the body to Response, 401 logs the user out, and any other
     * code goes to onServerFailure with the parsed body.
     */
    public void get_list_course(String fk, String type, String user, String private_code, int handshake, int start_index, int end_index) {
        courseInformationView.showWait();
        retrofitApiInterface.get_course(fk, type, user, private_code, handshake, start_index, end_index, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Products_Single>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Products_Single> response) {
                        courseInformationView.removeWait();
                        if (response.code() == 200)
                            courseInformationView.Response(response.body());
                        else if (response.code() == 401)
                            unauthorizedView.SetLogOut();
                        else
                            courseInformationView.onServerFailure(response.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed course load reports only the exception message, not a response
                        // body, so the view gets onFailure rather than onServerFailure.
                        courseInformationView.removeWait();
                        courseInformationView.onFailure(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

}
