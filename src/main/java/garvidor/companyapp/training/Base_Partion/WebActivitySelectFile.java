/*
 * Loads the address from the url_chat extra in a WebView with JavaScript and DOM storage on, and
 * bridges the page's file inputs to the system chooser. onShowFileChooser keeps the page's
 * callback and starts the chooser; onActivityResult answers that callback once and clears it.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.R;

/**
 * A web chat ("url_chat") whose page may ask for a file: the request opens a chooser and the
 * picked file goes back to the page.
 */
public class WebActivitySelectFile extends AppCompatActivity {

    private static final int FILE_CHOOSER = 1;
    public WebView webView;
    /**
     * Non-null only while a chooser started for the page is open.
     */
    private ValueCallback<Uri[]> filePathCallback;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        webView = findViewById(R.id.webView);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // An unanswered earlier request is answered with null first, so the page is not
                // left waiting on it.
                if (filePathCallback != null) filePathCallback.onReceiveValue(null);
                filePathCallback = callback;
                try {
                    startActivityForResult(Intent.createChooser(params.createIntent(), "انتخاب فایل"), FILE_CHOOSER);
                } catch (ActivityNotFoundException e) {
                    filePathCallback = null;
                    // Returning false tells the WebView that this client will not answer the
                    // callback, which is why it is dropped here too.
                    return false;
                }
                return true;
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url_chat"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER && filePathCallback != null) {
            // Only data.getData() is returned; a cancel, a failed result or no data sends null,
            // which the page takes as no file chosen.
            filePathCallback.onReceiveValue(resultCode == RESULT_OK && data != null && data.getData() != null
                    ? new Uri[]{data.getData()} : null);
            // Cleared so a later result cannot answer the same callback twice.
            filePathCallback = null;
        }
    }
}
