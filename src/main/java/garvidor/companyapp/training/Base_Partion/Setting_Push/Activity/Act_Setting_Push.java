/*
 * Wraps its context for view inflation, binds views through the generated binding and injects
 * dependencies, then sets the title. After that it only toggles panels by network state: online
 * shows the main panel, offline the no-wifi panel. Each check also hides the loading and retry
 * panels.
 */
package garvidor.companyapp.training.Base_Partion.Setting_Push.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Push-notification settings, bound by Act_Setting_Push_ViewBinding. The app holds no
 * request for these settings, so the screen shows its panels and closes on submit or back.
 */
public class Act_Setting_Push extends AppCompatActivity {
    public RetrofitApiInterface retrofitApi;
    RecyclerView rv_train;
    TextView tv_title;
    CustomTextView tv_submit;
    RelativeLayout rlNoWifi, rlLoading, rlRetry, cl_main;
    AVLoadingIndicatorView AVLoading;
    private Unbinder unbinder;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the view-pump interceptors act on the views this activity
        // inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push);
        // Must follow setContentView, since the binding looks its views up in that layout; the
        // Unbinder is kept so onDestroy can release the bindings.
        unbinder = new Act_Setting_Push_ViewBinding(this);
        ((Global) getApplication()).getGitHubComponent().inject_push(this);
        tv_title.setText(R.string.push_notification_setting);
        tvAll_tryconnection();
    }

    void tvAll_tryconnection() {
        boolean online = Global.NetworkConnection(this);
        rlLoading.setVisibility(View.GONE);
        AVLoading.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        // The no-wifi and main panels are set opposite each other, so exactly one of them is
        // visible after each check.
        rlNoWifi.setVisibility(online ? View.GONE : View.VISIBLE);
        cl_main.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    void tv_submit() {
        finish();
    }

    void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the view bindings made in onCreate before the activity is torn down.
        unbinder.unbind();
        super.onDestroy();
    }
}
