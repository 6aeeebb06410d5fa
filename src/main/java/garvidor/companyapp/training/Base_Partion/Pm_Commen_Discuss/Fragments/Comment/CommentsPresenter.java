/*
 * Runs the comment-list, vote and logout requests through RetrofitApiInterface on the io scheduler
 * and delivers their results on the Android main thread to CommentsView or UnauthorizedView. Each
 * request first shows a wait state and clears it when a response or error arrives. It then routes
 * by HTTP code: the success code goes to the view's result method, 401 goes to
 * UnauthorizedView.SetLogOut, and any other code goes to a server-failure callback. Transport
 * errors go to the onFailure callbacks. All subscriptions share one CompositeDisposable, so
 * onDestroy cancels every request still in flight.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment;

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

public class CommentsPresenter {
    /**
     * Shared by all three requests; RxJava disposes anything added after dispose() at once, so
     * this presenter cannot start work after onDestroy.
     */
    private CompositeDisposable disposable;
    private CommentsView commentsView;
    /**
     * Used only to record whether the last list load succeeded, through SetStatusComment.
     */
    private ClsSharedPreference sharedPreference;
    private UnauthorizedView unauthorizedView;
    private RetrofitApiInterface retrofitApiInterface;
    private Context contInst;


    public CommentsPresenter(RetrofitApiInterface retrofitApiInterface, CommentsView commentsView, Context Contanxt, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.commentsView = commentsView;
        this.unauthorizedView = unauthorizedView;
        sharedPreference = new ClsSharedPreference(Contanxt);
        contInst = Contanxt;
        disposable = new CompositeDisposable();
    }

    /**
     * Passes its arguments through to get_question in the same order. It adds an empty string
     * after product_uuid, "all" after speciality and a final 33. Frg_Comments calls it with page 1
     * on the first load and with later pages while scrolling.
     */
    public void Get_comments_list(String uuid, String api_token, String product_uuid, String send, String orderBy, int order, int limitation, String speciality, int page, int status_sent) {
        commentsView.showWait();
        // subscribeOn affects the source wherever it is placed in the chain, so the request runs
        // on io even though observeOn comes first; observeOn moves the callbacks to the main
        // thread.
        retrofitApiInterface.get_question(uuid, api_token, product_uuid, "", send, orderBy, order, limitation, speciality, "all", page, status_sent, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message> response) {
                        // The wait state is cleared before the status check, so it also goes away
                        // on 401 and on server failures.
                        commentsView.removeWait();
                        if (response.code() == 200) {
                            commentsView.Get_List_Comments(response.body());
                             // The flag is true only after a 200; a 401, any other code and a
                             // transport error all set it to false.
                             sharedPreference.SetStatusComment(true);
                        } else {
                            // On 401 the view gets no onServerFailure, so the retry layout is not
                            // shown; logout takes over instead.
                            if (response.code() == 401) {
                                unauthorizedView.SetLogOut();
                            } else {
                                // Retrofit leaves body() null for codes outside 2xx, so the view
                                // receives null here in that range.
                                commentsView.onServerFailure(response.body());
                            }
                            sharedPreference.SetStatusComment(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        commentsView.removeWait();
                        commentsView.onFailure(e.getMessage());
                        sharedPreference.SetStatusComment(false);

                    }

                    // All results are handled in onNext and onError.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Uses the same error routing as the other requests, but reports to UnauthorizedView's logout
     * callbacks instead of CommentsView.
     */
    public void Logout(String uuid, String api_token, String device_id, String mac_address, int status) {
        unauthorizedView.showWait_logout();
        retrofitApiInterface.logout(uuid,api_token,device_id,mac_address,status,33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        unauthorizedView.removeWait_logout();
                        // Only 201 counts as success for logout, while the list and vote calls
                        // expect 200.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // This re-enters SetLogOut from inside the logout flow, so the view
                            // must return early once it is already logged out.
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

    /**
     * Cancels every pending request so no callback reaches a destroyed view; the fragment builds a
     * new presenter in each onCreateView.
     */
    public void onDestroy() {
        disposable.dispose();
    }

    /**
     * Passes its arguments through to the API with 33 appended. showWaitLike needs the like
     * widgets that Frg_Comments.OnclickLike stores just before calling.
     */
    public void submit_vote(String api_token, String uuid, int status_i, String uuid_i, int vote_i, int position) {
        commentsView.showWaitLike();
        retrofitApiInterface.submit_vote(api_token, uuid, status_i, uuid_i, vote_i, position, 33).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Vote>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Vote> response) {
                        // As with the list, the small like spinner is cleared before the status
                        // code is checked.
                        commentsView.removeWaitLike();
                        if (response.code() == 200) {
                            commentsView.submit_vote(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            commentsView.onServerFailureLike(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        commentsView.removeWaitLike();
                        commentsView.onFailureLike(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
