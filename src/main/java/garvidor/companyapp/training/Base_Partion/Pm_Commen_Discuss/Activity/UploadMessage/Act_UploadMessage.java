/*
 * Collects a message text and at most one attachment, a picked file or a voice note, and sends it
 * through UploadMessagePresenter, whose results come back through the UploadMessageView callbacks.
 * The attachment lives in uriFile and typeFile, which only setFile writes: picking, stopping a
 * recording and the delete button all go through it. send chooses the path. With an attachment the
 * upload runs first and Upload_Message chains into createMessage with the returned file uuid;
 * without one, createMessage runs directly with an empty file uuid. Upload progress and message
 * sending use separate indicators.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Upload_File;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * Writes a new message with an optional picked image/video or a recorded voice: the file is
 * uploaded first (upload_File), then the message is created (Submit) with its file uuid. The
 * extras name what it is for: product_uuid and type_product (a conversation of that product, from
 * Act_SelectType), question_uuid (a message on that support question, to its supporter), or none
 * (a discussion). Once sent it posts the finish events that close it and Act_SelectType.
 */
public class Act_UploadMessage extends BaseActivity implements UploadMessageView, SplashLogoutView {
    /**
     * Request code of the file chooser; onActivityResult ignores every result that does not carry
     * it.
     */
    private static final int PICK_CODE = 3124;
    public RetrofitApiInterface retrofitApi;
    private UploadMessagePresenter presenter;
    private ClsSharedPreference sharedPreference;
    /**
     * uriFile and typeFile hold the one pending attachment; a null uriFile means send posts text
     * only.
     */
    private Uri uriFile;
    private String typeFile;
    /**
     * Non-null only while a recording runs; toggleRecord tests it to choose between stop and
     * start, and onDestroy to release it.
     */
    private MediaRecorder recorder;
    private String voicePath;
    private String productUuid, questionUuid;
    /**
     * Falls back to 0 when the extra is missing and is sent as text, so a discussion sends "0";
     * the two uuids stay null in that case.
     */
    private int typeProduct;
    public EditText contentEdit;
    public View fileSection, sendLoading;
    public TextView fileSizeText;
    public ImageView recordIcon;
    public ProgressBar uploadProgress;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump's inflation interceptors apply to every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_message);
        _bindViews();
        sharedPreference = new ClsSharedPreference(this);
        productUuid = getIntent().getStringExtra("product_uuid");
        typeProduct = getIntent().getIntExtra("type_product", 0);
        questionUuid = getIntent().getStringExtra("question_uuid");
        ((Global) getApplication()).getGitHubComponent().inject_upload_question(this);
        // Built last in onCreate because it takes retrofitApi and this activity as both its view
        // and its logout view.
        presenter = new UploadMessagePresenter(retrofitApi, this, this, this);
    }

    private void _bindViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        contentEdit = findViewById(R.id.edtContent);
        fileSection = findViewById(R.id.llFileSection);
        fileSizeText = findViewById(R.id.tv_size_file);
        uploadProgress = findViewById(R.id.progressView_horizontal);
        sendLoading = findViewById(R.id.pbSend);
        recordIcon = findViewById(R.id.ivRecord);
        // The second argument of each UploadMessageClickListener picks the action, 0 to 4, in the
        // same order as the static dispatch methods below: back, send, attach, record, delete
        // file.
        findViewById(R.id.iv_back).setOnClickListener(new UploadMessageClickListener(this, 0));
        findViewById(R.id.tvSend).setOnClickListener(new UploadMessageClickListener(this, 1));
        findViewById(R.id.ivAttach).setOnClickListener(new UploadMessageClickListener(this, 2));
        recordIcon.setOnClickListener(new UploadMessageClickListener(this, 3));
        findViewById(R.id.delete_file).setOnClickListener(new UploadMessageClickListener(this, 4));
    }

    static void dispatchBackClick(Act_UploadMessage act, View view) {
        act.finish();
    }

    static void dispatchSendClick(Act_UploadMessage act, View view) {
        act.send();
    }

    static void dispatchAttachClick(Act_UploadMessage act, View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        act.startActivityForResult(Intent.createChooser(intent, "فایلی را انتخاب کنید"), PICK_CODE);
    }

    static void dispatchRecordClick(Act_UploadMessage act, View view) {
        act.toggleRecord();
    }

    static void dispatchDeleteFileClick(Act_UploadMessage act, View view) {
        // Clearing goes through setFile like any other attachment change, so the section hides and
        // the size text resets to zero bytes.
        act.setFile(null, null, 0);
    }

    private void setFile(Uri uri, String type, long size) {
        uriFile = uri;
        typeFile = type;
        fileSection.setVisibility(uri == null ? View.GONE : View.VISIBLE);
        fileSizeText.setText(" حجم فایل : " + Global.humanReadableByteCount(size, false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns unless this is the chooser's own request, the user confirmed, and a content uri
        // came back.
        if (requestCode != PICK_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        long size = 0;
        // try-with-resources closes the cursor; when the query yields no cursor or no row, size
        // stays 0 and the text shows zero bytes.
        try (Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        setFile(data.getData(), "video", size);
    }

    private void toggleRecord() {
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws RuntimeException when no valid audio was captured, for
                // example when stopped right after start; then only a toast shows, no attachment
                // is set, and the recorder is released either way below.
                recorder.stop();
                setFile(Uri.parse(voicePath), "voice", new File(voicePath).length());
            } catch (RuntimeException e) {
                Toast.makeText(this, "ضبط صدا انجام نشد", Toast.LENGTH_SHORT).show();
            }
            recorder.release();
            recorder = null;
            recordIcon.setImageResource(R.drawable.ic_voice_on);
            return;
        }
        // Without RECORD_AUDIO the tap only asks for the permission and returns; the recorder is
        // created only on a tap made while permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 3);
            return;
        }
        File dir = new File(Global.getProviderFindFile(this).getLocalDirFiles(), "voices");
        dir.mkdirs();
        // Every recording writes the same file name, so a new recording overwrites the previous
        // voice note.
        voicePath = new File(dir, "message_voice.m4a").getPath();
        recorder = new MediaRecorder();
        // MediaRecorder fixes the setup order: source, output format, encoder, output file, then
        // prepare and start. Any failure releases the recorder and leaves it null, so the next tap
        // tries a fresh start.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(voicePath);
            recorder.prepare();
            recorder.start();
            recordIcon.setImageResource(R.drawable.ic_pause_circle);
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            Toast.makeText(this, "ضبط صدا انجام نشد", Toast.LENGTH_SHORT).show();
        }
    }

    private void send() {
        // Checks run in order: network first, then an attachment, which is sent even with empty
        // text; only a message without an attachment needs non-blank text.
        if (!Global.NetworkConnection(this)) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
        } else if (uriFile != null) {
            presenter.uploadFile(sharedPreference.get_api_token(), sharedPreference.get_uuid(), uriFile, typeFile, "message", 0);
        } else if (contentEdit.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "لطفا متن پیام خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else {
            createMessage("");
        }
    }

    private void createMessage(String fileUuid) {
        // questionUuid sets the flag after it: 0 when there is none, 1 when the message goes to
        // that question's supporter.
        presenter.Create_Message(sharedPreference.get_uuid(), sharedPreference.get_api_token(), contentEdit.getText().toString(),
                fileUuid, "", "", productUuid, String.valueOf(typeProduct), questionUuid, 1, questionUuid == null ? 0 : 1, "", 0);
    }

    @Override
    public void showWait() {
        sendLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        sendLoading.setVisibility(View.GONE);
    }

    @Override
    public void Create_Message(Ser_Message_Store response) {
        // The server's message is shown whatever the status.
        if (response.getMessage() != null)
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        // A null status counts as failure, because Boolean.TRUE.equals is false for null. On
        // success the three events target this activity, Act_SelectType and its dialog.
        if (Boolean.TRUE.equals(response.getStatus())) {
            EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Act_UploadMessage, null));
            EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Act_SelectType, null));
            EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Dialog_SelectType, null));
        }
    }

    @Override
    public void onMessageEvent(Object event) {
        // Only the finish_Act_UploadMessage type closes the screen; any other event object is
        // ignored.
        if (event instanceof EventModel && ((EventModel) event).getType() == EventModel.TYPE_MODEL.finish_Act_UploadMessage)
            finish();
    }

    @Override
    public void onServerFailure(Ser_Message_Store response) {
        if (response != null && response.getMessage() != null)
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        else Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_upload() {
        // Progress restarts at 0 for each upload, and onFinish forces it to 100 at the end.
        uploadProgress.setProgress(0);
        uploadProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_upload() {
        uploadProgress.setVisibility(View.GONE);
    }

    @Override
    public void Upload_Message(Ser_Upload_File response) {
        // A successful upload continues straight into createMessage with the server's file uuid; a
        // failed one keeps the attachment, so another send retries the upload.
        if (response.isStatus()) createMessage(response.getFile_uuid());
        else Toast.makeText(this, "خطا در اپلود فایل", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_upload(Ser_Upload_File response) {
        Toast.makeText(this, "خطا در اپلود فایل", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_upload(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        uploadProgress.setProgress(100);
    }

    @Override
    public void showWait_percent(int percent) {
        uploadProgress.setProgress(percent);
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        // The logout request goes out before the splash opens and this screen finishes.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(this), Global.getMacAddr(), 0);
        SplashLogoutView.toSplash(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // A recording still running is released without stop, so no attachment comes of it.
        if (recorder != null) recorder.release();
        presenter.onDestroy();
        super.onDestroy();
    }
}
