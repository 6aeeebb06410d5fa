/*
 * Shows one product with an image slider header and a two-page pager holding a training-percent
 * fragment and a comments fragment. onCreate binds views and click listeners, reads the
 * product_uuid extra, shows the loading view and builds the pager. get_slider_comment then hides
 * loading, fills or hides the slider, and chooses between the comment tabs and the single
 * rlTrainAll view. The slider advances by itself through a Handler and Runnable pair that
 * runnable(size) rebuilds, and touches pause and resume that loop. Opening the comments tab or
 * adding a conversation needs a login; without one a login dialog appears.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Course.Course.SliderTouchListener;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train_Percent.Frg_Training_Percent;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.NonSwipeableViewPager;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;

public class Act_Training_Single_Percent extends BaseActivity {
    public TextView tvTrain;
    public TextView tvComment;
    /**
     * Set to this in onCreate and used as the Context for dialogs, intents and the slider adapter,
     * so anything using it must run after onCreate.
     */
    public Act_Training_Single_Percent activity;
    /**
     * Read from the product_uuid extra in onCreate and passed to both fragments, to Act_SelectType
     * and to the relaunch in onResume; it is null if the extra is absent.
     */
    public String productUuid;
    public RelativeLayout rlLoading;
    public RelativeLayout rlRetry;
    public RelativeLayout rlNoWifi;
    public RelativeLayout rlTrainAll;
    public RelativeLayout rlLpSlider;
    public RelativeLayout rlTrain;
    public RelativeLayout rlComments;
    public RelativeLayout rlDescription;
    public ViewPager viewPagerSlider;
    public CircleIndicator indicator;
    public RelativeLayout rlCommentContainer;
    public View viewTrain;
    public View viewComment;
    public ClsSharedPreference clsSharedPreference;
    public CollapsingToolbarLayout toolbarLayout;
    public NonSwipeableViewPager viewPager;
    /**
     * Created with the activity. After the system recreates fragments these may not be the
     * attached ones, which is why the live...Fragment helpers look up the adapter's instance
     * first.
     */
    public final Frg_Comments commentsFragment = new Frg_Comments();
    public final Frg_Training_Percent trainingFragment = new Frg_Training_Percent();
    public ConstraintLayout clAddConversation;
    private DbAdapter dbAdapter;
    private ImageSlideAdapter sliderAdapter;
    /**
     * runnable() always replaces handler and animateViewPager together, so the posted callback and
     * the handler that removes it stay matched.
     */
    private Handler handler;
    private Runnable animateViewPager;
    /**
     * Milliseconds between automatic slides. After a touch ends, the first slide waits
     * ANIM_VIEWPAGER_DELAY_USER_VIEW (10 s) and later ones wait 5 s again.
     */
    private final long ANIM_VIEWPAGER_DELAY = 5000;
    private final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * True while a drag is under way; onAnimateSlide checks it and stops reposting itself.
     */
    private boolean stopSliding = false;
    private Dialog_Custom Dialog_CustomeInst;
    private List<Obj_Configs> configs;
    private Item_ViewPager_File adapter_view_pager;

    private void _bindViews() {
        toolbarLayout = findViewById(R.id.toolbar_layout);
        viewTrain = findViewById(R.id.view_train);
        tvTrain = findViewById(R.id.tv_train);
        viewComment = findViewById(R.id.view_comment);
        tvComment = findViewById(R.id.tv_comment);
        TextView tvTrainAll = findViewById(R.id.tv_train_all);
        rlLpSlider = findViewById(R.id.rlLp_slider);
        rlTrain = findViewById(R.id.rl_train);
        rlDescription = findViewById(R.id.rl_descreption);
        viewPagerSlider = findViewById(R.id.view_pager_slider);
        rlLoading = findViewById(R.id.rlLoading);
        rlRetry = findViewById(R.id.rlRetry);
        rlComments = findViewById(R.id.rl_comments);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        indicator =  findViewById(R.id.indicator);
        viewPager = findViewById(R.id.viewpager);
        rlCommentContainer = findViewById(R.id.rl_comment_c);
        clAddConversation = findViewById(R.id.cl_add_conversation);
        rlTrainAll = findViewById(R.id.rl_train_all);

        // Indexes map to the TrainSinglePercentClickListener cases: 0 and 1 both retry the
        // connection, 2 goes back, 3 and 4 switch tabs, and 5 adds a conversation.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new TrainSinglePercentClickListener(this, 0));
        findViewById(R.id.tvRetry).setOnClickListener(new TrainSinglePercentClickListener(this, 1));
        findViewById(R.id.ivBack).setOnClickListener(new TrainSinglePercentClickListener(this, 2));
        findViewById(R.id.tv_train).setOnClickListener(new TrainSinglePercentClickListener(this, 3));
        findViewById(R.id.tv_comment).setOnClickListener(new TrainSinglePercentClickListener(this, 4));
        findViewById(R.id.tv_add_conversation).setOnClickListener(new TrainSinglePercentClickListener(this, 5));
    }

    /**
     * Wrapping the base context lets ViewPump intercept view inflation for this activity.
     */
    @Override public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void initSlider(List<Obj_Slider> listSlider) {
        try {
            // The slider area is set to half of Global.getSizeScreen(activity), so 1920 becomes
            // 960; activity must already be assigned.
            ViewGroup.LayoutParams params = rlLpSlider.getLayoutParams();
            params.height = Global.getSizeScreen(activity) / 2;
            rlLpSlider.setLayoutParams(params);

            sliderAdapter = new ImageSlideAdapter(activity, listSlider);
            // The indicator observes the adapter so its dots follow the number of slides.
            sliderAdapter.registerDataSetObserver(indicator.getDataSetObserver());

            viewPagerSlider.setOnPageChangeListener(new PageChangeListener());
            viewPagerSlider.setOnTouchListener(new SliderTouchListener(this, listSlider, 7));
            viewPagerSlider.setAdapter(sliderAdapter);

            indicator.setViewPager(viewPagerSlider);
            // runnable() must come before postDelayed because it creates the handler; the first
            // automatic slide comes after 5 s. Any exception in this block is only printed.
            runnable(listSlider.size());

            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {

            // Pauses playback in every slide when the page changes, so media on the page left
            // behind stops.
            if (sliderAdapter != null)
                sliderAdapter.pauseAllPlayers();

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public void onTryConnectionButtonClick(View view) {
        clicktvAll_tryconnection();
    }

    public void onTryConnectionClick(View view) {
        clicktvAll_tryconnection();
    }

    public void onBackClick(View view) {
        back();
    }

    public void onTrainClick(View view) {
        tv_train(view);
    }

    public void onCommentClick(View view) {
        tv_comment(view);
    }

    /**
     * Returns false so the ViewPager still handles the swipe itself. The first ACTION_MOVE of a
     * drag cancels the pending slide. ACTION_UP rebuilds the runnable and restarts the loop after
     * 10 s, but only for a non-empty list.
     */
    public boolean onSliderTouch(List listSlider, View v, MotionEvent event) {
        // Disallow the touch request for parent scroll on touch of child view
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // handler is null until initSlider or runnable has run, and stopSliding keeps
                // later move events from repeating the removal.
                if (handler != null && !stopSliding) {
                    stopSliding = true;
                    handler.removeCallbacks(animateViewPager);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (listSlider != null && listSlider.size() != 0) {
                    // calls when touch release on ViewPager
                    stopSliding = false;
                    runnable(listSlider.size());
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                }
                break;
        }
        return false;
    }

    public void onAddConversationClick(View view) {
        tv_add_conversation();
    }

    /**
     * Wraps from the last slide to the first without animation, and otherwise animates one step:
     * with 3 slides, item 2 jumps to 0 and item 0 moves to 1. Each run reposts itself after 5 s,
     * so the loop goes on until stopSliding is set or the callbacks are removed.
     */
    public void onAnimateSlide(int images_slider_size) {
        if (!stopSliding) {
            if (viewPagerSlider.getCurrentItem() == images_slider_size - 1) {
                viewPagerSlider.setCurrentItem(0);
            } else {
                viewPagerSlider.setCurrentItem(viewPagerSlider.getCurrentItem() + 1, true);
            }
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before show_wait and initiFragments use them, and
        // productUuid must be read before initiFragments hands it to the fragments.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_single);
        _bindViews();

        activity = this;
        dbAdapter = new DbAdapter(this);
        clsSharedPreference = new ClsSharedPreference(activity);
        // Reset so that the first visit to the comments tab on this screen loads the comment list.
        clsSharedPreference.SetStatusComments(false);


        productUuid = getIntent().getStringExtra("product_uuid");

        configs = new ArrayList<>();

        show_wait();
        toolbarLayout.setVisibility(View.GONE);
        initiFragments();
    }

    @Override
    public final void onDestroy() {
        // Releases the slider players and drops the pending slide, so the handler no longer posts
        // to a destroyed activity.
        if (sliderAdapter != null) {
            sliderAdapter.releaseAllPlayers();
        }
        if (handler != null) {
            handler.removeCallbacks(animateViewPager);
        }
        super.onDestroy();
    }

    @Override
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        // Closes this screen when an EventModel of type finish_Act_Training_Single_Percent
        // arrives; the isFinishing check skips a second finish.
        if (event instanceof EventModel) {
            if (((EventModel) event).getType().equals(EventModel.TYPE_MODEL.finish_Act_Training_Single_Percent)) {
                if (!isFinishing()) finish();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (sliderAdapter != null) {
            sliderAdapter.pauseAllPlayers();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the buycourse flag is set, it is cleared first; then the screen starts itself again
        // with the same product_uuid and finishes. Clearing first lets the new instance load
        // normally without relaunching once more.
        if (clsSharedPreference.getBuycourse()) {
            clsSharedPreference.setBuycourse(false);
            Intent intent = new Intent(activity, Act_Training_Single_Percent.class);
            intent.putExtra("product_uuid", productUuid);
            startActivity(intent);
            finish();
        }
    }

    @Nullable
    private Frg_Comments liveCommentsFragment() {

        // Prefers the fragment the pager adapter holds at position 1 and falls back to
        // resolveFragment on the field instance. It returns null unless the fragment is added, so
        // callers can skip a detached one.
        Frg_Comments fragment = adapter_view_pager == null ? null : adapter_view_pager.getLiveFragment(1, Frg_Comments.class);

        if (fragment == null)
            fragment = (Frg_Comments) resolveFragment(commentsFragment, Frg_Comments.class);

        if (fragment == null || !fragment.isAdded())
            return null;

        return fragment;
    }

    @Nullable
    private Frg_Training_Percent liveTrainingFragment() {

        // Same lookup for the training fragment at pager position 0.
        Frg_Training_Percent fragment = adapter_view_pager == null ? null : adapter_view_pager.getLiveFragment(0, Frg_Training_Percent.class);

        if (fragment == null)
            fragment = (Frg_Training_Percent) resolveFragment(trainingFragment, Frg_Training_Percent.class);

        if (fragment == null || !fragment.isAdded())
            return null;

        return fragment;
    }

    //region config
    private void setConfig() {
    }

    //endregion

    //region Dialog

    private void showdialogin() {
        // The OK listener dismisses the dialog and opens Act_Login; cancel only dismisses. Each
        // call replaces Dialog_CustomeInst, which both listeners read when clicked.
        Dialog_CustomeInst = new Dialog_Custom(activity,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_CustomeInst.dismiss();
                        startActivity(new Intent(activity, Act_Login.class));
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Dialog_CustomeInst.dismiss();
                    }
                }
        );
        // The texts are set after construction and before show().
        Dialog_CustomeInst.setTitle("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
        Dialog_CustomeInst.setMessag("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0648\u06cc\u062f");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc \u062f\u0647\u0645");
        Dialog_CustomeInst.setCancelText("\u0628\u06cc\u062e\u06cc\u0627\u0644");
        Dialog_CustomeInst.show();
    }
    //endregion

    //region ChangeBtn
    public void ChangeBtn(TextView color_btn) {
        // Views are compared by reference, so only tvTrain or tvComment change anything. The
        // selected tab gets colorPrimary and its underline view, and the description or comments
        // area is shown to match. The pager page is not changed here.
        try {
            if (color_btn == tvTrain) {
                tvTrain.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvComment.setTextColor(getResources().getColor(R.color.text_secondery));
                rlComments.setVisibility(View.GONE);
                rlDescription.setVisibility(View.VISIBLE);
                viewTrain.setVisibility(View.VISIBLE);
                viewComment.setVisibility(View.GONE);
            } else if (color_btn == tvComment) {
                tvTrain.setTextColor(getResources().getColor(R.color.text_secondery));
                tvComment.setTextColor(getResources().getColor( R.color.colorPrimary));
                viewTrain.setVisibility(View.GONE);
                rlDescription.setVisibility(View.GONE);
                rlComments.setVisibility(View.VISIBLE);
                viewComment.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    //endregion

    //region EVENT
    public void back() {
        finish();
    }

    public void clicktvAll_tryconnection() {
        Frg_Training_Percent fragment = liveTrainingFragment();
        if (fragment == null) return;
        // Does nothing when the training fragment is not attached.
        fragment.initi(2);
    }

    public void get_slider_comment(List<Obj_Slider> listSlider, int need_ramz) {
        try {
            // Loading is hidden before the list is read, so a null listSlider leaves loading
            // hidden and the exception is only printed.
            rlLoading.setVisibility(View.GONE);
            // An empty list hides the collapsing header; otherwise initSlider fills it.
            if (listSlider.size() == 0) {
                toolbarLayout.setVisibility(View.GONE);
            } else {
                toolbarLayout.setVisibility(View.VISIBLE);
                initSlider(listSlider);
            }

            // A need_ramz of 1 shows the comment tab container; any other value hides it and shows
            // rlTrainAll in place of rlTrain.
            if (need_ramz == 1) {
                rlCommentContainer.setVisibility(View.VISIBLE);
            } else {
                rlCommentContainer.setVisibility(View.GONE);
                rlTrainAll.setVisibility(View.VISIBLE);
                rlTrain.setVisibility(View.GONE);
            }
            setConfig();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initiFragments() {
        Frg_Comments fragment2 = commentsFragment;
        Frg_Training_Percent fragment1 = trainingFragment;
        try {
            // Fragments are added in order, so training is page 0 and comments is page 1, matching
            // the positions used by the live...Fragment helpers, tv_train and tv_comment.
            adapter_view_pager = new Item_ViewPager_File(getSupportFragmentManager());
            adapter_view_pager.addFragments(fragment1);
            fragment1.set_product_uuid(productUuid);
            adapter_view_pager.addFragments(fragment2);
            fragment2.set_product_uuid(productUuid);

            viewPager.setAdapter(adapter_view_pager);
            viewPager.setCurrentItem(0, false);
            // With two pages, a limit of 1 keeps both alive while either is shown.
            viewPager.setOffscreenPageLimit(1);
            // Brings the tab styling in line with page 0.
            ChangeBtn(tvTrain);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void try_again() {
        ((Global.NetworkConnection(activity)) ? rlRetry : rlNoWifi).setVisibility(View.VISIBLE);
    }

    public void runnable(final int size) {
        // Removing every pending message from the old handler keeps only one auto-slide chain
        // running.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        // new Handler() binds to the calling thread's Looper, which here is the main thread.
        handler = new Handler();
        // The lambda captures size so onAnimateSlide knows where to wrap.
        animateViewPager = () -> onAnimateSlide(size);
    }

    public void show_wait() {
        rlLoading.setVisibility(View.VISIBLE);
    }

    public void remove_wait() {
        rlLoading.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
    }

    public void tv_add_conversation() {
        if (!clsSharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            Intent intent = new Intent(activity, Act_SelectType.class);
            intent.putExtra("product_uuid", productUuid);
            // type_product is set to 1 for this screen.
            intent.putExtra("type_product", 1);
            startActivity(intent);
        }
    }

    public void tv_train(View view) {
        ChangeBtn(tvTrain);
        // The add-conversation button is shown only on the comments tab.
        clAddConversation.setVisibility(View.GONE);
        viewPager.setCurrentItem(0);
    }

    public void tv_comment(View view) {
        if (!clsSharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            ChangeBtn(tvComment);
            clAddConversation.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
            // The comment list is loaded only on the first visit after onCreate. The flag is set
            // before the lookup, so a visit where no live fragment is found still counts as the
            // first.
            if (!clsSharedPreference.getSetStatusComments()) {
                clsSharedPreference.SetStatusComments(true);
                Frg_Comments fragment = liveCommentsFragment();
                if (fragment != null) fragment.initi_list();
            }
        }
    }

    //endregion


}
