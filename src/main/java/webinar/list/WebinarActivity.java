/*
 * Shows a paged list of webinars for the category_uuid and product_uuid received in the starting
 * Intent, and opens WebinarSingleActivity for a tapped item. initi_list resets the paging state
 * and asks WebinarPresenter for page 1. An EndlessRecyclerOnScrollListener then asks for the next
 * page as the user scrolls, but only while the last reply filled a whole page. Results and errors
 * come back through the TView and UnauthorizedView callbacks: Response appends the page and
 * decides whether more pages exist, showWait picks a full-screen or inline loading state by page
 * number, and a 401 leads to SetLogOut. The presenter is disposed in onDestroy.
 */
package webinar.list;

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
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.adapter.WebinarAdapter;
import webinar.model.ObjWebinar;
import webinar.model.SerWebinar;
import webinar.single.WebinarSingleActivity;

public class WebinarActivity extends AppCompatActivity implements TView, UnauthorizedView {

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
    private List<ObjWebinar> listinfo;
    /**
     * Shared with the scroll listener, which uses it to tell when the end of the list is near.
     */
    private LinearLayoutManager mLayoutManager;
    private WebinarAdapter adapter;

    //Variable
    private Context contInst;
    /**
     * Either may be null when the starting Intent lacks that extra; both are passed unchanged to
     * every page request.
     */
    private String category_uuid, product_uuid;
    private WebinarPresenter webinarPresenter;
    private ClsSharedPreference sharedPreference;
    /**
     * Number of the page most recently requested; it starts at 1, grows only in onLoadMore, and
     * initi_list sets it back to 1.
     */
    private int current_paging = 1;
    /**
     * mHaveMoreDataToLoad is true only when the last page received was full; it gates onLoadMore
     * and also tells Response whether the adapter is already attached.
     */
    private boolean mHaveMoreDataToLoad = false, first_loading = true;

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
        ((Global)getApplication()).getGitHubComponent().inject_webinarActivity(this);
        webinarPresenter = new WebinarPresenter(retrofitApi, this, this);
        titleText.setText(R.string.webinar);
        // Read before initi_list below, which sends these values with the first request.
        category_uuid = getIntent().getStringExtra("category_uuid");
        product_uuid = getIntent().getStringExtra("product_uuid");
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

        findViewById(R.id.iv_back).setOnClickListener(view -> onBackClick(view));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> onTryConnectionClick(view));
        findViewById(R.id.tvRetry).setOnClickListener(view -> onRetryClick(view));
    }

    @SuppressLint("WrongConstant")
    private void create_adapter() {
        adapter = new WebinarAdapter(contInst);
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // A tapped item opens its detail screen through onWebinarItemClick.
        adapter.setInterfaceAdapter((hold, obj_dariafats) ->
                onWebinarItemClick(hold, obj_dariafats));
    }

    private void initi_list() {
        if (Global.NetworkConnection(contInst)) {
            // Resetting here makes retry and try-connection reload from page 1 with an empty list,
            // even when a later page was the one that failed.
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            listinfo.clear();
            // Removing the old listener first keeps repeated calls from stacking several scroll
            // listeners that would each request pages.
            recyclerView.clearOnScrollListeners();
            // Page 1 is requested with mHaveMoreDataToLoad still false, so scrolling cannot
            // request page 2 before page 1's reply has arrived.
            webinarPresenter.Get_List(sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(), category_uuid, product_uuid,
                    current_paging, 0);
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                        // A request, and the counter with it, goes out only while the previous
                        // page came back full.
                        if (mHaveMoreDataToLoad) {
                            // The listener's own current_page argument is not used; current_paging
                            // is the only page counter sent with requests.
                            current_paging++;
                            webinarPresenter.Get_List(sharedPreference.get_uuid(),
                                    sharedPreference.get_api_token(), category_uuid,
                                    product_uuid, current_paging, 0);
                        }
                    }
            });
        } else
            noWifiLayout.setVisibility(View.VISIBLE);
    }

    private void onWebinarItemClick(int hold, ObjWebinar obj_dariafats) {
        Intent intent = new Intent(contInst, WebinarSingleActivity.class);
        // Only the item's uuid is passed on, under the key product_uuid.
        intent.putExtra("product_uuid", obj_dariafats.uuid);
        startActivity(intent);
    }

    private void onBackClick(View view) {
        Back();
    }

    private void onTryConnectionClick(View view) {
        tvAll_tryconnection();
    }

    private void onRetryClick(View view) {
        tvAll_tryconnection();
    }

    public void tvAll_tryconnection() {initi_list();}

    public void Back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        webinarPresenter.onDestroy();
        super.onDestroy();
    }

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
        // The session is cleared before Splash starts, and NEW_TASK with CLEAR_TASK drops this
        // screen's task so Back cannot return to it.
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void Response(Object Object) {
        // The cast throws ClassCastException if the reply is anything other than a SerWebinar.
        Response((SerWebinar) Object);
    }

    public void Response(SerWebinar serWebinar) {
        // Each page is appended to the pages already held; initi_list is the only place the list
        // is emptied.
        listinfo.addAll(serWebinar.data);
        adapter.setData(listinfo);
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            noItemText.setText(R.string.no_webinar);
        } else
            noItemText.setVisibility(View.GONE);
        // At this point the flag still describes the previous page. It is false for page 1,
        // because initi_list reset it, so the adapter is attached now. It is true for later pages,
        // which are only requested while it is true, so the adapter already attached is just
        // refreshed.
        if (!mHaveMoreDataToLoad)
            recyclerView.setAdapter(adapter);
        else
            adapter.notifyDataSetChanged();
        // A full page means another may follow. Example: with getPerPage() of 10, page 1 with 10
        // items sets the flag and scrolling fetches page 2; page 2 with 4 items clears it and no
        // more requests go out. If the last page holds exactly 10, one further request returns 0
        // items and then clears it.
        if (serWebinar.data.size() == serWebinar.meta.getPerPage())
            mHaveMoreDataToLoad = true;
        else
            mHaveMoreDataToLoad = false;
    }

    @Override
    public void onServerFailure(Object Object) {
        // The overload below does not read its argument, so a null body from a failed reply is
        // never dereferenced.
        onServerFailure((SerWebinar) Object);
    }

    @Override
    public void onFailure(String message) {
        // current_paging keeps its value here; the retry button restarts from page 1 through
        // initi_list.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure_logout(String message) {
        // The session is dropped and Splash started even though the logout request errored.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    public void onServerFailure(SerWebinar serWebinar) {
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

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        // On page 1 the whole list is hidden behind the loading layout; for later pages the loaded
        // items stay on screen and only progressView is shown.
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

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait() {
        // Clears both loading states, whichever one showWait chose.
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

}
