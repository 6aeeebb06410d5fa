/*
 * Shows the user's orders as a paged list in two tabs, fetched from get_orderList with the tab's
 * type and a page number. Choosing a tab stores the type, colours the tabs and rebuilds the list
 * from page one. Scrolling to the end asks for the next page only while the last page came back
 * full. Calls go through the shared request helper with logoutToSplash as its logout action and
 * separate handlers for success, server failure and error. An EventBus event lets other screens
 * close this one.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Adapter.Adapter_OrderList;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.models.Ser_OrderList;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

import static garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter.logoutToSplash;
import static garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter.request;

/**
 * The user's orders in two tabs: open (unpaid) invoices and closed ones. Its views are bound by
 * Act_OrderList_ViewBinding.
 */
public class Act_OrderList extends AppCompatActivity {

    /**
     * Set through the application's component by inject_Order_list in onCreate; getPage depends on
     * it.
     */
    @Inject
    public RetrofitApiInterface retrofitApi;
    public RelativeLayout rlLoading, rlNoWifi, rlRetry, rlMain;
    public RecyclerView rvList;
    public TextView tv_title, tvNoitem, tv_close_factor, tv_open_factor;
    public ProgressView pv_loadingbt;
    public ImageView iv_back;
    private Act_OrderList_ViewBinding binding;
    private Adapter_OrderList adapter;
    private ClsSharedPreference sharedPreference;
    private final CompositeDisposable disposable = new CompositeDisposable();
    /**
     * 0 open invoices, 1 closed ones; sent as the list's type.
     */
    private int type;
    /**
     * True only after a full page has arrived. Each request clears it as it starts, so a scroll
     * cannot ask for another page while one is still loading.
     */
    private boolean mHaveMoreDataToLoad;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Runs first because the public view fields used below, such as tv_title, are filled by
        // this binding.
        binding = new Act_OrderList_ViewBinding(this);
        ((Global) getApplication()).getGitHubComponent().inject_Order_list(this);
        sharedPreference = new ClsSharedPreference(this);
        tv_title.setText("پیگیری سفارشات");
        // Registered before the first load and unregistered in onDestroy. The finish event is
        // handled on the main thread.
        EventBus.getDefault().register(this);
        // Starts on the open tab, which also loads its first page.
        tv_open_factor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventModel event) {
        if (event.getType() == EventModel.TYPE_MODEL.finish_Act_OrderList) finish();
    }

    public void iv_back() {
        finish();
    }

    public void tv_open_factor() {
        selectTab(0);
    }

    public void tv_close_factor() {
        selectTab(1);
    }

    public void clicktvAll_tryconnection() {
        initList();
    }

    private void selectTab(int type) {
        this.type = type;
        int selected = getResources().getColor(R.color.basket_tab_selected);
        // 0 makes the unselected tab's background transparent.
        tv_open_factor.setBackgroundColor(type == 0 ? selected : 0);
        tv_close_factor.setBackgroundColor(type == 1 ? selected : 0);
        initList();
    }

    private void initList() {
        // When offline, only the no-connection panel is shown and the current list stays as it
        // was; clicktvAll_tryconnection tries again.
        if (!Global.NetworkConnection(this)) {
            rlNoWifi.setVisibility(View.VISIBLE);
            return;
        }
        // A page still loading for the other tab is dropped.
        disposable.clear();
        // A new adapter over an empty list is built each time, so rows from the other tab are
        // never kept.
        adapter = new Adapter_OrderList(this);
        adapter.setData(new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(adapter);
        // Removes the previous tab's listener; without this, both listeners would call getPage.
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                if (mHaveMoreDataToLoad) getPage(currentPage);
            }
        });
        getPage(1);
    }

    private void getPage(int page) {
        // Blocks onLoadMore until this page's answer decides whether more rows exist.
        mHaveMoreDataToLoad = false;
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        // Page 1 shows the full loading panel and hides the list. Later pages keep the list
        // visible and show the small bottom progress instead.
        rlLoading.setVisibility(page == 1 ? View.VISIBLE : View.GONE);
        rlMain.setVisibility(page == 1 ? View.GONE : View.VISIBLE);
        pv_loadingbt.setVisibility(page == 1 ? View.GONE : View.VISIBLE);
        request(disposable, () -> logoutToSplash(this),
                retrofitApi.get_orderList(sharedPreference.get_api_token(), sharedPreference.get_uuid(), type, page, 33),
                () -> {
                    rlLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);
                    rlMain.setVisibility(View.VISIBLE);
                },
                (Ser_OrderList list) -> {
                    // Appends to the adapter's list, so pages add up: after pages 1 and 2 of 33
                    // rows each, the list holds 66.
                    adapter.getData().addAll(list.getData());
                    adapter.notifyDataSetChanged();
                    tvNoitem.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    // Another page is expected only when this one is full. With per_page 33, a
                    // page of 33 rows allows onLoadMore, while a page of 20 rows ends paging.
                    mHaveMoreDataToLoad = list.getData().size() == list.getMeta().getPerPage();
                },
                list -> {
                    Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                    // Both failure handlers keep the rows already loaded and show the retry panel.
                    // mHaveMoreDataToLoad stays false, so scrolling asks for nothing more.
                    rlRetry.setVisibility(View.VISIBLE);
                },
                message -> {
                    Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    rlRetry.setVisibility(View.VISIBLE);
                });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Drops pending requests so their handlers no longer run against views after the screen is
        // gone.
        disposable.dispose();
        binding.unbind();
        super.onDestroy();
    }
}
