// Stand-in for the AdvancedWebView library (not served by any registry): a WebView that reports page events to a Listener.
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView that forwards page, error and download events to a Listener and passes each event on
 * to the client set through setWebViewClient.
 */
public class AdvancedWebView extends WebView {

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength, String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener listener;
    private WebViewClient client = new WebViewClient();

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) listener.onPageStarted(url, favicon);
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) listener.onPageFinished(url);
                client.onPageFinished(view, url);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (listener != null) listener.onPageError(errorCode, description, failingUrl);
                client.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // This stub never calls onExternalPageRequest, whereas the library reports links
                // to hosts outside its permitted list through it.
                return client.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, android.webkit.SslErrorHandler handler, android.net.http.SslError error) {
                client.onReceivedSslError(view, handler, error);
            }
        });
        setDownloadListener((url, userAgent, disposition, mimeType, length) -> {
            if (listener != null) listener.onDownloadRequested(url, android.webkit.URLUtil.guessFileName(url, disposition, mimeType), mimeType, length, disposition, userAgent);
        });
    }

    public void setListener(Activity activity, Listener listener) {
        // This stub ignores the activity, which the library keeps in order to handle file-chooser
        // results.
        this.listener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }
}
