/*
 * Loads the about-us data through the Retrofit API as an Rx stream and reports the outcome to a
 * ContactView. getAboutUs calls showWait first, and then removeWait before each outcome. An HTTP
 * 200 response goes to Response, any other status code goes to onServerFailure, and a transport or
 * parsing error goes to onFailure. Subscriptions are collected in a CompositeDisposable.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_AboutUs;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

public class ContactPresenter {
    private RetrofitApiInterface retrofitApiInterface;
    private ContactView contactView;
    private ClsSharedPreference sharedPreference;
    private Context contInst;
    /**
     * Receives each subscription in onSubscribe.
     */
    private CompositeDisposable disposable;

    public ContactPresenter(RetrofitApiInterface retrofitApiInterface, ContactView contactView, Context context) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.contactView = contactView;
        sharedPreference = new ClsSharedPreference(context);
        this.contInst = context;
        disposable = new CompositeDisposable();
    }

    public void getAboutUs() {
        contactView.showWait();
        try {
            // The network call runs on the io scheduler, and results are delivered on the main
            // thread because the view callbacks change Android views.
            retrofitApiInterface.Get_AboutUS(0,  33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_AboutUs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_AboutUs> value) {
                            contactView.removeWait();
                            int resultCode = value.code();
                            Ser_AboutUs ser_aboutUs = value.body();

                            // Only exactly 200 counts as success; other codes, even other 2xx
                            // ones, go to onServerFailure, where the body may be null.
                            if(resultCode ==200)
                                contactView.Response(ser_aboutUs);
                            else contactView.onServerFailure(ser_aboutUs);
                        }

                        @Override
                        public void onError(Throwable e) {
                            contactView.removeWait();
                            contactView.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (NumberFormatException ignored) {
            Log.i("numberformat", "");
        }
    }
}
