/*
 * Shows a list of webinar categories. On create it binds the views, gets the API client by
 * injection, builds a WebinarCategoryPresenter and asks it for the list, but only if the device
 * has a network connection. The presenter answers through the TView and UnauthorizedView callbacks
 * implemented here: showWait and removeWait switch between the loading and main layouts, Response
 * fills the adapter, and the failure callbacks show the retry layout. A 401 leads to SetLogOut,
 * which clears the stored session and restarts at Splash in a fresh task. The presenter's
 * subscriptions are disposed in onDestroy.
 */
package webinar.category;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.adapter.Adapter_CategoryWebinar;

public class WebinarCategoryActivity extends AppCompatActivity implements TView, UnauthorizedView {

    //Widget
    public RelativeLayout noWifiLayout;
    public RelativeLayout mainLayout;
    public RecyclerView recyclerView;
    public RelativeLayout loadingLayout;
    public ProgressView progressView;
    public TextView noItemText;
    public TextView titleText;
    public RelativeLayout retryLayout;

    //Component
    public RetrofitApiInterface retrofitApi;

    //List Component
    private List<Obj_Category> listinfo;
    private LinearLayoutManager mLayoutManager;
    private Adapter_CategoryWebinar adapter;

    //Var
    private Context contInst;
    private WebinarCategoryPresenter webinarPresenter;
    private ClsSharedPreference sharedPreference;

    /**
     * Wraps the base context with ViewPump before the activity uses it, so views inflated here
     * pass through ViewPump's interceptors.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        contInst = this;
        _bindViews();
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global)getApplication()).getGitHubComponent().inject_webinarCategoryActivity(this);
        webinarPresenter = new WebinarCategoryPresenter(retrofitApi, this, this);
        titleText.setText(R.string.catWebinar);
        // create_adapter must run before initi_list, since Response writes into listinfo and
        // adapter, which only exist after it.
        create_adapter();
        initi_list();
    }

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainLayout = findViewById(R.id.rlMain);
        recyclerView = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        progressView = findViewById(R.id.pv_loadingbt);
        noItemText = findViewById(R.id.tvNoitem);
        retryLayout = findViewById(R.id.rlRetry);
        titleText = (TextView) findViewById(R.id.tv_title);

        // The try-connection and retry buttons both lead to initi_list, so either one repeats the
        // network check and the request.
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> onTryConnectionClick(view));
        findViewById(R.id.tvRetry).setOnClickListener(view -> onRetryClick(view));
    }

    @SuppressLint("WrongConstant")
    private void create_adapter() {
        // The adapter is built here but is only attached to the RecyclerView in Response, so the
        // list shows nothing until the first successful reply.
        adapter = new Adapter_CategoryWebinar(contInst, "webinar");
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void initi_list() {
        // Without a connection no request is made and showWait never runs, so only the no-wifi
        // layout is made visible; its try-connection button calls this method again.
        if (Global.NetworkConnection(contInst)) {
            // 0 is passed as mode_cat, which the presenter forwards to the category request.
            webinarPresenter.Get_List(0);
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    public void tvAll_tryconnection() {initi_list();}

    private void onBackClick(View view) {
        Back();
    }

    private void onTryConnectionClick(View view) {
        tvAll_tryconnection();
    }

    private void onRetryClick(View view) {
        tvAll_tryconnection();
    }

    public void Back() { finish(); }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        webinarPresenter.Logout(                                                            //خروج از برنامه
                sharedPreference.get_uuid(),
                sharedPreference.get_api_token(),
                Global.getDeviceId(contInst),
                Global.getMacAddr(),
                0
        );
        sharedPreference.logoutUser();
        // The session is cleared before Splash starts, and NEW_TASK with CLEAR_TASK removes this
        // activity's task so Back cannot return to the logged-in screens.
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void Response(Object Object) {
        // The presenter passes the body of a 200 reply as Object; the cast throws
        // ClassCastException if anything other than a Ser_Category arrives.
        Response((Ser_Category) Object);
    }

    public void Response(Ser_Category ser_category) {
        // Items are added to those already held, so each successful Response grows the list rather
        // than replacing it.
        listinfo.addAll(ser_category.getData());
        adapter.setData(listinfo);
        // The size check runs after adding, so the no-webinar text shows only when the total held
        // is empty, not just this reply.
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            noItemText.setText(R.string.no_webinar);
        } else
            noItemText.setVisibility(View.GONE);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onServerFailure(Object Object) {
        // For a non-2xx reply Retrofit's body() is null, so the cast receives null; the overload
        // below does not read its argument, so null is never dereferenced.
        onServerFailure((Ser_Category) Object);
    }

    @Override
    public void onFailure(String message) {
        // Covers errors raised before any HTTP status is known, such as a lost connection; the
        // message is not shown to the user.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure_logout(String message) {
        // Also reached when the logout request itself errors: the local session is dropped and
        // Splash started whatever the server would have answered.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    public void onServerFailure(Ser_Category ser_category) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * progressView stays hidden here; this screen loads in one request, so only the full loading
     * layout is used.
     */
    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    /**
     * Logout gives no visual feedback on this screen.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Disposing first cancels the presenter's pending requests, so their callbacks are not
        // delivered to this activity's views after it is destroyed.
        webinarPresenter.onDestroy();
        super.onDestroy();
    }

}
