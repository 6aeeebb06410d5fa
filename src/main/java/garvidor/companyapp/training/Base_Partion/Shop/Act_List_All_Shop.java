/*
 * Runs the shop screen through ShopPresenter: load() requests one page for the current category,
 * search text and page number, and the TView callbacks update the UI. The first successful
 * Response fills the slider, categories and store contact once, and every response appends its
 * products and decides whether another page exists. Reaching the bottom of the NestedScrollView
 * fetches the next page. tvAll_tryconnection, which a category tap also calls, resets paging and
 * the list. The loading flag, set in showWait and cleared in removeWait, stops scroll events from
 * stacking requests.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import CustomView.BtnView;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact_shop;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_FavProduct;
import garvidor.companyapp.training.Base_Partion.Main.adapter.AdapterPager_Offers;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Shop;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment_no_discuss;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * The shop: slider, categories and a paged, searchable product grid, with the shop buttons
 * (orders, store contact, basket, favourites, profile). The _main panels cover the first load,
 * the plain ones the later product reloads.
 */
public class Act_List_All_Shop extends BaseActivity implements TView<Ser_AllTrainsProducts_Model>, SplashLogoutView {

    RelativeLayout rlNoWifi, rlLoading, rlNoWif_main, rlLoading_main, rlRetry, rlRetry_main, rlLp_slider;
    LinearLayout ll_main;
    TextView tv_title, tvNoitemCategories, tvNoitemTrains, tv_subCategory, tvCount;
    RecyclerView recyclerCategories, recyclerProduct;
    EditText edtSearch;
    View iv_basket;
    ViewPager mViewPager;
    CircleIndicator indicator;
    BtnView bvOrder, bvContact, bvBasket, bvFav, bvProfile;
    NestedScrollView nestedScrollView;

    public RetrofitApiInterface retrofitApi;

    private Context contInst;
    private ShopPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Adapter_Shop adapter;
    /**
     * The list handed to the adapter in onCreate; the code changes it in place and then calls
     * notifyDataSetChanged.
     */
    private final List<Obj_Data> listProduct = new ArrayList<>();
    /**
     * Null until the first response arrives; openContact does nothing until then.
     */
    private Ser_AllTrainsProducts_Model.ContactStore contactStore;
    /**
     * Starts from the launch extra, which may be null, and a category tap replaces it.
     */
    private String category_uuid;
    /**
     * One-based page number sent with each request; it advances only after a full page has
     * arrived.
     */
    private int current_paging = 1;
    /**
     * mainLoaded selects the _main panels before the first response and the plain panels after it;
     * mHaveMoreDataToLoad and loading together gate the scroll-triggered load.
     */
    private boolean mainLoaded = false, mHaveMoreDataToLoad = false, loading = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_all_shop);
        contInst = this;
        // Binding must come after setContentView so the views exist for the listeners wired below.
        new Act_List_All_Shop_ViewBinding(this);
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_allshop_list(this);
        // The activity serves as both the result view and the logout view; injection on the line
        // above must already have set retrofitApi.
        presenter = new ShopPresenter(retrofitApi, this, this);
        category_uuid = getIntent().getStringExtra("category_uuid");
        String title = getIntent().getStringExtra("title");
        tv_title.setText(title != null ? title : getString(R.string.shop_product));
        adapter = new Adapter_Shop(contInst, "shop");
        adapter.setData(listProduct);
        // Uses two columns, and nested scrolling is off so the grid moves with the
        // NestedScrollView, whose bottom drives paging.
        recyclerProduct.setLayoutManager(new GridLayoutManager(contInst, 2));
        recyclerProduct.setNestedScrollingEnabled(false);
        recyclerProduct.setAdapter(adapter);
        recyclerCategories.setLayoutManager(new LinearLayoutManager(contInst, LinearLayoutManager.HORIZONTAL, false));
        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, x, y, oldX, oldY) -> {
            // canScrollVertically(1) is false once the bottom is reached; a request goes out only
            // if the last page was full and none is in flight.
            if (!v.canScrollVertically(1) && mHaveMoreDataToLoad && !loading) {
                load();
            }
        });
        bvOrder.setOnClickView(v -> openLoggedIn(Act_OrderList.class));
        bvBasket.setOnClickView(v -> iv_basket());
        bvFav.setOnClickView(v -> openLoggedIn(Act_FavProduct.class));
        // Opens the profile when the user is logged in, otherwise the login screen.
        bvProfile.setOnClickView(v -> startActivity(new Intent(contInst, sharedPreference.isLoggedIn()
                ? Act_Profile_with_fragment_no_discuss.class : Act_Login.class)));
        bvContact.setOnClickView(v -> openContact());
        load();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so the badge shows basket changes made on other screens.
        tvCount.setText(String.valueOf(sharedPreference.getcount_paket()));
    }

    private void openLoggedIn(Class<?> screen) {
        if (sharedPreference.isLoggedIn())
            startActivity(new Intent(contInst, screen));
        else
            Global.showdialogin(contInst);
    }

    private void openContact() {
        // Contact data comes from the first response, so a tap before it arrives is ignored.
        if (contactStore == null) return;
        Intent intent = new Intent(contInst, Act_contact_shop.class);
        intent.putExtra("param_chat", contactStore.getGoftino_link());
        intent.putExtra("param_phone", contactStore.getPhone_umber());
        intent.putExtra("param_address", contactStore.getAddress_shop());
        intent.putExtra("param_response_phone_time", contactStore.getResponse_phone_time());
        intent.putExtra("param_response_online_time", contactStore.getResponse_online_time());
        intent.putExtra("param_address_time", contactStore.getAddress_time());
        startActivity(intent);
    }

    private void load() {
        if (Global.NetworkConnection(contInst)) {
            // Sends the trimmed search text and the current page; offline, it shows the no-wifi
            // panel that matches the load stage instead.
            presenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), category_uuid,
                    edtSearch.getText().toString().trim(), current_paging);
        } else {
            (mainLoaded ? rlNoWifi : rlNoWif_main).setVisibility(View.VISIBLE);
        }
    }

    void iv_basket() {
        openLoggedIn(Act_List_Buy_Packet.class);
    }

    void Back() {
        finish();
    }

    void tvAll_tryconnection() {
        // Starts over at page 1. Clearing the list and the more-data flag first means the next
        // Response fills an empty grid, for example after a category tap or a retry.
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        listProduct.clear();
        adapter.notifyDataSetChanged();
        load();
    }

    @Override
    public void showWait() {
        loading = true;
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlNoWif_main.setVisibility(View.GONE);
        rlRetry_main.setVisibility(View.GONE);
        // Before the first response the whole content hides behind the full-screen loader; later
        // loads show the small loader over the products already listed.
        if (mainLoaded) {
            rlLoading.setVisibility(View.VISIBLE);
        } else {
            ll_main.setVisibility(View.GONE);
            rlLoading_main.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeWait() {
        loading = false;
        rlLoading.setVisibility(View.GONE);
        rlLoading_main.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_AllTrainsProducts_Model response) {
        // Only the first successful response sets the slider, categories and contact; later
        // responses only add products.
        if (!mainLoaded) {
            mainLoaded = true;
            ll_main.setVisibility(View.VISIBLE);
            contactStore = response.getContactStore();
            if (response.getSlider() == null || response.getSlider().isEmpty()) {
                rlLp_slider.setVisibility(View.GONE);
            } else {
                AdapterPager_Offers sliderAdapter = new AdapterPager_Offers(contInst, "main");
                sliderAdapter.setData(response.getSlider());
                mViewPager.setAdapter(sliderAdapter);
                indicator.setViewPager(mViewPager);
            }
            boolean noCategory = response.getParents() == null || response.getParents().isEmpty();
            tvNoitemCategories.setVisibility(noCategory ? View.VISIBLE : View.GONE);
            if (!noCategory)
                recyclerCategories.setAdapter(new Adapter_Shop_Category(contInst, response.getParents(), (pos, item) -> {
                    // A tap switches the category, shows its title and restarts paging at page 1,
                    // keeping the current search text.
                    category_uuid = item.getUuid();
                    tv_subCategory.setText(item.getTitle());
                    tvAll_tryconnection();
                }));
        }
        // A null data list counts as empty, which also stops paging below.
        List<Obj_Data> data = response.getData() != null ? response.getData() : new ArrayList<>();
        listProduct.addAll(data);
        adapter.notifyDataSetChanged();
        tvNoitemTrains.setVisibility(listProduct.isEmpty() ? View.VISIBLE : View.GONE);
        // More pages are expected only when this page was full. With perPage 10, a first page of
        // 10 items sets the flag and moves current_paging to 2, while a page of 7 clears it, so
        // scrolling loads nothing more. A missing meta also stops paging.
        mHaveMoreDataToLoad = response.getMeta() != null && data.size() == response.getMeta().getPerPage();
        if (mHaveMoreDataToLoad) current_paging++; // the next page, once this one has arrived
    }

    @Override
    public void onServerFailure(Ser_AllTrainsProducts_Model response) {
        // Shows a toast, then the retry panel that matches the load stage, the same way load()
        // picks the no-wifi panel.
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        (mainLoaded ? rlRetry : rlRetry_main).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        (mainLoaded ? rlRetry : rlRetry_main).setVisibility(View.VISIBLE);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        // Calls super first, then finishes when another screen posts the finish event for this
        // shop list.
        if (event instanceof EventModel && ((EventModel) event).getType() == EventModel.TYPE_MODEL.finish_Act_List_All_Shop)
            finish();
    }

    @Override
    public void SetLogOut() {
        // Sends the logout to the server, runs Responce_logout with null straight away without
        // waiting for the reply, and closes the screen.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        Responce_logout(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter the view is going before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
