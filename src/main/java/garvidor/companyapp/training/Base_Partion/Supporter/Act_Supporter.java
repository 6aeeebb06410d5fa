/*
 * Shows a paged list of support questions for one product, whose id comes from the "product_uuid"
 * extra. onCreate binds the views, has the API interface injected, and builds a presenter that
 * calls back into this activity through both SupporterView and UnauthorizedView. It then requests
 * page one. Each page the server returns is appended to listinfo, and the scroll pager asks for
 * the next page only while the last response filled a whole page. A 401 from the server reaches
 * SetLogOut, which clears the stored session and restarts the app at the splash screen.
 */
package garvidor.companyapp.training.Base_Partion.Supporter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Question;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Questions;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Supporter extends AppCompatActivity implements SupporterView , UnauthorizedView {

    private Context contInst;

    private ClsSharedPreference sharedPreference;
    private SupporterPresenter presenter;

    private Global.RtlGridLayoutManager mLayoutManager;

    private Adapter_Supporter adapter;

    private String product_uuid;
    /**
     * The page number last requested. showWait reads it, so page 1 gets the full-screen loader and
     * later pages get the small progress view.
     */
    private int current_paging = 1;

    /**
     * Set by Response from the size of the last page. Response also reads it first to choose
     * between attaching the adapter and only notifying it.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;


    public RelativeLayout noWifiLayout;

    public RelativeLayout mainLayout;

    public RecyclerView recyclerView;

    public RelativeLayout loadingLayout;

    private List<Obj_Question> listinfo;

    public ProgressView progressView;
    public TextView noItemText;
    public RelativeLayout retryLayout;
    public TextView titleText;
    public View refreshIcon;

    @Inject
    public RetrofitApiInterface retrofitApi;

    /**
     * Wrapping the base context makes view inflation in this activity go through ViewPump.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle bd) {
        super.onCreate(bd);
        setContentView(R.layout.activity_list);
        contInst = this;
        _bindViews();

        sharedPreference = new ClsSharedPreference(contInst);

        // When the "title" extra is absent, the title is the supporter string followed by a single
        // space.
        titleText.setText(getResources().getString(R.string.supporter) + " " + (getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : ""));
        refreshIcon.setVisibility(View.VISIBLE);

        product_uuid = getIntent().getStringExtra("product_uuid");

        ((Global) getApplication()).getGitHubComponent().inject_supporter(this);
        presenter = new SupporterPresenter(retrofitApi, this,this);

        // create_adapter must run first, since initi_list hands mLayoutManager to the scroll
        // pager.
        create_adapter();
        initi_list();

    }
    private void _bindViews() {

        noWifiLayout =  findViewById(R.id.rlNoWifi);
        mainLayout =  findViewById(R.id.rlMain);

        recyclerView =  findViewById(R.id.rvList);
        loadingLayout =  findViewById(R.id.rlLoading);

        progressView = findViewById(R.id.pv_loadingbt);
        noItemText = findViewById(R.id.tvNoitem);
        retryLayout = findViewById(R.id.rlRetry);

        titleText = findViewById(R.id.tv_title);
        refreshIcon = findViewById(R.id.ivRefresh);


        // Ids 1, 2 and 3 all reach the default reload path in ActSupporterClickListener, so the
        // no-connection button, retry and refresh behave the same.
        findViewById(R.id.iv_back).setOnClickListener(new ActSupporterClickListener(this, 0));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new ActSupporterClickListener(this, 1));
        findViewById(R.id.tvRetry).setOnClickListener(new ActSupporterClickListener(this, 2));
        findViewById(R.id.ivRefresh).setOnClickListener(new ActSupporterClickListener(this, 3));
    }
    private void create_adapter() {
        adapter = new Adapter_Supporter(contInst);
        listinfo = new ArrayList<>();
        // A grid with a single column, vertical and not reversed.
        mLayoutManager = new Global.RtlGridLayoutManager(contInst, 1, Global.RtlGridLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
    }
    /**
     * Resets the paging state and starts again from page one, so it serves the first load as well
     * as every retry or refresh. When offline, it only shows the no-wifi layout and sends no
     * request. The adapter keeps the old list until Response hands it the new one.
     */
    private void initi_list() {
        if (Global.NetworkConnection(contInst)) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            listinfo = new ArrayList<>();
            presenter.Get_List(sharedPreference.get_api_token(),sharedPreference.get_uuid(),product_uuid, 1,0);

            recyclerView.clearOnScrollListeners(); // a refresh must not add a second pager
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {

                @Override
                public void onLoadMore(int current_page) {
                    // A request, and the counter with it, goes on only when the previous page was
                    // full.
                    if (mHaveMoreDataToLoad) {
                        current_paging++;
                        presenter.Get_List(sharedPreference.get_api_token(),sharedPreference.get_uuid(),product_uuid, current_paging,0);
                    }
                }
            });
        } else
            noWifiLayout.setVisibility(View.VISIBLE);
    }
    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }

    public void Back() {
        finish();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();

        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);

        Toast.makeText(contInst,"خارج شدید",Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends the page, then gives the adapter the same list object, so later appends are visible
     * to it. For example, with perPage 10, a first page of 10 items sets mHaveMoreDataToLoad and
     * the next scroll asks for page 2. If page 2 returns 4 items, the flag clears and scrolling
     * requests nothing more.
     */
    @Override
    public void Response(Ser_Questions response) {
        listinfo.addAll(response.getData());
        adapter.setData(listinfo);

        if (listinfo.size() == 0)
            noItemText.setVisibility(View.VISIBLE);
        else
            noItemText.setVisibility(View.GONE);

        // The flag is still false from initi_list on the first page of a load, so the adapter is
        // attached then. Later pages only notify.
        if (!mHaveMoreDataToLoad) {
            recyclerView.setAdapter(adapter);
        } else {

            adapter.notifyDataSetChanged();

        }

        if (response.getData().size() == response.getMeta().getPerPage())
            mHaveMoreDataToLoad = true;
        else
            mHaveMoreDataToLoad = false;
    }

    /**
     * The presenter calls this before every list request.
     */
    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Called for network or parsing errors. The list already shown is kept, and only the retry
     * layout appears.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Questions response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    public void tvAll_tryconnection() {
        initi_list();
    }


    /**
     * The server logout is sent, but the local session is cleared and the splash screen started at
     * once, without waiting for the result. The logout callbacks below then repeat the same clear
     * and restart.
     */
    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        presenter.Logout(sharedPreference.get_uuid(),sharedPreference.get_api_token(), Global.getDeviceId(contInst),Global.getMacAddr(),0);
        sharedPreference.logoutUser();
        Intent i = new Intent(this, Splash.class);
        // Clearing the task means Back cannot return to this screen after logout.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(i);
        finish();
    }

    /**
     * No indicator is shown during logout, so both wait hooks are empty.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * A failed logout request still logs the user out locally, so the session never survives a
     * logout attempt.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst,"خارج شدید",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst,"خارج شدید",Toast.LENGTH_SHORT).show();
    }
}
