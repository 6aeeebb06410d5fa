/*
 * Shows the offline files of one course as five swipeable tabs: images, PDFs, audio, video and a
 * combined list of all files. onCreate reads the course id and name from the launching Intent,
 * then initiTab builds the pager adapter with one fragment per tab, links the TabLayout to the
 * ViewPager, sets icons and fonts, and registers a page listener. Each time a page becomes
 * selected, the listener asks that page's fragment to rebuild its list, so a tab shows current
 * files whenever it is revisited.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import android.content.Context;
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
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_All_Offline;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Image_Offline;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Pdf_Offline;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Video_Offline;
import garvidor.companyapp.training.Base_Partion.Offline.Fragment.Frg_File_Voice_Offline;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class Act_Offline_File extends AppCompatActivity {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleView;

    private Item_ViewPager_File adapter;
    public  String courseName;
    /**
     * Icon per tab position; the order must match the order in which setupViewPager adds fragments
     * (image, PDF, audio, video, all), because setupTabIcons assigns icons purely by index.
     */
    private int[] tabIcons = {
            R.drawable.ic_baseline_image_24,
            R.drawable.ic_pdf_white_18dp,
            R.drawable.ic_headphones_with_music_note_white_18dp,
            R.drawable.ic_video_camera_outline_18dp,
            R.drawable.ic_all_gray_18dp,


    };
    private String uuid_course;
    private ClsSharedPreference sharedPreference;
    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context sends every view inflated by this activity through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Both exit paths, system back and the toolbar back icon, play the same scale animation.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
    public void onClickBack(View v) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_file);
        _bindViews();

        sharedPreference = new ClsSharedPreference(Act_Offline_File.this);

        // uuid_course has to be set before initiTab runs, because setupViewPager passes it to each
        // fragment's newInstance.
        uuid_course = getIntent().getStringExtra("uuid_course");
        courseName = getIntent().getStringExtra("course_name");
        titleView.setText(""+courseName);


        initiTab();
    }
    private void _bindViews(){
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        titleView = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(this::onClickBack);
    }
    private void initiTab(){
        // Order matters: the adapter must be attached before setupWithViewPager creates tabs from
        // it, and both setupTabIcons and setCustomFont need those tabs to exist.
        setupViewPager(viewPager);

        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
        // Registered after setupViewPager has already moved to page 4, so that first selection
        // never reaches this listener; only later page changes trigger initList.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment pageFragment;
                if (adapter == null) {
                    pageFragment = null;
                } else {
                    // If this returns null, every instanceof test below fails and no list is
                    // rebuilt.
                    pageFragment = adapter.getAttachedFragment(position);
                }

                // The branches differ only in which concrete fragment class is cast to before its
                // initList is called.
                if (pageFragment instanceof Frg_File_Image_Offline) {

                    Frg_File_Image_Offline frg = (Frg_File_Image_Offline) pageFragment;
                    frg.initList();


                } else if (pageFragment instanceof Frg_File_Pdf_Offline) {

                    Frg_File_Pdf_Offline frg = (Frg_File_Pdf_Offline) pageFragment;
                    frg.initList();


                } else if (pageFragment instanceof Frg_File_Voice_Offline) {

                    Frg_File_Voice_Offline frg = (Frg_File_Voice_Offline) pageFragment;
                    frg.initList();

                } else if (pageFragment instanceof Frg_File_Video_Offline) {

                    Frg_File_Video_Offline frg = (Frg_File_Video_Offline) pageFragment;
                    frg.initList();

                } else if (pageFragment instanceof Frg_File_All_Offline) {
                    Frg_File_All_Offline frg = (Frg_File_All_Offline) pageFragment;
                    frg.initList();


                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        setCustomFont();

    }
    private void setupTabIcons() {

        // Needs five tabs, which setupWithViewPager creates from the five adapter pages; tab i
        // receives tabIcons[i].
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);

    }
    public void setCustomFont() {
        // Child 0 of a TabLayout holds the tab views; each tab is searched one level deep, and
        // every TextView found gets the app font from assets and 12sp text.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TextView textView = (TextView) tabViewChild;
                    Typeface tf = Typeface.createFromAsset(getAssets(), Global.font);
                    textView.setTypeface(tf);
                    textView.setTextSize(12);

                }
            }
        }
    }
    private void setupViewPager(ViewPager viewPager) {

        adapter = new Item_ViewPager_File(getSupportFragmentManager());
        // The second argument differs for each file-type fragment and goes straight to
        // newInstance; the all-files fragment takes only the course id.
        adapter.addFragmentWithTitle(Frg_File_Image_Offline.newInstance(uuid_course, 0),"\u0639\u06a9\u0633");
        adapter.addFragmentWithTitle(Frg_File_Pdf_Offline.newInstance(uuid_course, 3),"\u0645\u062a\u0646\u06cc");
        adapter.addFragmentWithTitle(Frg_File_Voice_Offline.newInstance(uuid_course, 2),"\u0635\u0648\u062a\u06cc");
        adapter.addFragmentWithTitle(Frg_File_Video_Offline.newInstance(uuid_course, 1),"\u062a\u0635\u0648\u06cc\u0631\u06cc");
        adapter.addFragmentWithTitle(Frg_File_All_Offline.newInstance(uuid_course),"\u0647\u0645\u0647");

        viewPager.setAdapter(adapter);
        // Keeps up to three pages on each side of the current one alive, so with the current page
        // at index 4, pages 1 to 4 stay created.
        viewPager.setOffscreenPageLimit(3);

        tabLayout.setSelectedTabIndicatorHeight(4);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        // Normal and selected text share one color, so only the indicator marks the selected tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        // Opens on the last tab, the combined list of all files.
        viewPager.setCurrentItem(4);
    }
}
