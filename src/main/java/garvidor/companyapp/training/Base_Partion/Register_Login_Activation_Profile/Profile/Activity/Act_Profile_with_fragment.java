/*
 * Builds a two-tab pager of discussion lists, all discussions first and the user's own second,
 * sharing one search box; the search icon passes the trimmed text to whichever tab is showing.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The profile with the discussions (config 9 type 10 on): its title and back, tabs of all
 * discussions and the user's own, and a search that runs in the tab on screen.
 */
public class Act_Profile_with_fragment extends AppCompatActivity {
    public RetrofitApiInterface retrofitApi;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public EditText searchEdit;
    /**
     * Created once with the activity and handed to the adapter, so the tab order is fixed: index 0
     * for all discussions, 1 for the user's own.
     */
    public final Frg_AllDiscuss allDiscussFragment = new Frg_AllDiscuss();
    public final Frg_MyDiscuss myDiscussFragment = new Frg_MyDiscuss();
    private Item_ViewPager_File adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump wraps the context so its inflation interceptors apply here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_with_fragment);
        _bindViews();
        adapter = new Item_ViewPager_File(getSupportFragmentManager());
        adapter.addFragmentWithTitle(allDiscussFragment, "همه گفتگوها");
        adapter.addFragmentWithTitle(myDiscussFragment, "گفتگوهای من");
        viewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs take their titles from the adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void _bindViews() {
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        searchEdit = findViewById(R.id.edtSearch);
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both pages can be read as Frg_AllDiscuss because Frg_MyDiscuss extends it; adapter is
        // set after _bindViews, but the listener reads it only on click, by which time onCreate
        // has filled it.
        findViewById(R.id.iv_Search).setOnClickListener(v -> adapter.getLiveFragment(viewPager.getCurrentItem(), Frg_AllDiscuss.class)
                .search(searchEdit.getText().toString().trim()));
    }
}
