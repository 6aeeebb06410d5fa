/*
 * Loads the user's support list in pages and appends each page to one list that the adapter
 * displays. initi_list resets to page 1 and calls load. The endless scroll listener moves
 * current_paging forward only while mHaveMoreDataToLoad is set, and Response sets that flag again
 * when a full page arrives. The presenter reports back through MessageView, and whether the page
 * is the first or a later one decides if the whole screen or only the bottom progress shows.
 * SetLogOut logs the session out and goes to the splash screen.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support;

import android.content.Context;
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

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.MessagePreseter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.MessageView;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Support;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * The user's support questions about one product (extra product_uuid), page by page, through
 * get_question with the product and visibility "private". A row opens Act_Support_Single.
 */
public class Act_Support extends AppCompatActivity implements MessageView, SplashLogoutView {
    public RetrofitApiInterface retrofitApi;
    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private MessagePreseter presenter;
    private Adapter_Support adapter;
    private List<Obj_Message> listinfo = new ArrayList<>();
    private String product_uuid;
    /**
     * Server pages start at 1; page 1 replaces the list, and later pages add to it.
     */
    private int current_paging = 1;
    /**
     * Starts false, so scrolling loads nothing before the first response arrives.
     */
    private boolean mHaveMoreDataToLoad = false;
    public RecyclerView recyclerView;
    public RelativeLayout mainLayout, noWifiLayout, loadingLayout, retryLayout;
    public TextView noItemText;
    public ProgressView loadingProgress;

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
        product_uuid = getIntent().getStringExtra("product_uuid");
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.support_title);
        ((Global) getApplication()).getGitHubComponent().inject_support(this);
        presenter = new MessagePreseter(retrofitApi, this, this);
        adapter = new Adapter_Support(contInst, product_uuid);
        adapter.setData(listinfo);
        LinearLayoutManager layoutManager = new LinearLayoutManager(contInst, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The flag is cleared before the request so a second scroll event cannot load the
                // same page while this one is in flight; Response sets it again.
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    load();
                }
            }
        });
        initi_list();
    }

    private void _bindViews() {
        recyclerView = findViewById(R.id.rvList);
        mainLayout = findViewById(R.id.rlMain);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        loadingLayout = findViewById(R.id.rlLoading);
        retryLayout = findViewById(R.id.rlRetry);
        noItemText = findViewById(R.id.tvNoitem);
        loadingProgress = findViewById(R.id.pv_loadingbt);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both the no-network button and the retry button restart from page 1.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> initi_list());
        findViewById(R.id.tvRetry).setOnClickListener(v -> initi_list());
    }

    public void initi_list() {
        // When offline, only the no-network layout shows, and the page counter is left as it was.
        if (Global.NetworkConnection(contInst)) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            load();
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    private void load() {
        // Passes the user's uuid and token, the product uuid, visibility private and the current
        // page; the other filter arguments are empty strings or 0.
        presenter.GetList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, "", "", 0, 0, "", "private", current_paging, 0);
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // Example: page 1 hides the list and shows the full loading layout, while page 2 keeps the
        // list visible and shows only the small progress view.
        mainLayout.setVisibility(current_paging == 1 ? View.GONE : View.VISIBLE);
        loadingLayout.setVisibility(current_paging == 1 ? View.VISIBLE : View.GONE);
        loadingProgress.setVisibility(current_paging == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void removeWait() {
        mainLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Message response) {
        // Page 1 clears the old rows, so a refresh replaces the list instead of appending to it.
        if (current_paging == 1) listinfo.clear();
        listinfo.addAll(response.getData());
        adapter.notifyDataSetChanged();
        noItemText.setText(R.string.no_support);
        noItemText.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // More pages are expected only when this page is exactly full. With perPage 10, a page of
        // 10 items allows another load, and a page of 7 ends paging. A response without meta also
        // ends it.
        mHaveMoreDataToLoad = response.getMeta() != null && response.getData().size() == response.getMeta().getPerPage();
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // The retry layout leads to initi_list, which starts again from page 1.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        // The splash screen is started and this screen finished right after the logout call.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        SplashLogoutView.toSplash(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // presenter.onDestroy runs before super, so the presenter is told while the activity is
        // still intact.
        presenter.onDestroy();
        super.onDestroy();
    }
}
