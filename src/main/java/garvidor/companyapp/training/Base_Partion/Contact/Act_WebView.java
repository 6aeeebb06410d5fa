/*
 * Screen holding a WebView and a title. attachBaseContext wraps the context with ViewPump before
 * anything is inflated. onCreate then inflates the layout, binds the views and, only for the
 * "rules" link, sets the title and loads the stored address.
 */
package garvidor.companyapp.training.Base_Partion.Contact;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Shows a page in a WebView. link "rules" loads the rules address stored at start
 * (ClsSharedPreference.getRuleUrl); back closes.
 */
public class Act_WebView extends AppCompatActivity {
    private WebView webView;
    private TextView tvTitle;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping must happen here, before onCreate inflates the layout; otherwise ViewPump's
        // inflation interceptors never see this screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Must run before the link check, which uses webView and tvTitle.
        _bindViews();
        // Calling equals on the constant also covers a missing extra (null). Any value other than
        // "rules" leaves the WebView blank and keeps the layout's default title.
        if ("rules".equals(getIntent().getStringExtra("link"))) {
            tvTitle.setText(R.string.rules);
            // With a WebViewClient set, links tapped in the page open inside this WebView instead
            // of an external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(new ClsSharedPreference(this).getRuleUrl());
        }
    }

    private void _bindViews() {
        webView = findViewById(R.id.webView);
        tvTitle = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
