/*
 * Sends the ticket screen's network requests and routes each result to a view callback. Each
 * request method first shows a wait state, then runs a Retrofit observable on the IO scheduler and
 * gets results on the Android main thread. There onNext hides the wait state and splits by HTTP
 * status into success, a 401 logout through UnauthorizedView, or server failure, while onError
 * hides it and reports the exception message. All subscriptions share one CompositeDisposable that
 * onDestroy disposes, and the presenter also relays upload progress and finish signals from
 * ProgressRequestBody to SingleTicketListView.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Detail;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Component.FileUtils;
import garvidor.companyapp.training.Component.ProgressRequestBody;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Network.RetryOkHttp;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Implements ProgressRequestBody.UploadCallbacks because uploadFile hands this instance to each
 * ProgressRequestBody it builds.
 */
public class TicketSinglePresenter implements ProgressRequestBody.UploadCallbacks{
    private RetrofitApiInterface retrofitApiInterface;
    private SingleTicketListView singleTicketListView;
    private UnauthorizedView unauthorizedView;
    /**
     * Collects every subscription made by the request methods; once onDestroy disposes it, RxJava
     * disposes any later addition at once, so requests started after that never deliver results.
     */
    private CompositeDisposable disposable;

    /**
     * Each presenter gets its own CompositeDisposable, so onDestroy cancels only requests started
     * through this instance.
     */
    public TicketSinglePresenter(RetrofitApiInterface retrofitApiInterface, SingleTicketListView singleTicketListView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.singleTicketListView = singleTicketListView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * get list of message
     */
    public void GetSingleData(String token, String userId, String ticketid, String type, String is_external, int page, int per_page, int status) {
        // The wait indicator is shown before subscribing, and both onNext and onError remove it,
        // so it is hidden on any response or failure.
        singleTicketListView.showWait();
        // The trailing 33 is passed unchanged as the last argument of every API call in this
        // class. subscribeOn(Schedulers.io()) runs the request off the main thread and
        // observeOn(mainThread) delivers callbacks on the UI thread so views may be touched
        // directly; the order of these two calls does not change that.
        retrofitApiInterface.getSupportSingle(token, userId, type, ticketid, is_external, page, per_page, status,33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                 .subscribe(new Observer<Response<Ser_Message_Detail>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Registering the disposable is what lets onDestroy cancel this
                                // request.
                                disposable.add(d);
                            }

                            @Override
                            public void onNext(Response<Ser_Message_Detail> value) {
                                singleTicketListView.removeWait();
                                // Only 200 counts as success here, so a 201 goes to
                                // onServerFailure along with a 404 or 500.
                                if (value.code() == 200 ) {
                                    singleTicketListView.Response(value.body());
                                } else if (value.code() == 401) {
                                    unauthorizedView.SetLogOut();
                                }
                                else {
                                    // For 4xx and 5xx statuses Retrofit's body() is null (the
                                    // payload sits in errorBody()), so onServerFailure gets null
                                    // in those cases.
                                    singleTicketListView.onServerFailure(value.body());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                singleTicketListView.removeWait();
                                // e.getMessage() can be null, for example for exceptions built
                                // without a message.
                                singleTicketListView.onFailure(e.getMessage());
                            }

                            @Override
                            public void onComplete() {
                            }
                        }
                );
    }


    /**
     * Answer to support message
     */
    public void Answer_Message(String token, String userId, String ticketId, String title, String message
            , String dateTime, int options, int importance) {
        // Sending uses its own wait and result callbacks, separate from list loading, so both can
        // be tracked on the same view.
        singleTicketListView.showWaitSendMessage();
        retrofitApiInterface.setQuestionSupport(token, userId, message, title, "", ticketId, dateTime, options, importance,33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposable.add(d);
                               }

                               @Override
                               public void onNext(Response<Ser_Message> value) {
                                   singleTicketListView.removeWaitSendMessage();
                                   // Both 200 and 201 count as success for an answer, and any
                                   // other status except 401 goes to onServerFailureSendMessage.
                                   if (value.code() == 201 || value.code() == 200) {
                                       singleTicketListView.ResponseSendMessage(value.body());
                                   } else if (value.code() == 401) {
                                       unauthorizedView.SetLogOut();
                                   } else {
                                       singleTicketListView.onServerFailureSendMessage(value.body());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   singleTicketListView.removeWaitSendMessage();
                                   singleTicketListView.onFailureSendMessage(e.getMessage());
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }


    /**
     * Activates a subscription
     */
    public void activeSubscription(String token, String categoryId, String userId, int status, TView<Ser_Status_Change> callback) {
        // This method and the next two report to the TView passed in by the caller rather than the
        // presenter's own view, so each call decides which callback receives its outcome.
        callback.showWait();
        retrofitApiInterface.activeSubscription(token,categoryId,userId,status,33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposable.add(d);
                               }

                               @Override
                               public void onNext(Response<Ser_Status_Change> value) {
                                   callback.removeWait();
                                   if (value.code() == 200 || value.code() == 201) {
                                       callback.Response(value.body());
                                   } else if (value.code() == 401) {
                                       unauthorizedView.SetLogOut();
                                   } else {
                                       // Statuses other than 2xx and 401 call onFailure(null)
                                       // rather than onServerFailure, so a 500, for example,
                                       // arrives with neither a message nor a body.
                                       callback.onFailure(null);
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   callback.removeWait();
                                   callback.onFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }


    /**
     * Edits a ticket message
     */
    public void editMessageTicket(String token, String ticketId,String messageId
            , String text, String dataTime, int status, TView<Ser_Message_Store> callback) {
        callback.showWait();
        retrofitApiInterface.editReplyToTicket(ticketId,token,messageId,text,dataTime,status,33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposable.add(d);
                               }

                               @Override
                               public void onNext(Response<Ser_Message_Store> value) {
                                   callback.removeWait();
                                   // 401 means the session is gone and triggers logout; other
                                   // non-200 statuses reach onServerFailure.
                                   if (value.code() == 200 ) {
                                       callback.Response(value.body());
                                   } else if (value.code() == 401) {
                                       unauthorizedView.SetLogOut();
                                   } else {
                                       callback.onServerFailure(value.body());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   callback.removeWait();
                                   callback.onFailure(e.getMessage());
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }

    /**
     * Deletes a ticket message, through the admin call when isAdmin is set
     */
    public void deleteMessageTicket(String token, String userId, String ticketId,String messageId,boolean isAdmin, int Options,
                                    TView<Ser_Message_Store> callback) {
        // messageId goes to the wait, remove and response callbacks so they are tied to the
        // message being deleted; onServerFailureDelete and onFailureDelete do not get it.
        callback.showWaitDelete(messageId);
        Observable<Response<Ser_Message_Store>> callDelete =  retrofitApiInterface.deleteMessageTicket(token,userId,ticketId,messageId,Options,33);
        // When isAdmin is true the user call built above is replaced before anything subscribes,
        // so only the admin endpoint is subscribed.
        if (isAdmin)
            callDelete =retrofitApiInterface.deleteMessageTicketByAdmin(token,userId,ticketId,messageId,Options,33);
        callDelete
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposable.add(d);
                               }

                               @Override
                               public void onNext(Response<Ser_Message_Store> value) {
                                   callback.removeWaitDelete(messageId);
                                   if (value.code() == 200 ) {
                                       callback.ResponseDelete(value.body(),messageId);
                                   } else if (value.code() == 401) {
                                       unauthorizedView.SetLogOut();
                                   } else {
                                       callback.onServerFailureDelete(value.body());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   callback.removeWaitDelete(messageId);
                                   callback.onFailureDelete(e.getMessage());
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }


    /**
     * Logout
     */
    public void Logout(String token, String user_id,String device_id,String app_id, int options) {
        // Logout uses UnauthorizedView both for its progress and results and for the 401 path.
        unauthorizedView.showWait_logout();
        Observable<Response<Ser_Status_Change>> Call_Logout=retrofitApiInterface.logout(token, user_id,device_id,app_id,options,33);
        Call_Logout.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposable.add(d);
                               }

                               @Override
                               public void onNext(Response<Ser_Status_Change> value) {
                                   unauthorizedView.removeWait_logout();
                                   // Unlike the other requests, logout treats only 201 as success,
                                   // so a 200 response goes to onServerFailure_logout.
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
                           }
                );
    }


    /**
     * onDestroy
     */
    public void onDestroy() {
        // Disposing cancels every in-flight request registered in onSubscribe, so no callback
        // reaches a destroyed view; requests started afterwards are disposed as soon as they are
        // added and never report.
        disposable.dispose();
        disposable.clear();
    }


    @Override
    public void onProgressUpdate(int percentage) {
        singleTicketListView.showWait_percent(percentage);
    }

    @Override
    public void onError() {}

    @Override
    public void onFinish() {
        singleTicketListView.onFinish();
    }

    /**
     * Upload File Section
     */
    public void uploadFile(Context context, String name, String details, Uri Pathfile,
                           String type, String newsId,int status) {

        MultipartBody.Part FilePart = null;
        // Any type other than "voice" is treated as content opened through a ContentResolver and
        // copied to the cache first; type must not be null, because equals is called on it.
        if (!type.equals("voice")) {
            ContentResolver contentResolver = context.getContentResolver();

            // The display name from FileUtils is used both for the cache copy and as the multipart
            // filename.
            String originalDisplayName = FileUtils.getFileName(Pathfile, context);
            // Wrapping the name in File and taking getName() drops any directory part, so
            // "docs/report.pdf" becomes "report.pdf" in the cache dir, and a later upload with the
            // same name overwrites this copy because FileOutputStream truncates it.
            File file = new File(context.getCacheDir(), new File(originalDisplayName).getName());
            // Copy the picked content into the cache dir so it can be uploaded
            try (InputStream in = contentResolver.openInputStream(Pathfile);
                 FileOutputStream out = new FileOutputStream(file)) {
                // The loop reads up to 1024 bytes at a time and writes exactly the count read, so
                // a 2500-byte source takes reads of 1024, 1024 and 452 before read returns -1; the
                // copy runs on the calling thread, not on the IO scheduler.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } catch (FileNotFoundException e) {
                // Copy failures are rethrown unchecked, so they reach the caller of uploadFile
                // instead of onFailure_upload, and no upload wait state has been shown yet.
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            // Passing this registers the presenter as the body's UploadCallbacks listener.
            ProgressRequestBody FileBody = new ProgressRequestBody(file, this);
            FilePart = MultipartBody.Part.createFormData("file", originalDisplayName, FileBody);

        } else {
            // For voice, the Uri's string form is used directly as a file path and that file is
            // uploaded without copying, named by its last path segment.
            File myFile = new File(String.valueOf(Pathfile));
            ProgressRequestBody FileBody = new ProgressRequestBody(myFile, this);
            FilePart = MultipartBody.Part.createFormData("file", myFile.getName(), FileBody);
        }
        if (FilePart == null) {return;}
        // Name and details are sent as separate multipart/form-data text parts alongside the file
        // part.
        RequestBody name_part = RequestBody.create(MediaType.parse("multipart/form-data"), name);
        RequestBody details_part = RequestBody.create(MediaType.parse("multipart/form-data"), details);
        // The upload wait state is shown only once the file part is ready.
        singleTicketListView.showWait_upload();

        // retryWhen hands the error stream to RetryOkHttp, so whether the upload is re-subscribed
        // depends on what retryOkHttp returns, and onError is reached only when that stream errors
        // instead of retrying.
        retrofitApiInterface.upload_File(name_part, details_part, FilePart, newsId,status,33)
                .retryWhen(retryNotif -> retryObservable(retryNotif))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Upload_File>>() {
                               @Override
                               public void onSubscribe(Disposable d) {
                                   disposable.add(d);
                               }

                               @Override
                               public void onNext(Response<Ser_Upload_File> value) {

                                    singleTicketListView.removeWait_upload();
                                   // Every upload response status is logged at error level under
                                   // the tag "respo" before branching.
                                   Log.e("respo",""+value.code());
                                   // Only 200 is success for uploads, so a 201 is reported through
                                   // onServerFailure_upload.
                                   if (value.code() == 200) {
                                       singleTicketListView.Upload_File(value.body());
                                   }else  if (value.code() == 401) {
                                       unauthorizedView.SetLogOut();
                                   } else {
                                       singleTicketListView.onServerFailure_upload(value.body());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   singleTicketListView.removeWait_upload();
                                   singleTicketListView.onFailure_upload(e.getMessage());
                               }

                               @Override
                               public void onComplete() {
                               }
                           }
                );
    }

    /**
     * Public static entry to the same retry logic that uploadFile uses, usable as a retryWhen
     * function outside this class.
     */
    public static ObservableSource<?> applyRetry(Observable<Throwable> observable) {
        return retryObservable(observable);
    }

    private static ObservableSource<?> retryObservable(Observable<Throwable> observable) {
        return new RetryOkHttp().retryOkHttp(observable);
    }

}
