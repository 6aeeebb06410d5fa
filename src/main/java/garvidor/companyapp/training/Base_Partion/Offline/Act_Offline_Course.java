/*
 * Shows the courses of one training that are stored locally for the logged-in user, and, when the
 * network is up, fetches that course's slider, title and description from the server through a
 * presenter. The training uuid and display name arrive as Intent extras. A user who is not logged
 * in is sent to the login screen, and setup stops there. The course list is read from the database
 * at creation and again on every resume. Server results come back through the OfflineCourseView
 * callbacks. Those callbacks fill an image slider that advances on its own and a description
 * WebView whose height animates between collapsed and full.
 */
package garvidor.companyapp.training.Base_Partion.Offline;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Adapter_Offline_Course;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;

public class Act_Offline_Course extends AppCompatActivity implements OfflineCourseView {

    public LinearLayout expandToggleLayout, descLayout;
    public WebView descWebView;
    public RelativeLayout sliderLayout;
    public TextView expandText, titleView, courseTitleView, noItemView;
    public CircleIndicator indicator;
    public RecyclerView recyclerView;
    public ViewPager sliderPager;
    public LinearLayout loadingLayout;
    private String uuid_training;
    private DbAdapter dbInst;
    private List<Obj_Data> list_Info;
    public LinearLayout apiLoadingLayout;
    public RetrofitApiInterface retrofitApi;
    private Context contInst;
    private OfflineCoursePresenter presenter;
    private ClsSharedPreference sharedPreference;
    private String train_name;
    private Adapter_Offline_Course adapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * The auto-advance interval in milliseconds; after the user touches the slider the first
     * advance waits the longer 10000 ms instead.
     */
    private final long ANIM_VIEWPAGER_DELAY = 5000;
    private final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    private Handler handler;
    private Runnable animateViewPager;
    private List<Obj_Slider> listSlider;
    private ImageSlideAdapter sliderAdapter;
    /**
     * Set while the user is dragging the slider, so onSliderTick stops moving pages and stops
     * rescheduling itself.
     */
    private boolean stopSliding = false;
    /**
     * Tracks whether the description is shown at full height; it starts false, to match the
     * collapsed state chosen after the first measure.
     */
    private boolean descExpanded = false;

    private void _bindViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rvList);
        this.noItemView = (TextView) findViewById(R.id.tvNoitem);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.sliderLayout = (RelativeLayout) findViewById(R.id.rlLp_slider);
        this.sliderPager = (ViewPager) findViewById(R.id.view_pager_slider);
        this.indicator = (CircleIndicator) findViewById(R.id.indicator);

        this.descLayout = (LinearLayout) findViewById(R.id.ll_desc);
        this.descWebView = (WebView) findViewById(R.id.webView);
        this.loadingLayout = (LinearLayout) findViewById(R.id.llLoading);
        this.expandToggleLayout = (LinearLayout) findViewById(R.id.llbutton_toggle);
        this.expandText = (TextView) findViewById(R.id.tvexpandview);
        this.courseTitleView = (TextView) findViewById(R.id.tv_title_course);
        this.apiLoadingLayout = (LinearLayout) findViewById(R.id.llApiLoading);

        View iv_back=findViewById(R.id.iv_back);
        // The back arrow goes through onClickBack, so it also plays the scale-out transition.
        iv_back.setOnClickListener(view -> onBackClicked(view));
  }

    public void initi() {
        adapter = new Adapter_Offline_Course(contInst);
        mLayoutManager = new LinearLayoutManager(contInst, RecyclerView.VERTICAL, false);
        list_Info = new ArrayList<>();

        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The database is opened just for this query and closed right after.
        dbInst.open();
        list_Info = dbInst.SELECT_LISTCourse(uuid_training, sharedPreference.get_uuid());
        dbInst.close();

        if (list_Info.size() == 0) {
            noItemView.setVisibility(View.VISIBLE);
        } else {
            noItemView.setVisibility(View.GONE);
        }

        adapter.setData(list_Info);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Animates the WebView height over 300 ms, from its current height to either its full content
     * height or a third of the screen measure; for example, with a measure of 1800, the collapsed
     * height is 600.
     */
    private void changeHeight(boolean isMax) {
        final int start = descWebView.getHeight();
        int endValue;

        if (isMax) {
            // Measures with the current width fixed and the height unbounded, so getMeasuredHeight
            // gives the height the content needs when it is not clipped.
            descWebView.measure(View.MeasureSpec.makeMeasureSpec(descWebView.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            endValue = descWebView.getMeasuredHeight();
        } else {
            endValue = Global.getSizeScreen(contInst) / 3;
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, endValue);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(animation -> updateHeight(animation));
        valueAnimator.start();
    }

    // Loads the course info (slider, title, description) when online
    private void fetchCourseInfo() {
        // Without a connection nothing is requested, and the slider, title and description keep
        // their layout defaults.
        if (Global.NetworkConnection(contInst)) {
            presenter.getCourseInfo(
                    sharedPreference.get_api_token(),
                    sharedPreference.get_uuid(),
                    uuid_training,
                    null,
                    1,
                    2,
                    0);
        }

    }

    private void initExpandView() {
        expandToggleLayout.setOnClickListener(view -> toggleExpand(view));
    }

    /**
     * Exceptions thrown during setup are only printed, so the rest of Response still runs.
     */
    private void initSlider(List<Obj_Slider> list) {
        try {
            ViewGroup.LayoutParams layoutParams = sliderLayout.getLayoutParams();
            // The slider takes half of the screen measure as its height.
            layoutParams.height = Global.getSizeScreen(contInst) / 2;
            sliderLayout.setLayoutParams(layoutParams);

            sliderAdapter = new ImageSlideAdapter(contInst, list);
            // Lets the circle indicator follow changes in the adapter's page count.
            sliderAdapter.registerDataSetObserver(indicator.getDataSetObserver());
            this.sliderPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Pause all players when swipe to a new page
                    if (sliderAdapter != null) sliderAdapter.pauseAllPlayers();
                }
            });
            sliderPager.setOnTouchListener((view, event) -> onSliderTouch(list, view, event));

            sliderPager.setAdapter(sliderAdapter);
            // The indicator is bound after the adapter is set, so it reads the correct page count.
            indicator.setViewPager(sliderPager);

            // Builds a new handler and runnable for this list size before the first tick is
            // scheduled.
            runnable(list.size());
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onClickBack(View v) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course);
        _bindViews();
        contInst = Act_Offline_Course.this;

        uuid_training = getIntent().getStringExtra("uuid_training");
        train_name = getIntent().getStringExtra("train_name");

        sharedPreference = new ClsSharedPreference(contInst);
        // When the user is not logged in, returning here skips all remaining setup, so later
        // lifecycle code null-checks anything created after this point.
        if (!sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(contInst, Act_Login.class);
            startActivity(intent);
            finish();
            return;
        }
        ((Global) getApplication()).getGitHubComponent().inject_offline_course(Act_Offline_Course.this);

        presenter = new OfflineCoursePresenter(retrofitApi, Act_Offline_Course.this);
        dbInst = new DbAdapter(contInst);

        titleView.setText("" + train_name);
        listSlider = new ArrayList<>();

        initExpandView();
        // initi loads the list once here, and onResume, which runs right after onCreate, loads it
        // again.
        initi();

        fetchCourseInfo();
    }

    @Override
    public final void onDestroy() {
        // Each resource is checked for null because creation can stop early at the login check,
        // and the slider only exists if the server sent slider items.
        if (sliderAdapter != null) {
            sliderAdapter.releaseAllPlayers();
        }
        if (handler != null) {
            // Removes the pending auto-advance, so the tick does not run on a destroyed activity.
            handler.removeCallbacks(animateViewPager);
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onFailure(String message) {
        apiLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (sliderAdapter != null) sliderAdapter.pauseAllPlayers();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the list from the database each time the screen comes back, so changes made
        // elsewhere appear. Calling setAdapter again rebinds every row.
        list_Info.clear();
        dbInst.open();
        list_Info = dbInst.SELECT_LISTCourse(uuid_training, sharedPreference.get_uuid());
        dbInst.close();

        if (list_Info.size() == 0) {
            noItemView.setVisibility(View.VISIBLE);
        } else {
            noItemView.setVisibility(View.GONE);
        }

        adapter.setData(list_Info);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onServerFailure(Ser_Products_Single response) {
        apiLoadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
        apiLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Clears every pending callback on the old handler before replacing it, so only one
     * auto-advance loop runs at a time. The new runnable captures the current slide count.
     */
    public void runnable(final int size) {
        if (handler != null) handler.removeCallbacksAndMessages(null);
        handler = new Handler();
        animateViewPager = () -> onSliderTick(size);
    }

    @Override
    public void showWait() {
        apiLoadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void Response(Ser_Products_Single response) {

        try {
            listSlider = response.getData().getInformation().getSlider();
            // The slider is set up only when the response has at least one slide; otherwise its
            // layout is hidden.
            if (listSlider != null && listSlider.size() > 0) {
                sliderLayout.setVisibility(View.VISIBLE);
                initSlider(listSlider);
            } else {
                sliderLayout.setVisibility(View.GONE);
            }

            String title = response.getData().getInformation().getTitle();
            // An empty or missing title leaves courseTitleView as it is in the layout.
            if (title != null && !title.isEmpty()) {
                courseTitleView.setVisibility(View.VISIBLE);
                courseTitleView.setText(title);
            }

            String desc = response.getData().getInformation().getDescription();
            if (desc != null && !desc.isEmpty()) {
                descLayout.setVisibility(View.VISIBLE);
                new ProviderWebView(
                        contInst,
                        ProviderWebView.TypeUse.White,
                        descWebView,
                        desc,
                        loadingLayout
                );

                // Waits for the first pre-draw in which the WebView has a nonzero measured height
                // before deciding whether the description needs the expand toggle.
                descWebView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                final int webViewHeight = descWebView.getMeasuredHeight();
                                // Returning false cancels this draw pass, and the listener stays
                                // registered until a nonzero height is seen.
                                if (webViewHeight == 0) return false;//do nothing

                                // With a screen measure of 1800, the threshold is 600. A height of
                                // 400 expands to the full content and hides the toggle. A height
                                // of 900 collapses to 600 and shows the toggle.
                                if (webViewHeight < (Global.getSizeScreen(contInst) / 3) && webViewHeight > 0) {
                                    changeHeight(true);
                                    expandToggleLayout.setVisibility(View.GONE);
                                } else {
                                    changeHeight(false);
                                    expandToggleLayout.setVisibility(View.VISIBLE);
                                }
                                // Removed after deciding once, so later redraws do not reset the
                                // height the user chose.
                                descWebView.getViewTreeObserver().removeOnPreDrawListener(this);
                                return false;
                            }
                        });

            } else {
                descLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private boolean onSliderTouch(List list, View v, MotionEvent event) {
        // Stops parent views from taking over the gesture, so a horizontal swipe stays with the
        // pager.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        int action = event.getAction();
        switch (action) {

            // The first move of a drag cancels the pending auto-advance; later move events do
            // nothing because stopSliding is already set.
            case MotionEvent.ACTION_MOVE:
                if (handler != null && !stopSliding) {
                    stopSliding = true;
                    handler.removeCallbacks(animateViewPager);
                }
                break;
            // On release, auto-advance resumes, but only after the longer 10-second delay.
            case MotionEvent.ACTION_UP:
                if (list != null && list.size() != 0) {
                    stopSliding = false;
                    runnable(list.size());
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles the swipe
        // itself.
        return false;
    }

    /**
     * Flips the state, swaps the label and arrow icon to match, then animates to the new height.
     */
    private void toggleExpand(View view) {
        if (descExpanded) {
            descExpanded = false;
            expandText.setText(R.string.loadmoretext);
            expandText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null, null, null);
        } else {
            descExpanded = true;
            expandText.setText(R.string.cloaseloadmoretext);
            expandText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp), null, null, null);
        }
        changeHeight(descExpanded);
    }

    /**
     * Applies each animated value as the layout height, so the WebView resizes frame by frame.
     */
    private void updateHeight(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = descWebView.getLayoutParams();
        layoutParams.height = value;
        descWebView.setLayoutParams(layoutParams);
    }

    /**
     * With three slides, pages go 0, 1, 2 and then jump back to 0 without the smooth scroll. Each
     * tick schedules the next one only while the user is not dragging.
     */
    private void onSliderTick(int listSliderSize) {
        if (!stopSliding) {
            if (sliderPager.getCurrentItem() == listSliderSize - 1) {
                sliderPager.setCurrentItem(0);
            } else {
                sliderPager.setCurrentItem(sliderPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        }
    }

    private void onBackClicked(View view) {
        onClickBack(view);
    }

}
