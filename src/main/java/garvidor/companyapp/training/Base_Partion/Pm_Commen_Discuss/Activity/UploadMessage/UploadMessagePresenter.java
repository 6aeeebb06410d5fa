/*
 * Runs the upload-message screen's network calls with Retrofit and RxJava: creating a message,
 * logging out and uploading a file. Each request runs on the io scheduler and delivers its
 * Response on the Android main thread. Results go to UploadMessageView or UnauthorizedView. Every
 * subscription joins one shared CompositeDisposable, which onDestroy clears. Creating a message
 * and logging out treat 201 as success, uploading treats 200 as success, 401 calls SetLogOut in
 * every call, and other codes pass the body to a failure callback.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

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
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Component.FileUtils;
import garvidor.companyapp.training.Component.ProgressRequestBody;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class UploadMessagePresenter implements ProgressRequestBody.UploadCallbacks {

    private UploadMessageView uploadMessageView;
    private  RetrofitApiInterface retrofitApiInterface;
    private UnauthorizedView unauthorizedView;
    /**
     * Shared by all three requests. clear() disposes them but leaves the container usable for
     * later calls.
     */
    private CompositeDisposable disposable;
    private Context context;


    public UploadMessagePresenter(RetrofitApiInterface retrofitApiInterface, UploadMessageView uploadMessageView, Context context, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.uploadMessageView = uploadMessageView;
        this.unauthorizedView = unauthorizedView;
        this.disposable = new CompositeDisposable();
        this.context = context;
    }

    public void Create_Message (String Authorization ,String string_subject ,String string_Description,String Inputmobile,String string_desc,String arrayList_prio,String string1,String string2,String string3,int usertype , int Supporter ,String string4, int i){

        uploadMessageView.showWait();
        // The order is still correct: subscribeOn moves the request onto io wherever it sits in
        // the chain, and observeOn brings the Response back to the main thread.
        retrofitApiInterface.Submit( Authorization, string_subject ,string_Description, Inputmobile,string_desc,arrayList_prio,string1 , string2 , string3,usertype,Supporter ,string4,0, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Message_Store>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Message_Store> response) {
                        // The wait state is cleared before branching, so every status code ends
                        // the loading indicator.
                        uploadMessageView.removeWait();

                        // Only 201 counts as success here, so a 200 reply would go to
                        // onServerFailure.
                        if (response.code() == 201) {

                            uploadMessageView.Create_Message(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();

                        } else {

                            // For a non-2xx code Retrofit's body() returns null, so this callback
                            // receives null unless the code was another 2xx such as 200.
                            uploadMessageView.onServerFailure(response.body());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures arrive here instead of onNext, so the wait
                        // state is cleared on this path too.
                        uploadMessageView.removeWait();

                        uploadMessageView.onFailure(e.getMessage());

                    }

                    @Override
                    public void onComplete() {



                    }
                });



    }
    /**
     * Follows the same flow as Create_Message, but every result goes to UnauthorizedView's
     * logout-specific callbacks.
     */
    public void Logout (String token ,String dev_uniqid ,String fm_token ,String app_version ,int status){

        unauthorizedView.showWait_logout();

        retrofitApiInterface.logout(token ,dev_uniqid ,fm_token ,app_version ,status, 33)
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

                        if (response.code() == 201) {

                            unauthorizedView.Responce_logout(response.body());

                        } else if (response.code() == 401) {
                            // A 401 on the logout request itself still ends in SetLogOut.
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
     * Call this when the screen goes away. Pending requests are disposed, so their callbacks no
     * longer reach the views.
     */
    public void onDestroy() {

        disposable.clear();
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {

        uploadMessageView.onFinish();
    }

    @Override
    public void onProgressUpdate(int percentage) {

        // Only voice uploads report progress, because only that branch wraps the file in a
        // ProgressRequestBody.
        uploadMessageView.showWait_percent(percentage);

    }
    /**
     * Builds a single multipart file part in one of two ways depending on tag. It then posts that
     * part with user_id and time as text parts.
     */
    public void uploadFile( String user_id, String time, Uri fileUri,
                           String tag, String file_size, int over_index) {

        MultipartBody.Part partFile = null;

        // Any tag other than exactly "voice" takes the copy path, and a null tag throws
        // NullPointerException.
        if(!tag.equals("voice")) {
            // Copy the picked content into the cache dir so it can be sent as a file part
            ContentResolver contentResolver = context.getContentResolver();
            // getName keeps only the last path segment, so a resolved name a/b.jpg becomes b.jpg
            // in the cache dir.
            String file_name = new File(FileUtils.getFileName(fileUri, context)).getName();
            File cacheDir = context.getCacheDir();
            File tempFile = new File(cacheDir, file_name);
            try {
                // The canonical parent must be the cache dir itself. For example, a name of ..
                // resolves to the cache dir's parent, whose parent differs, so it is rejected
                // before anything is written.
                File parent = tempFile.getCanonicalFile().getParentFile();
                if (parent == null || !parent.equals(cacheDir.getCanonicalFile())) {
                    throw new IOException("Invalid file name: " + file_name);
                }
            } catch (IOException e) {
                // The checked IOException is rethrown unchecked, so the caller gets a
                // RuntimeException and no request is sent.
                throw new RuntimeException(e);
            }

            try (InputStream inputStream = contentResolver.openInputStream(fileUri);
                 FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                // Copies in 1024-byte chunks, writing only the count actually read on each pass.
                // read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                int bytes;
                while ((bytes = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, bytes);
                }
                // The part is built from the copied file without a ProgressRequestBody, so this
                // path never calls onProgressUpdate.
                partFile = MultipartBody.Part.createFormData("file", file_name, RequestBody.create(MediaType.parse("multipart/form-data"), tempFile));
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }else{
            // The Uri's string form is used directly as a file path. Its toString must therefore
            // already be a filesystem path, because a file: or content: string names no real file.
            File file = new File(String.valueOf(fileUri));
            ProgressRequestBody fileBody = new ProgressRequestBody(file, this);
            partFile = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        }


        if (partFile != null) {
            RequestBody fileName = RequestBody.create(MediaType.parse("multipart/form-data"), user_id);
            RequestBody descBody = RequestBody.create(MediaType.parse("multipart/form-data"), time);
            uploadMessageView.showWait_upload();
            // file_size and over_index pass through unchanged, and 33 is a constant trailing
            // argument here, as in the other two requests.
            retrofitApiInterface.upload_File( fileName, descBody, partFile, file_size, over_index, 33)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Upload_File>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposable.add(d);
                        }

                        @Override
                        public void onNext(Response<Ser_Upload_File> response) {
                            uploadMessageView.removeWait_upload(); // Hide progress bar

                            Log.e("respo",""+response.code());

                            // Unlike the other two requests, success here is 200, so a 201 reply
                            // goes to onServerFailure_upload.
                            if (response.code() == 200) {
                                // Handle successful upload
                                uploadMessageView.Upload_Message(response.body());
                            } else if (response.code() == 401) {
                                // Handle unauthorized request
                                unauthorizedView.SetLogOut();
                            } else {
                                // Handle server failure
                                uploadMessageView.onServerFailure_upload(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            uploadMessageView.removeWait_upload(); // Hide progress bar
                            uploadMessageView.onFailure_upload(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }    }

}
