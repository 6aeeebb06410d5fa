/*
 * Act_Reagent_Fragment shows four pages in a ViewPager with tabs, in this order: Frg_Best_Seller,
 * Frg_Subsets, Frg_ReagentWayIncome and Frg_Reagent. onCreate binds the views and sets the title.
 * It then builds the pager, links the TabLayout to it, registers a page listener and restyles the
 * tab text. When page 0, 1 or 3 is selected, the listener gets the live fragment from the adapter
 * and calls its initiList. The back icon and the system back key both close the screen with the
 * same scale animation.
 */
package garvidor.companyapp.training.Base_Partion.Reagent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Reagent.lists.Frg_Best_Seller;
import garvidor.companyapp.training.Base_Partion.Reagent.lists.Frg_Subsets;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Act_Reagent_Fragment extends AppCompatActivity {


    public TabLayout tabLayout;
    public ViewPager viewPager;
    private Item_ViewPager_File adapter;
    public final Frg_Best_Seller bestSellerFragment = new Frg_Best_Seller();
    public final Frg_Subsets subsetsFragment = new Frg_Subsets();
    public final Frg_ReagentWayIncome incomeFragment = new Frg_ReagentWayIncome();
    public final Frg_Reagent reagentFragment = new Frg_Reagent();
    private ClsSharedPreference sharedPreference;
    public TextView titleView;


    /**
     * Wraps the base context with ViewPump so its interceptors apply to every view this activity
     * inflates.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_file);
        _bindViews();
        // _bindViews must run before this line, because titleView is null until then. The string
        // resource is only the default; a non-null "title" extra in the launching intent replaces
        // it.
        titleView.setText(R.string.income);
        if (getIntent().getStringExtra("title") != null) titleView.setText(getIntent().getStringExtra("title"));
        sharedPreference = new ClsSharedPreference(this);
        initiTab();
    }


    private void _bindViews() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this::onBackIconClicked);
    }


    private void initiTab() {
        // The order matters. setupWithViewPager builds its tabs from the adapter, so the adapter
        // must be set first, and setCustomFont runs last because it needs the tab views to exist.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                Fragment fragment = null;
                // The adapter supplies the live fragment for index i. The null and isAdded checks
                // skip pages that are not created or not attached yet, and each instanceof check
                // guards its cast.
                if (adapter != null) fragment = adapter.getLiveFragment(i);

                if (fragment != null && fragment.isAdded()) {
                    switch (i) {
                        case 0:
                            if (fragment instanceof Frg_Best_Seller) {
                                ((Frg_Best_Seller) fragment).initiList();
                            }
                            break;
                        case 1:
                            if (fragment instanceof Frg_Subsets) {
                                ((Frg_Subsets) fragment).initiList();
                            }
                            break;
                        // The third page, Frg_ReagentWayIncome, gets no call when selected.
                        case 2:
                            break;
                        case 3:
                            if (fragment instanceof Frg_Reagent) {
                                ((Frg_Reagent) fragment).initiList();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        setCustomFont();
    }

    private void onBackIconClicked(View view) {
        onClickBack(view);
    }

    private void setupViewPager(final ViewPager container) {
        adapter = new Item_ViewPager_File(getSupportFragmentManager());
        adapter.addFragmentWithTitle(bestSellerFragment, "برترین ها");
        adapter.addFragmentWithTitle(subsetsFragment, "زیر مجموعه");
        adapter.addFragmentWithTitle(incomeFragment, "آموزش");
        adapter.addFragmentWithTitle(reagentFragment, "اطلاعات");
        container.setAdapter(adapter);
        // A limit of 4 covers all three pages beside the current one, so no page is destroyed
        // while the user swipes.
        viewPager.setOffscreenPageLimit(4);

        // The indicator height is in pixels. Tab text is gray when unselected and black when
        // selected.
        tabLayout.setSelectedTabIndicatorHeight(4);
        tabLayout.setBackgroundColor(Color.WHITE);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        tabLayout.setTabTextColors(getResources().getColor(R.color.gray_7c7c7c), getResources().getColor(R.color.black));

        // Opens on the last page, Frg_Reagent. initiTab registers the page listener only after
        // this call, so this first selection does not trigger initiList.
        viewPager.setCurrentItem(3);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    public void setCustomFont() {
        // Assumes the TabLayout's first child is a ViewGroup holding one ViewGroup per tab; any
        // other structure throws a ClassCastException. Every TextView inside a tab gets the font
        // asset at Global.font and a size of 12 sp. A new Typeface is loaded from assets for each
        // TextView.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface face = Typeface.createFromAsset(getAssets(), Global.font);
                    ((TextView) tabViewChild).setTypeface(face);
                    ((TextView) tabViewChild).setTextSize(12);
                }
            }
        }
    }

}
