/*
 * Full-screen image viewer. It reads an image URL list, a start position, a type and a key number
 * from the launching intent. It hands them to a SlideAdapter in a ViewPager and links a circle
 * page indicator to that pager. Leaving by the toolbar back icon just finishes the screen, while
 * the system back button also plays a scale transition.
 */
package garvidor.companyapp.training.Base_Partion;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.Component.CirclePageIndicatorr;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.SlideAdapter;

public class Act_ShowPic_adpter extends AppCompatActivity {

    public ViewPager pager;
    public CirclePageIndicatorr indicator;

    private Context contInst;
    private Animation animationGoTop;
    private Animation animationGoBottom;



    private int img_count;
    private int img_position;
    private List<String> img_list;
    private String link;
    private int type =0;
    private String type_file;
    private String file_name;
    private ProgressDialog mProgressDialog;
    private String token;
    private int key_number;


    /**
     * Wraps the base context so that view inflation in this activity goes through ViewPump's
     * interceptors.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpic);


        // Prevent screenshots and screen recording of the images
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
        );

        // Must run after setContentView, because it looks views up with findViewById, and before
        // initSlider, which uses pager and indicator.
        _bindViews();

        contInst = this;
        new ClsSharedPreference(this);
        Intent intent = getIntent();
        // The start position defaults to 0, so the viewer opens on the first image when the extra
        // is missing.
        img_count = intent.getIntExtra("img_count", 0);
        img_position = intent.getIntExtra("img_position", 0);
        img_list = intent.getStringArrayListExtra("img_url");
        link = intent.getStringExtra("link");
        type = intent.getIntExtra("type", 0);
        intent.getIntExtra("status", 0);
        type_file = intent.getStringExtra("type_file");
        intent.getIntExtra("course_id", 0);
         file_name = intent.getStringExtra("file_name");
         token = intent.getStringExtra("token");
        intent.getIntExtra("idfile", 0);
        key_number = intent.getIntExtra("key_number", 0);
        initSlider(img_list, description_list);

        // TranslateAnimation takes fromX, toX, fromY and toY in pixels. animationGoTop moves a
        // view 180 px up over 300 ms, and animationGoBottom moves it back from -180 to its resting
        // place.
        animationGoTop = new TranslateAnimation(0, 0, 0, -180);
        animationGoTop.setDuration(300);
        animationGoBottom = new TranslateAnimation(0, 0, -180, 0);
        animationGoBottom.setDuration(300);
    }


    private void _bindViews() {

        pager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicatorr) findViewById(R.id.indicator_tmain);

        findViewById(R.id.ivback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleBackClick(view);
            }
        });

    }

    private List<String> description_list;

    /**
     * The adapter is set before setCurrentItem because ViewPager ignores a current-item request
     * while it has no adapter, and clamps the index to the adapter's page count. The page-change
     * listener is registered on the indicator rather than on the pager.
     */
    private void initSlider(List<String> item_images, List<String> description_list) {
        indicator.setOnPageChangeListener(new PageChangeListener());
        pager.setAdapter(new SlideAdapter(contInst, item_images, description_list, type, key_number));
        pager.setCurrentItem(img_position);
        indicator.setViewPager(pager);
    }


    /**
     * All three callbacks are empty, so page changes trigger no action in this activity.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {



        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    private void handleBackClick(View view) {
        ivback();
    }

    /**
     * Finishes without overriding the transition, unlike onBackPressed, which applies the scale
     * animations.
     */
    public void ivback() {
        finish();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Called right after super.onBackPressed finishes the activity, so the scale-in and
        // scale-out animations apply to this exit.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }




}
