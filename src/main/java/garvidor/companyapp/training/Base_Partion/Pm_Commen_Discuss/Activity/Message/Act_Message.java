/*
 * Shows the user's messages as a paged list split into a private tab and a public tab, and signs
 * the user out when the server rejects the session. Selecting a tab sets the visibility string,
 * resets paging and asks MessagePreseter for page 1. The presenter calls back showWait, then
 * removeWait and one of Response, onServerFailure, onFailure or SetLogOut. Response appends each
 * page to one shared list and uses the page size to decide whether the scroll listener may request
 * the next page. The adapter, list and layout manager must exist before the tabs are set up,
 * because selecting the default tab starts the first load.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message;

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

import com.google.android.material.tabs.TabLayout;
import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Message extends AppCompatActivity implements MessageView, UnauthorizedView{
    public RecyclerView recyclerView;
    public RelativeLayout mainLayout;
    public RelativeLayout noWifiLayout;
    public RelativeLayout loadingLayout;
    public TextView noItemText;
    public ProgressView loadingProgress;
    public TextView titleText;
    public RelativeLayout retryLayout;
    private Context contInst;
    /**
     * Set only by Response: true when the last page came back full, so a further page may exist.
     * It is false after each reset, which also makes the next Response attach the adapter rather
     * than just notify it.
     */
    private boolean mHaveMoreDataToLoad = false;
    private LinearLayoutManager mLayoutManager;
    @Inject
    public RetrofitApiInterface retrofitApiInterface;
    private Adapter_Message adapter;
    /**
     * Holds every message loaded for the current tab, page after page; the adapter is handed this
     * same list.
     */
    private List<Obj_Message> listinfo;
    private boolean first_loading = true;
    private ClsSharedPreference sharedPreference;
    /**
     * Only 1 versus above 1 matters here: showWait reads it to choose between the full-screen
     * loader and the small progress view. The page actually requested on scroll comes from the
     * listener.
     */
    private int current_paging = 1;
    private String product_uuid;
    private MessagePreseter messagePreseter;
    public TabLayout tabLayout;
    public View tabCard;
    /**
     * Sent to the server as the visibility filter; the tab listener sets it to "private" for tab 0
     * and "public" for tab 1.
     */
    private String currentVisibility = "public";
    public int primaryColor, greenColor, whiteColor, cardBackgroundColor;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }
    /**
     * Paints every tab from the cached colors. The selected tab gets a solid background (primary
     * for tab 0, green otherwise) with white text, and the others get the card background with
     * text in their own accent color. The label is taken as the TabView's second child; if that
     * child is not a TextView, the cast throws.
     */
    public final void updateTabColors(int selectedTabPos) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (tab != null) {
                TabLayout.TabView tabView = tab.view;


                if (i == selectedTabPos) {
                    // تب انتخاب‌شده
                    tabView.setBackgroundColor(i == 0 ? primaryColor : greenColor);
                    TextView tvTabLabel = (TextView) tabView.getChildAt(1); // text view داخل TabView
                    tvTabLabel.setTextColor(whiteColor);
                } else {
                    // تب غیر انتخاب‌شده
                    tabView.setBackgroundColor(cardBackgroundColor);
                    TextView tvTabLabel = (TextView) tabView.getChildAt(1);
                    tvTabLabel.setTextColor(i == 0 ? primaryColor : greenColor);
                }
            }
        }
    }

    /**
     * Order matters here. Views are bound before use, and injection fills retrofitApiInterface
     * before the presenter is built with it. The colors are read before setupTabs paints the tabs,
     * and create_adapter runs before setupTabs because selecting a tab loads into the adapter and
     * list at once.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        _bindViews();

        contInst = this;
        sharedPreference = new ClsSharedPreference(this);
        titleText.setText(R.string.pm_inbox);
        Global application = (Global) getApplication();
        application.getGitHubComponent().inject_Message(this);
        messagePreseter = new MessagePreseter(retrofitApiInterface, this,this);

        tabCard.setVisibility(View.VISIBLE);
        primaryColor = getResources().getColor(R.color.colorPrimary);
        greenColor = getResources().getColor(R.color.green_009e4e);
        whiteColor = getResources().getColor(R.color.white);
        cardBackgroundColor = getResources().getColor(R.color.card_background);

        create_adapter();
        setupTabs();
    }

    private void _bindViews() {
        mainLayout = (RelativeLayout) findViewById(R.id.rlMain);
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        noWifiLayout = (RelativeLayout) findViewById(R.id.rlNoWifi);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
        noItemText = (TextView) findViewById(R.id.tvNoitem);
        loadingProgress = (ProgressView) findViewById(R.id.pv_loadingbt);
        retryLayout = (RelativeLayout) findViewById(R.id.rlRetry);
        titleText = (TextView) findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tabLayout);
        tabCard = findViewById(R.id.cvTab);

        findViewById(R.id.iv_back).setOnClickListener(v -> ivback());
        // Both the no-connection button and the retry button restart the load from page 1.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(this::tvAll_tryconnection);
        findViewById(R.id.tvRetry).setOnClickListener(this::tvAll_tryconnection);

    }

    /**
     * Builds the adapter, the empty list and the vertical layout manager. The adapter is not
     * attached here; the first Response after each reset attaches it.
     */
    private void create_adapter() {
        adapter = new Adapter_Message(contInst);
        listinfo = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(contInst,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
    }


    public void ivback() {
        onBackPressed();
    }

    public void tvAll_tryconnection(View v) {
        initi_list();
    }

    public void initi_list() {
        // Without a connection nothing is requested and only the no-connection panel is shown; its
        // button calls back here.
        if (Global.NetworkConnection(contInst)) {
            // current_paging must be reset before GetList, because GetList calls showWait
            // synchronously and page 1 gets the full-screen loader.
            current_paging = 1;
            listinfo.clear();
            mHaveMoreDataToLoad = false;
            first_loading = true;
            messagePreseter.GetList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), "", "", "", 0, 0, "",currentVisibility,current_paging,0);
            recyclerView.clearOnScrollListeners(); // one pager per load, or old ones load pages again
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int page) {
                    // This counter rises even when no request follows; it only switches showWait
                    // to the small progress view. The listener's own page number is what gets
                    // requested, and only while the last page was full.
                    current_paging++;
                    if (mHaveMoreDataToLoad) {
                        messagePreseter.GetList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), "", "", "", 0, 0, "", currentVisibility, page,0);
                    }
                }
            });
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the presenter before each request. Page 1 hides the list behind the loading panel,
     * while later pages keep the list visible and show the small progress view.
     */
    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Appends the page to the list. After a reset (mHaveMoreDataToLoad false) it attaches the
     * adapter; otherwise it just notifies it.
     */
    @Override
    public void Response(Ser_Message response) {
        listinfo.addAll(response.getData());
        adapter.setData(listinfo);

        //-------------------no item-----------------------
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            noItemText.setText(R.string.no_pm);
        } else {
            noItemText.setVisibility(View.GONE);
        }
        //-------------------------------------------------
        if (!mHaveMoreDataToLoad) {
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // A full page suggests more: with perPage 10, a page of 10 items enables the next load and
        // a page of 7 ends paging. A last page exactly perPage long leads to one more request,
        // which returns fewer items.
        if (response.getData().size() == response.getMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;

        } else {
            mHaveMoreDataToLoad = false;
        }
    }

    /**
     * Called for transport errors. The presenter has already called removeWait, so this only adds
     * the toast and the retry panel.
     */
    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * All three logout outcomes (error, non-201 reply, success) end the same way: they clear the
     * stored session and restart at Splash in a fresh task, which drops this activity from the
     * back stack.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        // The logout request is sent but not waited for: the session is cleared, Splash is started
        // at once and this activity finishes. If the reply arrives later, the presenter's logout
        // callbacks clear the session and start Splash again.
        messagePreseter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }
    /**
     * Tab 0 is private and tab 1 is public. The listener is added after both tabs, so adding the
     * first tab, which TabLayout selects by default, fires nothing.
     */
    private void setupTabs() {
        tabLayout.addTab(tabLayout.newTab().setText("پیام‌های شخصی"));
        tabLayout.addTab(tabLayout.newTab().setText("پیام‌های عمومی"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                updateTabColors(position);
                currentVisibility = (tab.getPosition() == 0 ? "private" : "public");
                refreshList();
            }
            @Override public void onTabUnselected(TabLayout.Tab tab) {}
            @Override public void onTabReselected(TabLayout.Tab tab) {}
        });
        // Moving the selection to tab 1 fires onTabSelected, which sets "public" and triggers the
        // first load.
        tabLayout.getTabAt(1).select();
        updateTabColors(1);


    }
    /**
     * Tells the adapter which tab is shown, then empties the list and notifies the adapter so the
     * old tab's rows vanish before the new request. initi_list repeats the reset and sends the
     * request.
     */
    private void refreshList(){
        adapter.setPublic(currentVisibility.equals("public"));
        current_paging = 1;
        listinfo.clear();
        if (adapter != null) adapter.notifyDataSetChanged();

        // ارسال درخواست جدید
        initi_list();
    }
    /**
     * Converts dp to pixels by screen density, rounded: 8 dp at density 2.75 gives 22 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
