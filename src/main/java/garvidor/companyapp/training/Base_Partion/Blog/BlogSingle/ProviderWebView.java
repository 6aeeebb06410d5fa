package garvidor.companyapp.training.Base_Partion.Blog.BlogSingle;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * Shows an HTML description right to left in a WebView and hides the loading view once the page
 * is drawn. White gives a white page; background keeps the screen's background.
 */
public class ProviderWebView {

    public enum TypeUse {White, background}

    public ProviderWebView(Context context, TypeUse typeUse, WebView webView, String html, final LinearLayout loading) {
        webView.setBackgroundColor(typeUse == TypeUse.White ? Color.WHITE : Color.TRANSPARENT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (loading != null) loading.setVisibility(View.GONE);
            }
        });
        webView.loadDataWithBaseURL(null, "<html dir=\"rtl\"><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head><body>"
                + html + "</body></html>", "text/html", "UTF-8", null);
    }
}
