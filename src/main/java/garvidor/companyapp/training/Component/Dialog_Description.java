/*
 * Activity shown as a dialog-sized window that displays a description passed in the launching
 * intent. onCreate sets the layout, stretches the window to full width with wrapped height,
 * ignores outside touches, binds the views, then hands the "des" extra, the web view and the
 * loading layout to ProviderWebView. The submit label and the close icon both just finish the
 * activity.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.R;

public class Dialog_Description extends AppCompatActivity {

    public WebView webView;
    public TextView tvSabt;

    public LinearLayout llLoading;

    private Context contInst;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_description);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(false);
        contInst = this;
        _bindViews();

        // Before Android 8.0 the requested orientation is reset to unspecified. From 8.0 on,
        // whatever the manifest declares stays in effect.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        initAction();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Routes this activity's view inflation through ViewPump's wrapped context.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void _bindViews()
    {
        webView =  findViewById(R.id.webView);
        llLoading =  findViewById(R.id.llLoading);
        tvSabt =  findViewById(R.id.tv_submit);
        findViewById(R.id.ivClose).setOnClickListener(v -> ivClose());
    }

    private void initAction()
    {
        Bundle bundle = getIntent().getExtras();
        // A missing "des" key yields an empty string.
        String tag_web = bundle.getString("des", "");

        // The provider is not stored; it is only constructed.
        new ProviderWebView(contInst, ProviderWebView.TypeUse.White,webView,tag_web,llLoading);


        tvSabt.setText("بستن");
        tvSabt.setOnClickListener(v -> initSubmit());
    }

    private void initSubmit()
    {
        finish();
    }


    public void ivClose(){
        finish();
    }

}
