/*
 * Loads one course's details for a screen implementing OfflineCourseView. getCourseInfo shows a
 * wait indicator, runs the Retrofit call on the IO scheduler and delivers the result on the
 * Android main thread, where the indicator is removed and the body or error is handed to the view.
 * Each subscription is kept in a CompositeDisposable so that onDestroy can cancel pending calls.
 * After that, the composite disposes any later subscription as soon as it is added.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class OfflineCoursePresenter {

    private OfflineCourseView view;
    private RetrofitApiInterface retrofitApiInterface ;
    private CompositeDisposable disposable;

    public OfflineCoursePresenter(RetrofitApiInterface retrofitApiInterface, OfflineCourseView view) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.view = view;
        disposable = new CompositeDisposable();
    }

    public void getCourseInfo(String token,  String route_name, String locale, String deviceOS, int provinceID,
                              int cityID,int organID) {

        view.showWait();
        Observer<Response<Ser_Products_Single>> observer =new Observer<Response<Ser_Products_Single>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Products_Single> response) {
                view.removeWait();
                // Only code 200 counts as success; for non-2xx codes Retrofit's body() is null, so
                // onServerFailure then receives null, while any other 2xx code arrives there with
                // its body.
                if (response.code()==200){
                    view.Response(response.body());
                }else {
                    view.onServerFailure(response.body());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.removeWait();
                view.onFailure(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        };

        retrofitApiInterface.get_course(token,  route_name, locale, deviceOS, provinceID,
                cityID,organID,  33).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }
    public void onDestroy() {
        disposable.dispose();
    }
}
