/*
 * Runs the discussion screen's network calls. Each public method marks a waiting state on a view
 * and sends one Retrofit request on an IO thread. The parsed reply comes back on the Android main
 * thread. Replies are split by HTTP code: the expected success code goes to the matching view
 * callback, 401 goes to UnauthorizedView.SetLogOut, and any other code goes to a server-failure
 * callback. A request that fails with no HTTP reply reaches an onFailure callback with the
 * exception message. All subscriptions sit in one shared CompositeDisposable, which onDestroy
 * clears.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class DiscussPresenter {

    private DiscussView discussView;

    private UnauthorizedView unauthorizedView;

    private RetrofitApiInterface retrofitApiInterface;

    /**
     * Receives the Disposable from every onSubscribe below. clear() cancels all pending requests
     * at once and, unlike dispose(), leaves the container able to take new subscriptions.
     */
    private CompositeDisposable disposable;

    private ClsSharedPreference sharedPreference;

    private Context contInst;

    public DiscussPresenter(RetrofitApiInterface retrofitApiInterface, DiscussView discussView, Context contInst, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.discussView = discussView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(contInst);
        this.contInst = contInst;
        disposable = new CompositeDisposable();

    }

    /**
     * Cancels every request still in flight; call when the view is destroyed.
     */
    public void onDestroy() {
        // Once a subscription is disposed, its observer gets no further events, so a reply
        // arriving after this call reaches no view method, not even removeWait.
        disposable.clear();
    }

    public void Get_Discuss(String token, String query, String sort, String from_date, String to_date, String tags, int page, int perpage, String filter, int type, int publicpriv) {
        // The indicator is shown before the request starts, and every branch below removes it
        // before dispatching. A 401 or a network error therefore also hides it.
        discussView.showWait();
        // "all" and the trailing 33 are fixed here, so callers can't change them through this
        // method. subscribeOn(io) runs the HTTP call off the main thread. observeOn(mainThread)
        // brings every callback back to it, so the view methods may touch widgets.
        retrofitApiInterface.get_question(token, query, sort, from_date, to_date, tags, page, perpage, filter, "all", type, publicpriv, 33)
               .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering d is what lets onDestroy cancel this request.
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message> value) {
                        discussView.removeWait();
                        // Only exactly 200 counts as success. A 204, for example, falls to the
                        // last else branch and calls onServerFailure.
                        if (value.code() == 200) {
                            discussView.Response(value.body());
                        } else if (value.code() == 401) {
                            unauthorizedView.SetLogOut();

                        } else {
                            // Retrofit fills body() only for 2xx codes, so a 500 passes null here,
                            // while a non-200 2xx passes its parsed body.
                            discussView.onServerFailure(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        discussView.removeWait();
                        discussView.onFailure(e.getMessage());
                    }

                    // The Response observable sends its single item to onNext, so nothing is left
                    // to do here.
                    @Override
                    public void onComplete() {

                    }
                });

    }


    public void Get_Search_list(String token, String query, String categories, String from_date, String to_date, int page, int perpage) {
        // The search uses its own wait indicator and its own callbacks, kept apart from those of
        // the main list.
        discussView.showWaitserch();

        retrofitApiInterface.get_discuss_search(token, query, categories, from_date,
                to_date, page, perpage, 33)

                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Message>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Message> value) {
                discussView.removeWaitserch();
                if (value.code() == 200) {

                    discussView.Responseserch(value.body());

                } else if (value.code() == 401) {

                    unauthorizedView.SetLogOut();

                } else {

                    discussView.onServerFailureserch(value.body());

                }


            }

            @Override
            public void onError(Throwable e) {
                discussView.removeWaitserch();

                discussView.onFailureserch(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

    }

    public void Logout(String token, String uuid, String mac, String model, int type) {
        // Logout reports to UnauthorizedView, not DiscussView, so its progress and results use the
        // same interface that handles 401s.
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(token, uuid, mac, model, type, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<Response<Ser_Status_Change>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(Response<Ser_Status_Change> value) {
                unauthorizedView.removeWait_logout();
                // Logout succeeds only on 201. A 200 reply therefore goes to
                // onServerFailure_logout along with its parsed body.
                if (value.code() == 201) {
                    unauthorizedView.Responce_logout(value.body());
                } else if (value.code() == 401) {
                    unauthorizedView.SetLogOut();
                } else {
                    unauthorizedView.onServerFailure_logout(value.body());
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
     * Calls the same submit_vote endpoint with the same arguments as submit_vote below. It differs
     * only in using the dislike wait state and callbacks; what is recorded depends on val and the
     * category ids passed in.
     */
    public void submit_dislike(String token, String val, int category_ticket, String uuid, int category_guide, int category_message) {
        discussView.showWait_dislike();

        retrofitApiInterface.submit_vote(token, val, category_ticket, uuid, category_guide, category_message, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Observer<Response<Ser_Vote>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Vote> value) {
                        discussView.removeWait_dislike();

                        if (value.code() == 200) {
                            discussView.submit_dislike(value.body());

                        } else if (value.code() == 401) {

                            unauthorizedView.SetLogOut();

                        } else {

                            discussView.onServerFailure_dislike(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        discussView.removeWait_dislike();

                        discussView.onFailure_dislike(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
    /**
     * Sends the same request as submit_dislike, but replies go to the like callbacks, so the two
     * pending states are tracked separately.
     */
    public void submit_vote(String token, String val, int category_ticket, String uuid, int category_guide, int category_message) {
        discussView.showWaitLike();

        retrofitApiInterface.submit_vote(token, val, category_ticket, uuid, category_guide, category_message, 33).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new Observer<Response<Ser_Vote>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Vote> value) {
                        discussView.removeWaitLike();

                        if (value.code() == 200) {
                            discussView.submit_vote(value.body());

                        } else if (value.code() == 401) {

                            unauthorizedView.SetLogOut();

                        } else {

                            discussView.onServerFailureLike(value.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        discussView.removeWaitLike();

                        discussView.onFailureLike(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }



}
