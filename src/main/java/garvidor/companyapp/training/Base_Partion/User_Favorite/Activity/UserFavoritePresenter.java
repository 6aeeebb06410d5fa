/*
 * Loads the favorite categories and turns them into pager models, each paired with a new
 * Frg_User_Favorite. Get_TabsFav shows the wait state and fetches the list. It then dispatches by
 * status: 200 sends the body to the view, 401 logs out, and other codes or transport errors report
 * failure through DefaultStaticMethodsView. The view returns the data list to OnCreateOrders,
 * which builds the models and delivers them to OnCreateFrags. Both flows add to
 * compositeDisposable, which onDestroy disposes.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Activity;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment.Frg_User_Favorite;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Model.UserFavoriteViewPagerModel;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;

public class UserFavoritePresenter {
    private UserFavoriteView userFavoriteView;
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Reassigned for every category in pagerModelList, so after the loop it refers to the last
     * fragment created.
     */
    private Frg_User_Favorite frg_user_favorite;
    private CompositeDisposable compositeDisposable;
    private DefaultStaticMethodsView defaultStaticMethodsView;
    /**
     * Passed into each DefaultStaticMethodsView callback for logout and failure handling.
     */
    private Activity context;

    public UserFavoritePresenter(RetrofitApiInterface retrofitApiInterface, UserFavoriteView pastTrainings, DefaultStaticMethodsView defaultStaticMethodsView, Activity context) {
        this.userFavoriteView = pastTrainings;
        this.retrofitApiInterface = retrofitApiInterface;
        this.defaultStaticMethodsView = defaultStaticMethodsView;
        this.context = context;
        compositeDisposable = new CompositeDisposable();
    }

    public void Get_TabsFav() {
        userFavoriteView.showWait();
        // 0 and 33 are fixed arguments. The request runs on io, and results are observed on the
        // main thread so views can be updated.
        retrofitApiInterface.get_tablayout_favotire(0,33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Products>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Products> response) {
                userFavoriteView.removeWait();
                // Only 200 delivers a body. 401 logs out, and every other code goes to
                // onServerFailure without inspecting the body.
                if (response.code() == 200) {
                    userFavoriteView.Response(response.body());
                } else if (response.code() == 401) {
                    defaultStaticMethodsView.SetLogOut(context);
                } else
                    defaultStaticMethodsView.onServerFailure(context);
            }

            @Override
            public void onError(Throwable e) {
                userFavoriteView.removeWait();
                defaultStaticMethodsView.onFailure(context);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * An empty list yields no pages and no getList call. The loop is the only place
     * frg_user_favorite is assigned before getList is called on it.
     */
    private List<UserFavoriteViewPagerModel> pagerModelList(List<Obj_Data> obj_categories) {
        List<UserFavoriteViewPagerModel> models = new ArrayList<>();
        for (Obj_Data user : obj_categories) {
            UserFavoriteViewPagerModel orderDetailsViewPagerModel = new UserFavoriteViewPagerModel();
            // The tab title comes from the category's description and the type from its title; the
            // uuid is stored as f_uuid.
            orderDetailsViewPagerModel.setTitle(user.getDescription());
            orderDetailsViewPagerModel.setType(user.getTitle());
            orderDetailsViewPagerModel.setF_uuid(user.getUuid());
            frg_user_favorite = new Frg_User_Favorite();
            orderDetailsViewPagerModel.setFragment(frg_user_favorite);
            models.add(orderDetailsViewPagerModel);
        }
        // Only the last fragment gets the full model list; with three categories, the third
        // fragment receives all three models.
        if (!models.isEmpty())
            frg_user_favorite.getList(models);
        return models;
    }

    public void OnCreateOrders(final List<Obj_Data> givenOrders) {
        // Observable.just takes an already computed value, so pagerModelList runs on the calling
        // thread before subscribeOn applies. A null givenOrders throws from its loop there, not
        // through onError.
        Observable.just(pagerModelList(givenOrders))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<UserFavoriteViewPagerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<UserFavoriteViewPagerModel> trainingPirceViewPagerModels) {
                        userFavoriteView.OnCreateFrags(trainingPirceViewPagerModels);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onDestroy() {
        // Cancels both the tab request and the model delivery if they are still pending.
        compositeDisposable.dispose();
    }

}
