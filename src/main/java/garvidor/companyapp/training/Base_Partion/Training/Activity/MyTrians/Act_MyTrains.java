/*
 * Pages through the user's trainings. One list, which the adapter also holds, and two fields, page
 * and more, tie the parts together. load records the page to fetch and asks the presenter for it.
 * showWait uses that page to choose the full-screen or the bottom spinner, and Response replaces
 * or extends the list and sets more. The endless scroll listener asks for page + 1 only while more
 * is true. Choosing a tab changes active and starts again from page 1.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * The user's trainings, active or expired by the tab, page by page from get_mytraining_list; a card
 * opens the training screen.
 */
public class Act_MyTrains extends AppCompatActivity implements MyTrainsView, SplashLogoutView {
    public RetrofitApiInterface retrofitApi;
    public RecyclerView recyclerView;
    public TextView noItemView;
    public View loadingLayout;
    public View noWifiLayout;
    public View retryLayout;
    public View pageLoading;
    private MyTrainsPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Adapter_All_Train adapter;
    /**
     * The adapter keeps this same list, so Response changes it in place and then only notifies.
     */
    private final List<Obj_Data> list = new ArrayList<>();
    /**
     * The last page requested, not the last page that succeeded, so both retry buttons fetch the
     * page that failed.
     */
    private int page = 1;
    /** 1 the active trainings, 0 the expired ones (the tab). */
    private int active = 1;
    /**
     * True while the last page was not empty, so another may follow.
     */
    private boolean more = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        _bindViews();
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_mytrains_list(this);
        presenter = new MyTrainsPresenter(retrofitApi, this, this);

        adapter = new Adapter_All_Train(this, "main", sharedPreference.get_Percent_Active());
        adapter.setData(list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The listener's currentPage is ignored and the next page comes from page.
                // Example: page 2 returns rows, so more is true and reaching the end loads page 3;
                // if page 3 comes back empty, more turns false and further scrolling requests
                // nothing.
                if (more) load(page + 1);
            }
        });
        load(1);
    }

    private void _bindViews() {
        recyclerView = findViewById(R.id.rvList);
        noItemView = findViewById(R.id.tvNoitem);
        loadingLayout = findViewById(R.id.rlLoading);
        noWifiLayout = findViewById(R.id.rlNoWifi);
        retryLayout = findViewById(R.id.rlRetry);
        pageLoading = findViewById(R.id.pv_loadingbt);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both buttons repeat page. load set it before the failed request, so they retry that
        // exact page.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load(page));
        findViewById(R.id.tvRetry).setOnClickListener(v -> load(page));
        TabLayout tabs = findViewById(R.id.tabLayout);
        findViewById(R.id.cvTab).setVisibility(View.VISIBLE);
        tabs.addTab(tabs.newTab().setText("فعال"));
        tabs.addTab(tabs.newTab().setText("منقضی شده"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 0 asks for active trainings (1) and tab 1 for expired ones (0).
                active = tab.getPosition() == 0 ? 1 : 0;
                // Cleared so scrolling fetches nothing more for the old tab until page 1 of the
                // new tab answers.
                more = false;
                load(1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void load(int page) {
        // With no connection, page keeps its value and only the no-network view shows.
        if (!Global.NetworkConnection(this)) {
            noWifiLayout.setVisibility(View.VISIBLE);
            return;
        }
        // Set before the request because showWait and Response read it to tell a first page from a
        // later one.
        this.page = page;
        presenter.Get_mytrains_list(sharedPreference.get_uuid(), sharedPreference.get_api_token(), active, page);
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        (page == 1 ? loadingLayout : pageLoading).setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        pageLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Products response) {
        // Replacing the list on page 1 is what clears the previous tab's rows after a tab switch.
        if (page == 1) list.clear();
        List<Obj_Data> data = response.getData();
        // An empty or missing page stops paging and adds nothing; rows from earlier pages stay.
        more = data != null && !data.isEmpty();
        if (more) list.addAll(data);
        adapter.notifyDataSetChanged();
        // Checked against the whole list, so an empty page 3 after full pages keeps the message
        // hidden.
        noItemView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServerFailure(Ser_Products response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getDeviceId(this), Global.getMacAddr(), 0);
        // Goes to the splash screen without waiting for the logout answer.
        goToSplash();
    }

    private void goToSplash() {
        SplashLogoutView.toSplash(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
