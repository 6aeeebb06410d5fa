/*
 * Downloads one file with OkHttp and stores it in a folder chosen by its name's extension. The
 * bytes go to name + ".part" on OkHttp's worker thread, and each read posts a percentage to the UI
 * thread. Only a successful body read to the end is renamed to the final name and then recorded
 * through DbAdapter. Every outcome ends in done. Because onDestroy cancels the call, closing the
 * screen mid-download makes the request or read fail, and the partial file is deleted.
 */
package garvidor.companyapp.training.Base_Partion.Channel.Dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ProviderFindFile;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;

/**
 * Downloads get_file_url() + extra "link" into the downloads folder of its type under the name
 * "name_file", shows the progress, records the file in the files table and closes. Cancel or
 * back stops the download and removes the partial file.
 */
public class Dialog_Downloading extends AppCompatActivity {
    /**
     * Stays null when the URL does not parse; onDestroy checks for that.
     */
    private Call call;
    public ProgressBar progressBar;
    public TextView percentText;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_downloading);
        progressBar = findViewById(R.id.progressBar);
        percentText = findViewById(R.id.tvPercent);
        findViewById(R.id.tvCancel).setOnClickListener(v -> finish());
        String link = getIntent().getStringExtra("link");
        String name = getIntent().getStringExtra("name_file");
        // An unknown extension gives -1, which falls through to the general files folder.
        int type = typeOf(name);
        ProviderFindFile finder = Global.getProviderFindFile(this);
        File dir = new File(type == 0 ? finder.getLocalDirFileImage() : type == 1 ? finder.getLocalDirFileVideo()
                : type == 2 ? finder.getLocalDirFileVoice() : type == 3 ? finder.getLocalDirFilePdf() : finder.getLocalDirFiles());
        // If the folder cannot be made, opening the part file fails and the download ends as an
        // error.
        dir.mkdirs();
        File target = new File(dir, name);
        // The separate .part file keeps an interrupted download from ever appearing under the
        // final name.
        File part = new File(dir, name + ".part");
        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);
        HttpUrl url = HttpUrl.parse(sharedPreference.get_file_url() + link);
        // A string HttpUrl cannot parse as an http or https URL ends the screen at once with the
        // error toast.
        if (url == null) {
            done(false);
            return;
        }
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                // Also reached when onDestroy cancels the call before a response has arrived.
                part.delete();
                runOnUiThread(() -> done(false));
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                // Try-with-resources closes the response, the stream and the part file on every
                // path, before the rename below.
                try (Response r = response; InputStream in = r.body().byteStream(); FileOutputStream out = new FileOutputStream(part)) {
                    // A non-2xx answer is handled like a broken read: the part file, already
                    // opened, is deleted in the catch.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    long total = r.body().contentLength(), read = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        read += n;
                        // Percent of the declared length: 4096 of 16384 bytes gives 25. An unknown
                        // length, which OkHttp reports as -1, keeps 0 shown throughout.
                        int percent = total > 0 ? (int) (read * 100 / total) : 0;
                        // One UI post for each read of up to 8192 bytes, each carrying that
                        // moment's value.
                        runOnUiThread(() -> showPercent(percent));
                    }
                } catch (IOException e) {
                    part.delete();
                    runOnUiThread(() -> done(false));
                    return;
                }
                // A failed rename counts as an error, and nothing is recorded in the database.
                if (!part.renameTo(target)) {
                    runOnUiThread(() -> done(false));
                    return;
                }
                // Runs on OkHttp's worker thread after the file is in place. The recorded size
                // comes from the renamed file.
                DbAdapter dbAdapter = new DbAdapter(Dialog_Downloading.this);
                dbAdapter.open();
                dbAdapter.INSERT_File(sharedPreference.get_uuid(), "", getExtra("channel_name"), "", "", "", "", type, name,
                        link, getExtra("text"), String.valueOf(target.length()), "");
                dbAdapter.close();
                runOnUiThread(() -> done(true));
            }
        });
    }

    /**
     * Missing extras become empty strings for the files table.
     */
    private String getExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return value != null ? value : "";
    }

    /** 0 image, 1 video, 2 voice, 3 pdf by the name's extension; -1 otherwise. */
    private static int typeOf(String name) {
        String n = name == null ? "" : name.toLowerCase();
        // The pattern must match the whole lowercased name, so "Photo.JPG" gives 0 and "a.jpg.txt"
        // gives -1.
        if (n.matches(".*\\.(jpe?g|png|gif|webp)")) return 0;
        if (n.matches(".*\\.(mp4|mkv|3gp|webm)")) return 1;
        if (n.matches(".*\\.(mp3|m4a|aac|ogg|wav|amr)")) return 2;
        if (n.endsWith(".pdf")) return 3;
        return -1;
    }

    private void showPercent(int percent) {
        progressBar.setProgress(percent);
        percentText.setText(percent + "%");
    }

    private void done(boolean ok) {
        // After a cancel the screen is already finishing, so a late callback shows no toast and
        // does nothing.
        if (isFinishing()) return;
        Toast.makeText(this, ok ? "دانلود انجام شد" : getString(R.string.errorconnection), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling makes the pending call or read fail inside OkHttp, so the callbacks' cleanup
        // of the .part file runs.
        if (call != null) call.cancel();
        super.onDestroy();
    }
}
