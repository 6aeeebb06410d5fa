/*
 * Shows a web page in an AdvancedWebView, using a base URL from ClsSharedPreference with the
 * action_uuid intent extra appended, and with JavaScript enabled. A loading layout covers the page
 * while it loads. Links stay inside the view, a load error closes the screen, and an SSL error
 * opens a dialog whose two buttons both cancel the load. Leaving by the back icon or the back key
 * first asks for confirmation. Only the dialog's OK button finishes the screen, with a scale
 * transition.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import im.delight.android.webview.AdvancedWebView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.R;

public class Act_WebView_Click extends AppCompatActivity implements AdvancedWebView.Listener {

    public AdvancedWebView webView;
    public RelativeLayout loadingLayout;

    public ClsSharedPreference sharedPreference;


    private Context contInst;
    private Dialog_Custom Dialog_CustomeInst;
    private String action_uuid;


    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raychat);
        _bindViews();

        contInst = this;
        // Created before the URL is built below, since the base URL is read from it.
        sharedPreference = new ClsSharedPreference(contInst);

        Intent intent = getIntent();
        action_uuid = intent.getStringExtra("action_uuid");

        // Registers this activity as the AdvancedWebView listener. The setWebViewClient call that
        // follows installs OAuthWebViewClient, and both define page-start and page-finish
        // handlers.
        webView.setListener(this, this);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new OAuthWebViewClient());
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        //noinspection all
        webView.getSettings().setJavaScriptEnabled(true);

        // Plain string concatenation: if the action_uuid extra is missing, the text "null" is
        // appended to the base URL.
        String url = sharedPreference.get_Rey_Chat_Url() + action_uuid;
        webView.loadUrl(url);
    }


    private void _bindViews() {
        webView = (AdvancedWebView) findViewById(R.id.webPayWeb_webview);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlPayWeb_loading);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackClick(view);
            }
        });
    }


    private void handleBackClick(View view) {
        ivback();
    }

    public void ivback() {
        showdialog();
    }

    /**
     * Builds a new dialog on every call and keeps it in Dialog_CustomeInst so both click handlers
     * can dismiss it. OK dismisses the dialog, finishes the activity and plays the scale
     * transition. Cancel only dismisses, and the page stays open.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(
                contInst,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Dialog_CustomeInst.dismiss();
                        finish();
                        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog_CustomeInst.dismiss();
                    }
                }
        );
        // The message, button texts and title are set after construction and before show.
        Dialog_CustomeInst.setMessag("آیا مایل به خروج از صفحه  هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه ادامه میدهم");
        Dialog_CustomeInst.setTitle("خروج");
        Dialog_CustomeInst.show();


    }

    /**
     * super.onBackPressed is never called, so the back key never closes the screen directly; it
     * always goes through the confirmation dialog.
     */
    @Override
    public void onBackPressed() {
        showdialog();

    }

    @Override
    public void onPageStarted(final String url, final Bitmap favicon) {

    }

    @Override
    public void onPageFinished(final String url) {

        // Hides the loading layout as GONE, while OAuthWebViewClient hides it as INVISIBLE. The
        // two states matter for the check in onPageStarted below.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onPageError(final int errorCode, final String description, final String failingUrl) {

    }

    @Override
    public void onDownloadRequested(final String url, final String suggestedFilename, final String mimeType, final long contentLength, final String contentDisposition, final String userAgent) {

    }

    @Override
    public void onExternalPageRequest(final String url) {

    }

    public class OAuthWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The loading layout is shown again, and the page hidden, only when the layout is
            // INVISIBLE, the state the client's onPageFinished leaves it in. If it is VISIBLE or
            // GONE at that moment, neither view changes.
            if (loadingLayout.getVisibility() == View.INVISIBLE) {
                loadingLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView v, String url) {
            super.onPageFinished(
                    v,
                    url
            );
            // Reveals the page and sets the loader to INVISIBLE rather than GONE, so the next
            // navigation's onPageStarted can show it again.
            webView.setVisibility(View.VISIBLE);

            loadingLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(
                    view,
                    errorCode,
                    description,
                    failingUrl
            );

            // Any error this callback reports closes the activity instead of showing an error
            // page.
            finish();
        }

        @Override
        public boolean shouldOverrideUrlLoading(
                WebView view,
                String url
        ) {
            // Loads every link in this same view. Returning true tells WebView the app has handled
            // the navigation, so it is not passed to another app.
            view.loadUrl(url);

            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            AlertDialog alertDialog = new AlertDialog.Builder(Act_WebView_Click.this).create();

            // This initial text stays only for error codes not listed in the switch. The four
            // known codes replace it with English text.
            String message = "مکن هست ";

            switch (error.getPrimaryError()) {
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }

            // The suffix is added in every case. For example, SSL_EXPIRED ends as "The certificate
            // has expired. The page cannot be loaded securely."
            message += " The page cannot be loaded securely.";

            alertDialog.setTitle("SSL Certificate Error");
            alertDialog.setMessage(message);
            alertDialog.setButton(
                    DialogInterface.BUTTON_POSITIVE, "OK",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The certificate could not be verified, so loading is not continued
                            handler.cancel();

                        }
                    }
            );

            alertDialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE, "Cancel",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The Cancel button cancels the load too, so neither button lets the
                            // page continue.
                            handler.cancel();
                        }
                    }
            );

            alertDialog.show();
        }
    }
}
