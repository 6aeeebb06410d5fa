/*
 * Holds the API interface, the two views and one CompositeDisposable for the subscriptions.
 * request() shows the TView wait, then hands the subscription and the status dispatch to
 * Act_List_Buy_PacketPresenter.request, passing the view callbacks as method references. Logout
 * subscribes on its own and adds its disposable to the same composite. onDestroy disposes that
 * composite.
 */
package garvidor.companyapp.training.Srtuctures;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * A presenter whose requests answer a TView (200 Response, 401 SetLogOut, else onServerFailure)
 * and whose Logout answers the UnauthorizedView (201 Responce_logout, 401 SetLogOut, else
 * onServerFailure_logout).
 */
public class TViewPresenter {

    protected final RetrofitApiInterface retrofitApiInterface;
    /**
     * A raw type, so subclasses can request any response type through the same view.
     */
    private final TView tView;
    protected final UnauthorizedView unauthorizedView;
    private final CompositeDisposable disposable = new CompositeDisposable();

    public TViewPresenter(RetrofitApiInterface retrofitApiInterface, TView tView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.tView = tView;
        this.unauthorizedView = unauthorizedView;
    }

    /**
     * Unchecked because the raw TView callbacks receive bodies of whatever T the subclass
     * requests.
     */
    @SuppressWarnings("unchecked")
    protected <T> void request(Observable<Response<T>> call) {
        tView.showWait();
        Act_List_Buy_PacketPresenter.request(disposable, unauthorizedView::SetLogOut, call,
                tView::removeWait, tView::Response, tView::onServerFailure, tView::onFailure);
    }

    public void Logout(String uuid, String api_token, String device_id, String mac_address, int device_type) {
        // The logout wait is shown before subscribing, and every answer, success or error, removes
        // it first.
        unauthorizedView.showWait_logout();
        // Network work runs on the io scheduler and callbacks run on the main thread. The order of
        // observeOn and subscribeOn does not change that here.
        retrofitApiInterface.logout(uuid, api_token, device_id, mac_address, device_type, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared composite, so onDestroy also cancels a logout still
                        // in flight.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Logout success is 201, not the 200 that request() expects. A 200 here
                        // goes to onServerFailure_logout.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // Routed through an overridable hook, so subclasses can handle a
                            // refused logout differently.
                            onLogoutRefused(response.body());
                        } else {
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        unauthorizedView.removeWait_logout();
                        // Network errors pass only the message, which can be null.
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /** A 401 on the logout itself. */
    protected void onLogoutRefused(Ser_Status_Change response) {
        // By default, a refused logout is treated as an ended session.
        unauthorizedView.SetLogOut();
    }

    public void onDestroy() {
        // Disposed rather than cleared, so the presenter cannot be reused: disposables added later
        // are disposed at once.
        disposable.dispose();
    }
}
