/*
 * Presenter for the basket check, and home of two static helpers shared by the basket screens.
 * Check_Packet_List sends the basket items string through request, using the view's wait and
 * result callbacks, and Logout is delegated to a SingleOrderPresenter built with no context and no
 * view. request runs the call on the io scheduler, delivers results on the main thread and adds
 * each subscription to the caller's CompositeDisposable, so the caller's dispose cancels it.
 * logoutToSplash is the 401 action for activities that have no UnauthorizedView.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import android.app.Activity;

import java.util.function.Consumer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.SingleOrderPresenter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Has the server check the local basket before the order is made.
 */
public class Act_List_Buy_PacketPresenter {

    private RetrofitApiInterface retrofitApiInterface;
    private Act_List_Buy_PacketView view;
    private UnauthorizedView unauthorizedView;
    private SingleOrderPresenter logoutPresenter;
    private CompositeDisposable disposable = new CompositeDisposable();

    public Act_List_Buy_PacketPresenter(RetrofitApiInterface retrofitApiInterface, Act_List_Buy_PacketView view, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.view = view;
        this.unauthorizedView = unauthorizedView;
        // A null context and a null view are passed, because only its Logout is used.
        logoutPresenter = new SingleOrderPresenter(null, retrofitApiInterface, null, unauthorizedView);
    }

    public void Check_Packet_List(String api_token, String uuid, String items, int mode) {
        view.showWait();
        request(disposable, unauthorizedView::SetLogOut, retrofitApiInterface.Check_Packet_List(api_token, uuid, items, mode, 33),
                view::removeWait, view::Get_CheckPacket_Response, view::onCheckPacketServerFailure, view::onFailure);
    }

    public void Logout(String uuid, String api_token, String deviceId, String mac, int mode) {
        logoutPresenter.Logout(uuid, api_token, deviceId, mac, mode);
    }

    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * A session the server refuses (401) on a screen without a presenter: it is cleared locally and
     * the app starts again at Splash.
     */
    public static void logoutToSplash(Activity activity) {
        // Finishing after toSplash keeps this activity out of the back stack.
        SplashLogoutView.toSplash(activity);
        activity.finish();
    }

    /**
     * The request pattern of the basket screens: the wait is removed first, then 200 goes to ok,
     * 401 to unauthorized, any other code to serverFailure and a transport error to failure.
     */
    public static <T> void request(CompositeDisposable disposable, Runnable unauthorized, Observable<Response<T>> call,
                                   Runnable removeWait, Consumer<T> ok, Consumer<T> serverFailure, Consumer<String> failure) {
        // The call itself runs on io, and every callback, including removeWait, runs on the main
        // thread, so the callbacks can touch views.
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added on subscribe, before any result arrives, so disposing the caller's
                        // set also cancels a call still in flight.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<T> value) {
                        // Removed before branching, so the wait disappears for every status, 401
                        // included.
                        removeWait.run();
                        // Example: 200 passes the parsed body to ok, and 401 runs unauthorized
                        // with no body. 201 reaches serverFailure with its body, while 404 or 500
                        // also reach it, but Retrofit's body() is null for non-2xx answers, so the
                        // handler gets null.
                        if (value.code() == 200)
                            ok.accept(value.body());
                        else if (value.code() == 401)
                            unauthorized.run();
                        else
                            serverFailure.accept(value.body());
                    }

                    @Override
                    public void onError(Throwable e) {
                        removeWait.run();
                        // Only the exception's message is passed on, and that message can be null.
                        failure.accept(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
