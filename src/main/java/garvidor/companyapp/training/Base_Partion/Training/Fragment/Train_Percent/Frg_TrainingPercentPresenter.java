/*
 * Presenter for a tabbed training screen. It builds the three tab pages, loads course pages,
 * stores favorites and handles logout, reporting to Frg_TrainingPercentView, or to
 * UnauthorizedView for logout and for 401 replies. Network calls share one pattern: show a wait
 * indicator, run the request on the io scheduler, handle the reply on the Android main thread,
 * hide the indicator and branch on the status code. All subscriptions, including the tab-building
 * one, go into one CompositeDisposable that onDestroy disposes. The presenter also holds an Intent
 * that callers set and read through setIntent and getIntent; no other method here touches it.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent;

import android.content.Context;
import android.content.Intent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_TrainingPercentPresenter {

    private Frg_TrainingPercentView courseInformationView;
    private UnauthorizedView unauthorizedView;
    private RetrofitApiInterface retrofitApiInterface;
    private ClsSharedPreference sharedPreference;
    /**
     * Shared by all calls. After onDestroy disposes it, any subscription added to it is disposed
     * right away.
     */
    private CompositeDisposable disposable;
    private Context contInst;
    /**
     * Stored only. It stays null until setIntent is called.
     */
    private Intent intent;

    public Frg_TrainingPercentPresenter(RetrofitApiInterface retrofitApiInterface, Frg_TrainingPercentView courseInformationView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.courseInformationView = courseInformationView;
        this.unauthorizedView = unauthorizedView;
        this.sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();
    }



    /**
     * Same status rules as the course fragment's logout: 201 is success, 401 calls SetLogOut, and
     * anything else goes to onServerFailure_logout with the parsed body. For example, a 200 reply
     * counts as a server failure.
     */
    public void Logout(String activ_code, String dtoken, String fk_user, String token, int handshake) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(activ_code, dtoken, fk_user, token, handshake, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // Hiding the indicator first ensures it is cleared on every status path,
                        // including 401.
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
                        // Network and conversion errors land here. The message handed to the view
                        // can be null.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());

                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Delivers the tab list to OnCreateFrags on the main thread. Observable.just receives a list
     * that is already built, so forumViewPagerModels runs synchronously on the calling thread,
     * including its resource lookups and fragment construction. subscribeOn(io) only moves the
     * emission, and observeOn then brings it back to the main thread. When the user is logged in,
     * a null license makes the build throw from this method before any subscription exists.
     */
    public void OnCreateOrders(int Resource_Page, String type, String license) {
            Observable.just(forumViewPagerModels(Resource_Page,type,license))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ForumViewPagerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(List<ForumViewPagerModel> response) {
                        courseInformationView.OnCreateFrags(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the three tabs in a fixed order: completed, training, then all classes. Each tab is
     * backed by a fresh Frg_Training_Type instance, so within this method the pages differ only by
     * title.
     */
    private List<ForumViewPagerModel> forumViewPagerModels(int Resource_Page, String type, String license) {
        List<ForumViewPagerModel> forumViewPagerModels = new ArrayList<>();

        ForumViewPagerModel forumViewPagerModel = new ForumViewPagerModel();
        forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.completed));
        Frg_Training_Type forum = new Frg_Training_Type();
        forumViewPagerModel.setFragment(forum);
        forumViewPagerModels.add(forumViewPagerModel);

        ForumViewPagerModel allforum = new ForumViewPagerModel();
        // The second tab's title depends on login state and license. Being logged in with license
        // "-2" gives R.string.training. Being logged out, or logged in with any other license such
        // as "5", gives R.string.training_login. The && short-circuits, so license is only
        // dereferenced for logged-in users.
        if (sharedPreference.isLoggedIn() && license.equals("-2")) {
            allforum.setTitle(contInst.getResources().getString(R.string.training));
        } else {
            allforum.setTitle(contInst.getResources().getString(R.string.training_login));
        }
        Frg_Training_Type allforu = new Frg_Training_Type();
        allforum.setFragment(allforu);
        forumViewPagerModels.add(allforum);

        ForumViewPagerModel userforum = new ForumViewPagerModel();
        userforum.setTitle(contInst.getResources().getString(R.string.all_classs));
        Frg_Training_Type userfor = new Frg_Training_Type();
        userforum.setFragment(userfor);
        forumViewPagerModels.add(userforum);

        return forumViewPagerModels;
    }

    /**
     * Cancels all pending requests and the tab-building subscription. Calls made afterwards are
     * cancelled as soon as they subscribe.
     */
    public void onDestroy() {
        disposable.dispose();

    }


    /**
     * Stores a favorite. Only 200 counts as success; 401 logs the user out, and every other
     * status, for example 201, goes to onServerFailureFav with the parsed body.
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
                        // The indicator is removed before the status check, so a 401 logout does
                        // not leave it showing.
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
     * Loads one course page by index range. This version takes no private code and sends an empty
     * string in that argument slot. Only 200 reaches Response, 401 goes to SetLogOut, and other
     * codes go to onServerFailure.
     */
    public void get_list_course(String fk, String type, String user, int handshake, int start_index, int end_index) {
        courseInformationView.showWait();
        retrofitApiInterface.get_course(fk, type, user, "", handshake, start_index, end_index, 33)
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
                        // Clearing the indicator here matters because a transport error skips
                        // onNext entirely.
                        courseInformationView.removeWait();
                        courseInformationView.onFailure(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public Intent getIntent() {
        return intent;
    }
    /**
     * Replaces the stored Intent. getIntent returns whatever was last set, or null before any
     * call.
     */
    public void setIntent(Intent intent) {
        this.intent = intent;
    }

}
