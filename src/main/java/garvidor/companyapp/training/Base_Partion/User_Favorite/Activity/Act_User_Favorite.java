/*
 * Screen that lists the user's favorites as tabbed pages. onCreate inflates the layout, gets
 * retrofitApiInterface from the application component, binds views, builds the presenter and
 * requests the tabs. getTabs calls Get_TabsFav, which drives showWait and removeWait and then
 * Response. Response hands the data back to the presenter, which builds page models and calls
 * OnCreateFrags to install the adapters. The loading, main, no-wifi and retry layouts are toggled
 * so one state shows at a time. The presenter's subscriptions are disposed in onDestroy.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_UserFavoriteTab;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Adapter.Adapter_ViewPagerUserFav;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Model.UserFavoriteViewPagerModel;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;

public class Act_User_Favorite extends AppCompatActivity implements UserFavoriteView, DefaultStaticMethodsView {
    /**
     * Null until inject_user_favorite runs in onCreate, so the presenter must be created after
     * that call.
     */
    public @Inject
    RetrofitApiInterface retrofitApiInterface;
    private UserFavoritePresenter userFavoritePresenter;
    public ClsSharedPreference sharedPreference;
    /**
     * Set to this in onCreate. It is used as the Context for the network check and the tab
     * adapter.
     */
    public  Act_User_Favorite activity;
    public RelativeLayout noWifiLayout;
    public LinearLayout mainLayout;
    public RelativeLayout loadingLayout;
    public RelativeLayout retryLayout;
    public TextView titleView;
    public RtlViewPager viewPager;
    public RecyclerTabLayout tabLayout;

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainLayout = findViewById(R.id.ll_main);
        loadingLayout = findViewById(R.id.rlLoading);
        retryLayout = findViewById(R.id.rlRetry);
        titleView = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.recycler_tab_layout);
        findViewById(R.id.iv_back).setOnClickListener(v -> back());
        // Both the no-wifi and retry buttons just repeat getTabs, which rechecks connectivity
        // before requesting.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> clicktvAll_tryconnection());
        findViewById(R.id.tvRetry).setOnClickListener(v -> clicktvAll_tryconnection());
    }

    @Override
    public void showWait() {
        // Hides every state layout except loading. removeWait does the reverse, leaving only the
        // main layout.
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
        mainLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnCreateFrags(List<UserFavoriteViewPagerModel> frags) {
        // Pages come from the given models. The tab strip is driven by a second adapter that reads
        // viewPager, so the pager adapter must be set first.
        Adapter_UserFavoriteTab tab = new Adapter_UserFavoriteTab(getSupportFragmentManager(), frags);
        viewPager.setAdapter(tab);
        tabLayout.setUpWithAdapter(new Adapter_ViewPagerUserFav(viewPager, activity));
        // Opens on the last page, e.g. three tabs select index 2.
        viewPager.setCurrentItem(frags.size() - 1);
        // Each time tabs are built, these preference flags are reset: the file flag is set, and
        // the train and course flags are cleared.
        sharedPreference.setfav_file(true);
        sharedPreference.setfav_train(false);
        sharedPreference.setfav_course(false);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void Response(Ser_Products ser_products) {
        // Only the data list is passed on. The presenter turns it into page models and calls
        // OnCreateFrags back on the main thread.
        userFavoritePresenter.OnCreateOrders(ser_products.getData());
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context makes view inflation in this activity pass through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    public void back(){
        finish();
    }
    public void clicktvAll_tryconnection(){
        getTabs();
    }
    public void getTabs(){
        // When offline, no request is sent. The main layout is hidden and no-wifi is shown;
        // loading and retry keep their current visibility.
        if (Global.NetworkConnection(activity)) {
            userFavoritePresenter.Get_TabsFav();
        } else {
            mainLayout.setVisibility(View.GONE);
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_favorite);
        ((Global) getApplication()).getGitHubComponent().inject_user_favorite(this);
        // Must follow setContentView, since findViewById needs the inflated layout; the click
        // listeners are also attached here.
        _bindViews();
        activity = this;

        sharedPreference = new ClsSharedPreference(this);

        // This activity serves as the UserFavoriteView, the DefaultStaticMethodsView and the
        // Activity context.
        userFavoritePresenter = new UserFavoritePresenter(retrofitApiInterface, this, this, this);
        getTabs();
        titleView.setText(R.string.Favorite);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending callbacks before the activity tears down.
        userFavoritePresenter.onDestroy();
        super.onDestroy();
    }

}
