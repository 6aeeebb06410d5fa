/*
 * Shows one training product: a header slider that advances itself, and a two-page non-swipeable
 * pager with a training fragment and a comments fragment, switched by two tabs. onCreate binds
 * views, runs injection, builds TrainSinglePresenter, reads product_uuid from the intent and hands
 * it to both fragments. get_slider_comment later receives the slider list, the comment flag and
 * the comment count, and fills the header. As an UnauthorizedView it clears the local session and
 * restarts at Splash both on a 401 and after any logout result. The comments tab and new
 * conversations require a logged-in user; otherwise a login dialog is shown.
 */
package garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Frg_Comments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.NonSwipeableViewPager;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Training_Single extends BaseActivity implements UnauthorizedView {
    public String productUuid;
    public RetrofitApiInterface retrofitApiInterface;
    /**
     * Both fragments are created with the activity; initiFragments adds training first (page 0)
     * and comments second (page 1), and tv_train/tv_comment rely on those indices.
     */
    public final Frg_Training trainingFragment = new Frg_Training();
    public final Frg_Comments commentsFragment = new Frg_Comments();

    public RelativeLayout trainAllContainer, commentContainer;
    public ClsSharedPreference sharedPreference;
    public TextView tvComment, tvTrain;
    public View viewComment, viewTrain;

    public RelativeLayout sliderContainer, loadingLayout, trainLayout, descriptionLayout, commentsLayout, retryLayout,
            noWifiLayout;

    public ConstraintLayout addConversationLayout;
    public TextView tvCountComment, tvTrainAll;
    public CollapsingToolbarLayout toolbarLayout;
    public Act_Training_Single activity;
    public ViewPager viewPagerSlider;
    /**
     * Content pager holding the two fragments; the header slider is the separate viewPagerSlider.
     */
    public NonSwipeableViewPager pager;
    public CircleIndicator circleIndicator;

    private Dialog_Custom Dialog_CustomeInst;
    private TrainSinglePresenter trainSinglePresenter;
    /**
     * handler and animateViewPager are replaced together on each runnable call; onDestroy clears
     * whatever the current handler still has queued.
     */
    private Handler handler;
    private Runnable animateViewPager;
    private ImageSlideAdapter sliderAdapter;

    private List<Obj_Slider> ListSlider;
    private List<Obj_Configs> configs;

    /**
     * Milliseconds between automatic slide changes: 5000 ms normally, and 10000 ms for the first
     * change after the user lifts a finger from the slider.
     */
    private final long ANIM_VIEWPAGER_DELAY = 5000;
    private final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Set true while the user drags; the auto-slide task checks it and stops rescheduling itself
     * while it is true.
     */
    private boolean stopSliding = false;

    private Item_ViewPager_File adapter_view_pager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // _bindViews must come right after setContentView, because show_wait and the toolbar call
        // below use the bound fields.
        setContentView(R.layout.activity_training_single);
        _bindViews();

        activity = this;
        sharedPreference = new ClsSharedPreference(activity);
        ((Global) getApplication()).getGitHubComponent().inject_train_single(this);
        trainSinglePresenter = new TrainSinglePresenter(retrofitApiInterface, this);

        // The comments status flag is reset on every open; tv_comment sets it again on the first
        // visit to the comments tab.
        sharedPreference.SetStatusComments(false);
        productUuid = getIntent().getStringExtra("product_uuid");
        // The loading layout stays up until get_slider_comment or remove_wait hides it.
        show_wait();
        // The slider header stays hidden until get_slider_comment receives a non-empty slider
        // list.
        toolbarLayout.setVisibility(View.GONE);
        configs = new ArrayList<>();
        // Needs productUuid from the line above, since both fragments receive it here.
        initiFragments();
    }

    /**
     * On every page selection in the slider, asks the slider adapter to pause its players; the
     * adapter can still be null before initSlider runs.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (sliderAdapter != null) {
                sliderAdapter.pauseAllPlayers();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    public final void onDestroy() {
        // Releases the slider players and removes every queued auto-slide callback, so the task
        // does not run against a destroyed activity.
        if (sliderAdapter != null) {
            sliderAdapter.releaseAllPlayers();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (sliderAdapter != null) {
            sliderAdapter.pauseAllPlayers();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPumpContextWrapper so ViewPump's inflation interceptors
        // apply to this activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * No progress indicator is shown for logout on this screen, so both wait hooks do nothing.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * A failed logout request still ends the local session: preferences are cleared, and Splash
     * starts in a new task with the back stack cleared, just like on success.
     */
    @Override
    public void onFailure_logout(String t) {
        sharedPreference.logoutUser();
        Intent mIntent = new Intent(activity, Splash.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(mIntent);
        Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent mIntent = new Intent(activity, Splash.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(mIntent);
        Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(activity, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void SetLogOut() {
        // Returning here also stops a loop, because a 401 on the Logout request below would call
        // SetLogOut again.
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        try {
            // The uuid and token are read before logoutUser clears the session; the 0 marks this
            // as not an automatic logout.
            trainSinglePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(activity),
                    Global.getMacAddr(), 0);
            // Local logout does not wait for the server reply; the reply is later handled by the
            // *_logout callbacks above.
            sharedPreference.logoutUser();

            Intent intent = new Intent(this, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            // Besides the cleared-task flags, finish closes this screen explicitly.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void show_wait() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides every overlay at once: loading, retry and no-connection.
     */
    public void remove_wait() {
        loadingLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
    }

    /**
     * Uses Global.NetworkConnection to pick which overlay to show: the retry layout when it
     * reports a connection, and the no-connection layout when it does not.
     */
    public void try_again() {
        if (Global.NetworkConnection(activity)) {
            retryLayout.setVisibility(View.VISIBLE);
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header after the data arrives. A count above 0 is shown as text (3 becomes "3");
     * otherwise the badge is hidden. An empty slider list hides the header; otherwise the header
     * is shown and the slider started. is_comment == 1 shows the comments tab; any other value
     * hides it and highlights the all-training container instead. Any exception is printed, which
     * leaves the later steps of this method undone.
     */
    public void get_slider_comment(List<Obj_Slider> listSlider, int is_comment, int count) {
        try {
            if (count > 0) {
                tvCountComment.setText("" + count);
            } else {
                tvCountComment.setVisibility(View.GONE);
            }


            loadingLayout.setVisibility(View.GONE);
            List<Obj_Slider> list = new ArrayList<>();
            ListSlider = listSlider;

            if (listSlider.size() == 0) {
                toolbarLayout.setVisibility(View.GONE);
            } else {
                toolbarLayout.setVisibility(View.VISIBLE);
                initSlider(ListSlider);
            }


            if (is_comment == 1) {
                commentContainer.setVisibility(View.VISIBLE);
            } else {
                commentContainer.setVisibility(View.GONE);
                trainAllContainer.setVisibility(View.VISIBLE);
                trainLayout.setVisibility(View.GONE);
                tvTrainAll.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            }

            setConfig();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setConfig() {
    }

    /**
     * Controls auto-sliding from touches on the slider; list is the same list the adapter shows.
     */
    private class SliderTouchListener implements View.OnTouchListener {

        private List<Obj_Slider> list;

        public SliderTouchListener(List<garvidor.companyapp.training.BaseModel.Obj_Slider> list) {
            this.list = list;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // Stops the parent views from taking over the gesture, so horizontal drags stay with
            // the slider.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction()) {

                case MotionEvent.ACTION_MOVE:

                    // pause auto-sliding while the user drags
                    if (handler != null && !stopSliding) {
                        stopSliding = true;
                        handler.removeCallbacks(animateViewPager);
                    }

                    break;
                case MotionEvent.ACTION_UP:

                    // For an empty or null list the slider is not restarted. Otherwise a fresh
                    // task is built for the list size, and the first change waits the longer 10 s
                    // delay.
                    if (list != null && list.size() != 0) {
                        stopSliding = false;
                        runnable(list.size());
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                    }
                    break;
            }
            // Returning false leaves the event unconsumed, so the ViewPager still handles the
            // swipe itself.
            return false;
        }
    }

    /**
     * Sets up the header slider and starts auto-sliding; errors are printed, leaving the slider
     * partly set up.
     */
    private void initSlider(List<Obj_Slider> listSlider) {
        try {

            ViewGroup.LayoutParams layoutParams = sliderContainer.getLayoutParams();
            // Height becomes half of Global.getSizeScreen; for example, 1920 gives 960 px.
            layoutParams.height = Global.getSizeScreen(activity) / 2;
            sliderContainer.setLayoutParams(layoutParams);


            sliderAdapter = new ImageSlideAdapter(activity, listSlider);
            // The indicator observes the adapter's data changes; it is attached to the pager only
            // after setAdapter, below.
            sliderAdapter.registerDataSetObserver(circleIndicator.getDataSetObserver());
            viewPagerSlider.setOnPageChangeListener(new Act_Training_Single.PageChangeListener());

            viewPagerSlider.setOnTouchListener(new Act_Training_Single.SliderTouchListener(listSlider));
            viewPagerSlider.setAdapter(sliderAdapter);
            circleIndicator.setViewPager(viewPagerSlider);
            // Builds the task for this list size, then posts the first change 5 s later.
            runnable(listSlider.size());
            //Re-run callback

            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the auto-slide task for a slider of the given size. Callbacks queued on the old
     * handler are removed first, so only one self-reposting chain runs at a time.
     */
    public void runnable(final int size) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = new Handler(Looper.getMainLooper());
        // For size 3 the pages go 0, 1, 2, then back to 0, one step every 5 s. When stopSliding is
        // true the task neither moves nor reposts, so the chain ends until it is posted again.
        animateViewPager = () -> {
            if (!stopSliding) {
                if (viewPagerSlider.getCurrentItem() == size - 1) {
                    viewPagerSlider.setCurrentItem(0);
                } else {
                    viewPagerSlider.setCurrentItem(viewPagerSlider.getCurrentItem() + 1, true);
                }
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        };
    }

    private void _bindViews() {
        toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        viewTrain = (View) findViewById(R.id.view_train);
        tvTrain = (TextView) findViewById(R.id.tv_train);
        tvTrainAll = (TextView) findViewById(R.id.tv_train_all);

        viewComment = (View) findViewById(R.id.view_comment);
        tvComment = (TextView) findViewById(R.id.tv_comment);

        sliderContainer = (RelativeLayout) findViewById(R.id.rlLp_slider);
        viewPagerSlider = (ViewPager) findViewById(R.id.view_pager_slider);
        loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
        trainLayout = (RelativeLayout) findViewById(R.id.rl_train);

        tvCountComment = (TextView) findViewById(R.id.tv_count_comment);

        descriptionLayout = (RelativeLayout) findViewById(R.id.rl_descreption);
        commentsLayout = (RelativeLayout) findViewById(R.id.rl_comments);
        retryLayout = (RelativeLayout) findViewById(R.id.rlRetry);
        noWifiLayout = (RelativeLayout) findViewById(R.id.rlNoWifi);
        circleIndicator = (CircleIndicator) findViewById(R.id.indicator);
        pager = (NonSwipeableViewPager) findViewById(R.id.viewpager);
        addConversationLayout = (ConstraintLayout) findViewById(R.id.cl_add_conversation);
        commentContainer = (RelativeLayout) findViewById(R.id.rl_comment_c);
        trainAllContainer = (RelativeLayout) findViewById(R.id.rl_train_all);


        // Both the try-connection and retry buttons trigger the same reload, and each tab's text
        // and container switch to the same page.
        findViewById(R.id.tvAll_tryconnection)
                .setOnClickListener(this::tryConnectionAction);
        findViewById(R.id.tvRetry)
                .setOnClickListener(this::retryConnectionAction);
        findViewById(R.id.ivBack)
                .setOnClickListener(this::backAction);
        findViewById(R.id.tv_train)
                .setOnClickListener(this::trainTextAction);
        findViewById(R.id.rl_train)
                .setOnClickListener(this::trainAction);
        findViewById(R.id.tv_comment)
                .setOnClickListener(this::commentTextAction);
        findViewById(R.id.rl_comment_c)
                .setOnClickListener(this::commentAction);
        findViewById(R.id.tv_add_conversation)
                .setOnClickListener(this::addConversationAction);

    }

    /**
     * The order of addFragments sets the page indices. Each fragment gets productUuid before the
     * adapter is attached to the pager.
     */
    public void initiFragments() {

        try {
            adapter_view_pager = new Item_ViewPager_File(getSupportFragmentManager());
            adapter_view_pager.addFragments(trainingFragment);
            trainingFragment.set_product_uuid(productUuid);
            adapter_view_pager.addFragments(commentsFragment);
            commentsFragment.set_product_uuid(productUuid);

            pager.setAdapter(adapter_view_pager);
            pager.setCurrentItem(0, false);
            // With only two pages, a limit of 1 keeps both fragments alive while switching tabs.
            pager.setOffscreenPageLimit(1);

            // Highlights the training tab to match page 0.
            ChangeBtn(tvTrain);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes this screen when an EventModel of type finish_Act_Training_Single arrives; the
     * isFinishing check avoids calling finish twice.
     */
    @Override
    public void onMessageEvent(Object object) {
        super.onMessageEvent(object);
        if (object instanceof EventModel) {
            EventModel eventModel = (EventModel) object;
            if (eventModel.getType().equals(EventModel.TYPE_MODEL.finish_Act_Training_Single)) {
                if (!this.isFinishing()) {
                    finish();
                }
            }
        }
    }

    private void commentTextAction(View v) {
        tv_comment(v);
    }

    private void trainTextAction(View v) {
        tv_train(v);
    }

    private void retryConnectionAction(View v) {
        clicktvAll_tryconnection();
    }

    private void tryConnectionAction(View v) {
        clicktvAll_tryconnection();
    }

    private void backAction(View v) {
        back();
    }

    private void trainAction(View v) {
        tv_train(v);
    }

    private void commentAction(View v) {
        tv_comment(v);
    }

    private void addConversationAction(View v) {
        tv_add_conversation();
    }

    /**
     * Dismisses the dialog, then opens the login screen on top of this one without finishing it.
     */
    private void loginDialogAction(View v) {
        Dialog_CustomeInst.dismiss();
        startActivity(new Intent(activity, Act_Login.class));
    }

    private void cancelDialogAction(View v) {
        Dialog_CustomeInst.dismiss();
    }

    public void back() {
        finish();
    }

    /**
     * Checks the adapter's page 0 first, then falls back to findLiveFragment with the field
     * instance. A result counts only if isAdded, so callers get null instead of a detached
     * fragment.
     */
    @Nullable
    private Frg_Training liveTrainingFragment() {
        Frg_Training liveFragmentTraining = adapter_view_pager == null ? null : adapter_view_pager.getLiveFragment(0, Frg_Training.class);
        if (liveFragmentTraining == null)
            liveFragmentTraining = (Frg_Training) findLiveFragment(trainingFragment, Frg_Training.class);

        return liveFragmentTraining == null || !liveFragmentTraining.isAdded() ? null : liveFragmentTraining;
    }

    /**
     * A reload does nothing when no attached training fragment is found.
     */
    public void clicktvAll_tryconnection() {
        Frg_Training training = liveTrainingFragment();
        if (training == null) return;

        training.initi_list();
    }

    public void tv_train(View view) {
        ChangeBtn(tvTrain);
        // The add-conversation bar only appears on the comments tab, so it is hidden before going
        // back to page 0.
        addConversationLayout.setVisibility(View.GONE);
        pager.setCurrentItem(0);
    }

    public void tv_comment(View view) {
        // Without a login, the tab does not switch and the login dialog is shown instead.
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            ChangeBtn(tvComment);
            addConversationLayout.setVisibility(View.VISIBLE);
            pager.setCurrentItem(1);

            if (!sharedPreference.getSetStatusComments()) {
                sharedPreference.SetStatusComments(true);
            }
        }
    }

    public void tv_add_conversation() {
        if (!sharedPreference.isLoggedIn()) {
            showdialogin();
        } else {
            Intent intent = new Intent(activity, Act_SelectType.class);
            intent.putExtra("product_uuid", productUuid);
            // Act_SelectType receives the product uuid and type_product 1.
            intent.putExtra("type_product", 1);
            startActivity(intent);
        }
    }

    private void showdialogin() {
        // A new dialog is built on each call; the field keeps it so the two button handlers can
        // dismiss it.
        Dialog_CustomeInst = new Dialog_Custom(activity, this::loginDialogAction, this::cancelDialogAction);
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Resets both tabs to unselected, then highlights the one passed in. The comparison is by
     * reference, so any other view leaves both tabs unselected.
     */
    public void ChangeBtn(TextView view) {
        tvTrain.setTextColor(getResources().getColor(R.color.text_secondery));
        tvComment.setTextColor(getResources().getColor(R.color.text_secondery));

        descriptionLayout.setVisibility(View.GONE);
        commentsLayout.setVisibility(View.GONE);
        viewComment.setVisibility(View.INVISIBLE);
        viewTrain.setVisibility(View.INVISIBLE);

        if (view == tvTrain) {
            tvTrain.setTextColor(getResources().getColor(R.color.colorPrimary));
            descriptionLayout.setVisibility(View.VISIBLE);
            viewTrain.setVisibility(View.VISIBLE);

        } else if (view == tvComment) {
            tvComment.setTextColor(getResources().getColor(R.color.colorPrimary));
            commentsLayout.setVisibility(View.VISIBLE);
            viewComment.setVisibility(View.VISIBLE);

        }
    }
}
