/*
 * Shows one training product. It requests the product's details and a paged list of its courses
 * through Frg_TrainingPresenter, then fills the header, price, tags, progress, support card and
 * course list from each Response. onCreateView binds views, injects retrofitApi through the Global
 * component, builds the presenter and calls initi_list. initi_list resets to page 1 and attaches a
 * scroll listener that asks for later pages while mHaveMoreDataToLoad is true. current_paging and
 * mHaveMoreDataToLoad are shared by initi_list, the scroll listener, showWait and Response, and
 * they decide whether a reply replaces listinfo or extends it. Fields such as price,
 * Introduce_status, comment_able and support_reserve_status come from the latest Response and are
 * read later by the tap handlers, which need a logged-in user and otherwise show a login dialog.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;
import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Act_TicketFani;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Act_Comments;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Question;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared_Train;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.BaseFragment;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomGuideView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.UsersResults.Act_UsersResults;

/**
 * Frg_TrainingPresenter reports back through the Frg_TrainingView callbacks (Response, showWait,
 * removeWait, the failure and favorite methods). SetLogOut comes from UnauthorizedView. Each of
 * these touches the views bound in findViews, so they assume onCreateView has already run.
 */
public class Frg_Training extends BaseFragment implements Frg_TrainingView , UnauthorizedView {
    /**
     * Assigned by the Global component's inject_course_info call in onCreateView. It has to be set
     * before the presenter is constructed, because the presenter receives it as its first
     * argument.
     */
    public RetrofitApiInterface retrofitApi;
    public LinearLayout mainLayout;
    public RelativeLayout retryLayoutView;
    public TextView nameText;
    public RichText descriptionText;
    public TextView createdAtText;
    public TextView titleText;
    public RecyclerView tagList;
    public View middleView;
    public WebView webView;
    public LinearLayout webLoadingLayout;
    public View userResultLayout;
    public ImageView image;
    public ImageView userImage;
    public TextView titleImageText;
    public TextView displayPriceText;
    public View displayPriceLayout;
    public RelativeLayout paymentLayout;
    public RelativeLayout addLayout;
    public TextView userAccessCountText;
    public View quizsLayout;
    public LinearLayout presentLayout;
    public TextView presentText;
    public ProgressBar progressBar;
    public RelativeLayout favLayout;
    public ImageView favImage;
    public ImageView reminderImage;
    public AVLoadingIndicatorView favLoading;
    public TextView priceText;
    public RelativeLayout noWifiLayout;
    public RelativeLayout loadingLayout;
    public TextView noItemText;
    public ProgressView loadingProgress;
    public TextView expandText;
    public LinearLayout expandToggle;
    public LinearLayout descLayout;
    public TextView paymentText;
    public View supportLayout;
    public TextView unreadMessageCount;
    public View unreadMessageCard;
    public View trainLayout;
    public TextView commentCount;
    public View trainAllLayout;
    public TextView trainAllText;
    public View commentLayout;
    public View commentDivider;
    public RecyclerView listView;
    private BottomSheetDialog mBottomSheetDialog;
    /**
     * Argument key for the product id. onCreateView reads it only when set_product_uuid has not
     * already supplied an id.
     */
    private static final String ARG_PRODUCT_UUID = "product_uuid";
    /**
     * Copied from each Response. A value of 1 makes tv_add open the introduce list; 0 hides
     * addLayout.
     */
    private int Introduce_status;
    /**
     * Read only in tv_add, together with price "-2", to choose which toast appears when
     * introducing is not allowed.
     */
    private int introduce_count;
    /**
     * A value of 1 from the server selects the red favorite icon, and any other value selects the
     * gray one. Favorite_Store later changes the icon from its own reply.
     */
    private int isFav;
    /**
     * The host activity captured in onCreateView. It serves as the context for intents, dialogs,
     * toasts and resources throughout, and it is null when the fragment was not attached at that
     * point.
     */
    private FragmentActivity contInst;
    /**
     * Holds the measured pixel height of webView, read in the pre-draw listener. It is not a count
     * of text lines.
     */
    private int lineCount=0;
    /**
     * The page number of the latest list request. initi_list resets it to 1 and the scroll
     * listener increments it. showWait reads it to choose between the full-screen loader (page 1)
     * and the bottom spinner (later pages).
     */
    private int current_paging = 1;
    /**
     * True only when the last page came back full (item count equal to perPage). While false,
     * onLoadMore neither advances the counter nor sends a request.
     */
    private boolean mHaveMoreDataToLoad = false;
    private String product_uuid;
    private String title;
    private List<Obj_Slider> listSlider;
    /**
     * The course items the adapter shows. Response clears it for a fresh load and appends to it
     * for later pages.
     */
    private List<Obj_Data> listinfo;
    private List<Obj_Carets> carets = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private Adapter_Courses adapter_courses;
    private Adapter_Carets adapter_carets;
    private Frg_TrainingPresenter frg_trainingPresenter;
    private Dialog_Custom Dialog_CustomeInst;
    private ClsSharedPreference sharedPreference;
    private ForumViewPagerModel forumViewPagerModel;
    /**
     * A price code or an amount as a string. The values "-1" to "-5" and "0" select special cases
     * in Response's switch and also steer tv_add and tv_payment; any other value is shown as a
     * formatted amount.
     */
    private String price;
    private Number_Formater_Aln number_formater_aln;
    /**
     * Filled in setConfig from Splash.GetConfigs and scanned there for entries that hide optional
     * views.
     */
    private List<Obj_Configs> configs;
    /**
     * Taken from the response and passed to the adapter with every setData call.
     */
    private int continuous;
    /**
     * Whether the description is expanded. initExpandView flips it and passes the new value to
     * changeHeight.
     */
    private boolean check = false;
    /**
     * Created on each showActiveSupportDialog call. Until then this field and the three dialog
     * view fields below are null, which is why the active-subscription wait callbacks check each
     * one.
     */
    private Dialog activeSupportDialog;
    private TextView tvActiveSupportOk;
    private TextView tvActiveSupportCancel;
    private AVLoadingIndicatorView avActiveSupportLoading;
    /**
     * Taken from the response config. A value of 1 shows the comment row, and the same value is
     * forwarded to Act_Comments. Before the first Response it is 0.
     */
    private int comment_able;
    /**
     * A value of 1 makes llSupport show the activation dialog before support opens.
     * responseActiveSubscription sets it to 0 after a successful activation, so the next tap goes
     * straight to support.
     */
    private int support_reserve_status;
    private String support_reserve_text;
    private int rule_link_status;
    private String rule_link_text;
    /**
     * The host intent's "source" extra. It is passed to the adapter and to every list request, and
     * it stays null when no activity was attached.
     */
    private String source;
    /**
     * Set by onMessageEvent and consumed by onResume, which clears it and reloads the list.
     */
    private boolean update_frg_training = false;

    /**
     * Empty public constructor, which the fragment framework uses when it recreates the fragment.
     * The product id arrives through the arguments or set_product_uuid.
     */
    public Frg_Training() {

    }

    /**
     * Stores the id before onProductUuidChanged runs. Because product_uuid is then non-null,
     * onCreateView will not overwrite it from the arguments.
     */
    public void set_product_uuid(String uuid) {
        product_uuid = uuid;
        onProductUuidChanged(product_uuid);
    }

    /**
     * Entry point for the retry views. It restarts loading from page 1 through initi_list.
     */
    public void clicktvAll_tryconnection() {
        initi_list();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        View v = layoutInflater.inflate(R.layout.frg_train, viewGroup, false);
        contInst = getActivity();
        findViews(v);
        // An id set earlier through set_product_uuid takes priority over the argument bundle.
        if (getArguments() != null && product_uuid == null) {

            product_uuid = getArguments().getString(ARG_PRODUCT_UUID);
        }
        configs = new ArrayList<>();
        sharedPreference = new ClsSharedPreference(safeContext());
        number_formater_aln = new Number_Formater_Aln();
        forumViewPagerModel = new ForumViewPagerModel();
        /** Create handle for the RetrofitHelper interface*/
        ((Global) safeContext().getApplicationContext()).getGitHubComponent().inject_course_info(Frg_Training.this);
        // Constructed only after injection, so it receives a populated retrofitApi. The fragment
        // is passed in two argument positions.
        frg_trainingPresenter = new Frg_TrainingPresenter(retrofitApi, this, safeContext(), this);
        // Reads the extra from the host activity's intent. The value stays null when no activity
        // was attached.
        source = contInst != null ? contInst.getIntent().getStringExtra("source") : null;

        // Order matters here. initExpandView and create_adapter must run before sendWatchTime,
        // because the scroll listener needs mLayoutManager and Response fills listinfo and
        // adapter_courses.
        initExpandView();
        create_adapter();
        sendWatchTime();
        return v;
    }

    /**
     * Only delegates to initi_list, which sends the first page request.
     */
    private void sendWatchTime() {
        initi_list();
    }

    /**
     * Binds every view field and wires the click handlers. Several controls share a handler: both
     * retry views reload, llSupport and tvDescription both open support, and the comment row and
     * its count both open comments. Everything that touches the public view fields depends on this
     * running first.
     */
    private void findViews(View v) {
        //************** fav  *************************
        favLayout = v.findViewById(R.id.rl_fav);
        listView = v.findViewById(R.id.rvList);
        favImage = v.findViewById(R.id.iv_fav);
        reminderImage = v.findViewById(R.id.iv_reminder);
        favLoading = v.findViewById(R.id.pb_fav);
        priceText = v.findViewById(R.id.tv_price);
        displayPriceText = v.findViewById(R.id.tv_display_price);
        displayPriceLayout = v.findViewById(R.id.ll_display_price);
        paymentLayout = v.findViewById(R.id.rl_payment);
        addLayout = v.findViewById(R.id.rl_add);
        userAccessCountText = v.findViewById(R.id.tv_user_access_count);

        noWifiLayout = v.findViewById(R.id.rlNoWifi);
        mainLayout = v.findViewById(R.id.llMain);

        loadingLayout = v.findViewById(R.id.rlLoading);
        noItemText = v.findViewById(R.id.tvNoitem);
        loadingProgress = v.findViewById(R.id.pv_loadingbt);
        retryLayoutView = v.findViewById(R.id.rlRetry);
        expandText = v.findViewById(R.id.tvexpandview);
        expandToggle = v.findViewById(R.id.llbutton_toggle);
        descLayout = v.findViewById(R.id.ll_desc);
        titleText = v.findViewById(R.id.tv_title);
        paymentText = v.findViewById(R.id.tv_payment);
        tagList = v.findViewById(R.id.rv_list);
        middleView = v.findViewById(R.id.view_middle);
        webView = v.findViewById(R.id.webView);
        webLoadingLayout = v.findViewById(R.id.llLoading);
        userResultLayout =  v.findViewById(R.id.rlUserResult);
        presentLayout = v.findViewById(R.id.ll_present);
        presentText = v.findViewById(R.id.tv_present);
        progressBar = v.findViewById(R.id.progressbar);
        TextView quizsText = v.findViewById(R.id.tvQuizs);
        quizsLayout = v.findViewById(R.id.rlQuizs);
        supportLayout = v.findViewById(R.id.llSupport);
        unreadMessageCount = v.findViewById(R.id.tvUnreadMessageCount);
        unreadMessageCard = v.findViewById(R.id.cvUnreadMessageCount);

        trainLayout = v.findViewById(R.id.rl_train);
        commentCount = v.findViewById(R.id.tv_count_comment);
        trainAllLayout = v.findViewById(R.id.rl_train_all);
        trainAllText = v.findViewById(R.id.tv_train_all);
        commentLayout = v.findViewById(R.id.rl_comment_c);
        commentDivider = v.findViewById(R.id.view_comment);

        //***************  last message  ******************************
        image = v.findViewById(R.id.ivImage);
        userImage = v.findViewById(R.id.ivUser);
        titleImageText = v.findViewById(R.id.tvTitleImage);
        nameText = v.findViewById(R.id.tvName);
        descriptionText = v.findViewById(R.id.tvDescription);
        createdAtText = v.findViewById(R.id.tvCreatedAt);
        TextView statusText = v.findViewById(R.id.tvStatus);
        TextView trainNameText = v.findViewById(R.id.tvTrainName);
        v.findViewById(R.id.llItem);

        // ************** clicks ************************
        quizsText.setOnClickListener(this::onQuizClick);
        favImage.setOnClickListener(this::onFavClick);
        paymentText.setOnClickListener(this::onPaymentClick);
        reminderImage.setOnClickListener(this::onReminderClick);
        v.findViewById(R.id.tvAll_tryconnection).setOnClickListener(this::onTryConnectionClick);
        v.findViewById(R.id.tvRetry).setOnClickListener(this::onRetryClick);
        v.findViewById(R.id.llSupport).setOnClickListener(this::onSupportLayoutClick);
        v.findViewById(R.id.tvDescription).setOnClickListener(this::onSupportTextClick);
        v.findViewById(R.id.tv_add).setOnClickListener(this::onAddClick);
        v.findViewById(R.id.tv_userResult).setOnClickListener(this::onUserResultClick);
        v.findViewById(R.id.rl_comment_c).setOnClickListener(this::onCommentLayoutClick);
        v.findViewById(R.id.tv_count_comment).setOnClickListener(this::onCommentClick);

    }

    private void onTryConnectionClick(View view) {
        clicktvAll_tryconnection();
    }

    private void onRetryClick(View view) {
        clicktvAll_tryconnection();
    }

    private void onSupportLayoutClick(View view) {
        llSupport();
    }

    private void onSupportTextClick(View view) {
        llSupport();
    }

    private void onAddClick(View view) {
        tv_add();
    }

    private void onUserResultClick(View view) {
        tv_userResult();
    }

    private void onCommentLayoutClick(View view) {
        commentClick();
    }

    private void onCommentClick(View view) {
        commentClick();
    }

    /**
     * Passes the product id and the comment_able value from the latest Response; before any
     * Response that value is 0.
     */
    private void commentClick(){
        startActivity(new Intent(contInst, Act_Comments.class)
                .putExtra("product_uuid", product_uuid)
                .putExtra("comment_able", comment_able));
    }

    private void onQuizClick(View view) {
        tvQuizs();
    }

    private void onFavClick(View view) {
        iv_fav();
    }
    private void onPaymentClick(View view) {
        tv_payment();
    }
    private void onReminderClick(View view) {
        iv_reminder();
    }

    /**
     * Builds the course adapter with the host's source and fresh empty lists, and sets up a
     * vertical layout manager. The adapter is not attached here: Response attaches it on each
     * fresh load.
     */
    @SuppressLint("WrongConstant")
    public void create_adapter(){
        adapter_courses = new Adapter_Courses(contInst, source);
        listinfo = new ArrayList<>();
        listSlider = new ArrayList<>();

        //** add elements recycle holder

        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        listView.setHasFixedSize(true);
        listView.setNestedScrollingEnabled(false);
        listView.setLayoutManager(mLayoutManager);
    }




    /**
     * Does nothing until the list view, presenter and preferences exist, for example when
     * set_product_uuid is called before onCreateView. Without a network connection it asks the
     * host to show its retry state and reveals noWifiLayout. A host that is not
     * Act_Training_Single makes the cast throw, and that exception is ignored.
     */
    public void initi_list() {
        if (listView != null && frg_trainingPresenter != null && sharedPreference != null) {
            if (Global.NetworkConnection(safeContext())){
                // Resetting both values before the request makes Response treat the reply as a
                // fresh load: it clears listinfo and attaches the adapter again.
                current_paging = 1;
                mHaveMoreDataToLoad = false;
                frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid,source, current_paging, 2,0);

                // Each later page uses the same request with the incremented page number. The
                // counter moves only when a request follows.
                listView.clearOnScrollListeners();
                listView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                    @Override
                    public void onLoadMore(int currentPage){
                        if (mHaveMoreDataToLoad) {
                            current_paging = current_paging+1;
                            frg_trainingPresenter.get_list_course(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid,source, current_paging, 2,0);
                        }
                    }
                });
            }else{
                // The cast fails when the host is not Act_Training_Single; the exception is
                // swallowed and only the local no-wifi layout is shown.
                try {
                    ((Act_Training_Single) getActivity()).try_again();
                }catch (Exception ignored){}
                if (noWifiLayout!=null) {
                    noWifiLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }
    //********************* responce course list
    @Override
    public void Response(Ser_Products_Single item) {
        try {
            // A fresh load (page 1, or the flag still false) starts from an empty list. A later
            // page keeps the earlier items so its own items are appended.
            if (current_paging == 1 || (!mHaveMoreDataToLoad)) {
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                }
            }
            // Kept in a local variable and read only at the end, where it decides whether the
            // support block is shown.
            int support_status = item.getData().getInformation().getSupport_status();
            support_reserve_status = item.getData().getInformation().getSupport_reserve_status();
            support_reserve_text = item.getData().getInformation().getSupport_reserve_text();
            // Filled before the other fields, so the support card has content even when a later
            // step throws. A missing last message shows a placeholder.
            setLastMessage(item.getData().getInformation().getSupport_last_message());
            mainLayout.setVisibility(View.VISIBLE);
            // Clears both buy flags so that onResume does not reload again until one of them is
            // set once more.
            sharedPreference.setBuycourse(false);
            sharedPreference.setBuytrain(false);
            // Both config flags follow the same rule: 1 shows the view, and any other value hides
            // it.
            if (item.getData().getConfig().getBookmark_able() == 1) {
                favLayout.setVisibility(View.VISIBLE);
            } else {
                favLayout.setVisibility(View.GONE);
            }

            if (item.getData().getConfig().getQuiz_able() == 1) {
                quizsLayout.setVisibility(View.VISIBLE);
            } else {
                quizsLayout.setVisibility(View.GONE);
            }

            isFav = item.getData().getInformation().getBookmark();
            price = item.getData().getInformation().getPrice();
            rule_link_text = item.getData().getInformation().getRule_link_text();
            rule_link_status = item.getData().getInformation().getRule_link_status();

            title = item.getData().getInformation().getTitle();
            titleText.setText(title);
            continuous = item.getData().getInformation().getContinuous();


           // The count is shown only when it is longer than one character, after one label word is
           // replaced with another. Null or shorter text hides the field.
           if (item.getData().getInformation().getUserAccessCount() != null && item.getData().getInformation().getUserAccessCount().length() > 1) {
                userAccessCountText.setText("" + item.getData().getInformation().getUserAccessCount()
                        .replace("اعضا", "هنرجو"));
            } else {
                userAccessCountText.setVisibility(View.GONE);
            }


            // This only hides the reminder icon; nothing in this method shows it again.
            if (item.getData().getInformation().getRemember_status() == 0) {
                reminderImage.setVisibility(View.GONE);
            }

            // inits item for add access show
            Introduce_status = item.getData().getInformation().getIntroduce_status();
            introduce_count = item.getData().getInformation().getIntroduce_count();
            listSlider = item.getData().getInformation().getSlider();


            // A value of 0 hides the add-access row, and any other value shows it. setConfig may
            // still hide it afterward.
            if (Introduce_status == 0) {
                addLayout.setVisibility(View.GONE);
            } else {
                addLayout.setVisibility(View.VISIBLE);
            }

            // A failure in the icon, comment or description steps is logged here, so the price,
            // list and tag updates below still run.
            try {
                if (isFav == 1) {
                    favImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                } else {
                    favImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                }

                comment_able = item.getData().getConfig().getComment_able();
                // Only the first page passes the slider, comment_able and comment count to the
                // host activity, so later pages do not reset the host's slider.
                if (item.getData().getMeta().getCurrentPage() == 1) ((Act_Training_Single) getActivity()).get_slider_comment(listSlider,comment_able,item.getData()
                        .getInformation().getCommentCount());

                // A count of 0 or less hides the badge instead of showing "0".
                if (item.getData().getInformation().getCommentCount() > 0){
                    commentCount.setText(item.getData().getInformation().getCommentCount()+"");
                }else {
                    commentCount.setVisibility(View.GONE);
                }

                // With comments disabled, the comment row is hidden, the "all" tab is shown in the
                // primary color and the train tab is hidden.
                if (comment_able == 1){
                    commentLayout.setVisibility(View.VISIBLE);
                    commentDivider.setVisibility(View.VISIBLE);
                }else {
                    commentLayout.setVisibility(View.GONE);
                    trainAllLayout.setVisibility(View.VISIBLE);
                    trainLayout.setVisibility(View.GONE);
                    trainAllText.setTextColor(getResources().getColor(R.color.colorPrimary));
                }


                // An empty description hides the whole description block. Otherwise
                // ProviderWebView loads the content into webView, and its height is settled once
                // layout has measured it.
                if (item.getData().getInformation().getDescription().equals("")) {
                    descLayout.setVisibility(View.GONE);
                } else {

                    new ProviderWebView(contInst, ProviderWebView.TypeUse.White, webView, item.getData().getInformation()
                            .getDescription(),webLoadingLayout);

                    // Waits for the first pre-draw with a non-zero measured height, then removes
                    // itself. Heights under a third of getSizeScreen are shown in full with the
                    // toggle hidden; taller content is clamped to that third with the toggle
                    // shown. For example, a screen value of 1800 gives a threshold of 600, so a
                    // measured 400 expands and 900 clamps to 600. Each pass returns false, which
                    // cancels that frame's drawing.
                    webView.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                public boolean onPreDraw() {
                                    lineCount = webView.getMeasuredHeight();

                                    if (lineCount != 0) {
                                        if (lineCount < (Global.getSizeScreen(contInst) / 3) &&
                                                lineCount > 0) {
                                            changeHeight(true);
                                            expandToggle.setVisibility(View.GONE);
                                        } else {
                                            changeHeight(false);
                                            expandToggle.setVisibility(View.VISIBLE);
                                        }
                                        webView.getViewTreeObserver()
                                                .removeOnPreDrawListener(this);
                                    }
                                    return false;
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Selects the price display and purchase controls from the price code. A null price
            // throws here, and the outer catch then skips the list update.
            switch (price) {
                // Shows a subscription-style label and an active payment button. For this code
                // tv_payment opens Act_Shared_Train instead of the wallet flow.
                case "-4":
                    priceText.setText("اشتراکی");
                    paymentText.setText("خرید اشتراک");
                    paymentLayout.setVisibility(View.VISIBLE);
                    paymentLayout.setBackgroundResource(R.drawable.bg_btn_add_access);
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setTextColor(getResources().getColor(R.color.blue_10a2d1));

                    break;

                // Shows the server's limit-access message in red on an alert background, with no
                // payment button.
                case "-5":
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText(item.getData().getInformation().getLimit_access_message());
                    paymentLayout.setVisibility(View.GONE);
                    priceText.setTextColor(getResources().getColor(R.color.red_d84126));
                    priceText.setBackground(getResources().getDrawable(R.drawable.bg_alert_danger));
                    break;


                // The payment row stays visible with the server's error text, but neither the row
                // nor its text can be clicked.
                case "-3":
                    priceText.setVisibility(View.GONE);
                    priceText.setText("غیر قابل خرید");
                    paymentLayout.setVisibility(View.VISIBLE);
                    paymentText.setText(item.getData().getInformation().getErrorTextPrice3());
                    paymentLayout.setClickable(false);
                    paymentText.setClickable(false);
                    break;

                // Hides both the price and the payment row.
                case "-1":
                    priceText.setVisibility(View.GONE);
                    paymentLayout.setVisibility(View.GONE);
                    break;
                // Marks the user as registered with no payment row, and sets the forum tab title
                // to the training string.
                case "-2":
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText("ثبت نام شده");
                    forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.training));
                    paymentLayout.setVisibility(View.GONE);
                    break;
                // Marks the course as free with no payment row; the forum title is set as for
                // registered users.
                case "0":
                    priceText.setVisibility(View.VISIBLE);
                    priceText.setText("رایگان");
                    paymentLayout.setVisibility(View.GONE);
                    forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.training));

                    break;
                // Any other value is treated as an amount. For example, "150000" is passed through
                // GetMoneyFormat, then replaceEngToArb for the digits, and a currency word is
                // appended. The forum title uses the training_login string.
                default:
                    priceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.
                            GetMoneyFormat(item.getData().getInformation().getPrice())) + " تومان");
                    paymentLayout.setVisibility(View.VISIBLE);
                    priceText.setVisibility(View.VISIBLE);
                    forumViewPagerModel.setTitle(contInst.getResources().getString(R.string.training_login));
                    break;
            }
            // A previous price longer than one character is shown struck through beside the
            // current one; otherwise its layout is hidden.
            if (item.getData().getInformation().getEx_price() != null && item.getData().getInformation().getEx_price().length() > 1) {

                displayPriceLayout.setVisibility(View.VISIBLE);
                displayPriceText.setVisibility(View.VISIBLE);
                displayPriceText.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                displayPriceText.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(item.getData().getInformation().getEx_price())) + " تومان");

            } else {
                displayPriceText.setVisibility(View.GONE);
                displayPriceLayout.setVisibility(View.GONE);
            }

            // On page 1 with a gift list, listinfo is pointed at the model's gift list, so the
            // page items below are appended to that same list after the gifts.
            if (item.getData().getMeta().getCurrentPage() == 1 && item.getData().getGift_list() != null){
                listinfo = item.getData().getGift_list();
            }
            listinfo.addAll(item.getData().getList());
            adapter_courses.setData(listinfo, continuous);

            if (listinfo.size() == 0) {
                noItemText.setVisibility(View.VISIBLE);
            } else {
                noItemText.setVisibility(View.GONE);
            }

            // Because initi_list resets the flag, each fresh load attaches the adapter again.
            // Later pages arrive with the flag true, so the adapter is only notified.
            if (!mHaveMoreDataToLoad) {

                listView.setAdapter(adapter_courses);
            } else {
                adapter_courses.notifyDataSetChanged();
            }

            // Only a full page promises more. For example, with perPage 10, a size of 10 allows
            // another request and a size of 7 stops paging. When the last page is exactly full,
            // one more request is made, and its shorter reply turns the flag off.
            if (item.getData().getList().size() == item.getData().getMeta().getPerPage()) {
                mHaveMoreDataToLoad = true;
            } else {
                mHaveMoreDataToLoad = false;
            }


            // set carets
            if (item.getData().getInformation().getTags() != null && item.getData().getInformation().getTags().size() > 0) {
                middleView.setVisibility(View.VISIBLE);
                tagList.setVisibility(View.VISIBLE);
                carets.clear();
                carets.addAll(item.getData().getInformation().getTags());

                adapter_carets = new Adapter_Carets(contInst, "file");
                tagList.setHasFixedSize(true);
                tagList.setNestedScrollingEnabled(true);
                tagList.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1,
                        RecyclerView.HORIZONTAL, false));
                adapter_carets.setData(carets);
                tagList.setAdapter(adapter_carets);

            } else {
                middleView.setVisibility(View.GONE);
                tagList.setVisibility(View.GONE);
            }

            // Runs after the response's own visibility choices so that global config entries can
            // still hide the add, favorite, reminder and user-result views.
            setConfig();
            //progressbar
            if (item.getData().getInformation().getPercent() == -1) {
                presentLayout.setVisibility(View.GONE);
            } else {
                presentLayout.setVisibility(View.VISIBLE);
                presentText.setText("%" + item.getData().getInformation().getPercent());
                progressBar.setProgress(item.getData().getInformation().getPercent());
            }

            if (support_status == 1) {
                supportLayout.setVisibility(View.VISIBLE);
                // The guide view is shown with the first page only, for logged-in users while the
                // showcase preference is false.
                if (item.getData().getMeta().getCurrentPage() == 1 && !sharedPreference.getShowcase_trainSupport() && sharedPreference.isLoggedIn()) {
                    // CustomGuideView highlights supportLayout with the server's support status
                    // text.
                    new CustomGuideView(contInst,supportLayout,
                            item.getData().getInformation().getSupport_status_text())
                            .show(contInst);
                }

                String messageCount =item.getData().getInformation().
                        getSupport_unread_message_count();
                // The unread badge appears only for a non-null, non-empty count string.
                if (messageCount != null && !messageCount.isEmpty()) {
                    unreadMessageCard.setVisibility(View.VISIBLE);
                    unreadMessageCount.setText(messageCount);
                } else {
                    unreadMessageCard.setVisibility(View.GONE);
                }
            } else {
                supportLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A true status measures webView at its exact current width with unspecified height, which
     * gives the full content height. A false status uses a third of getSizeScreen. Either way the
     * height animates from its current value over 300 ms; for example, from 600 to a content
     * height of 1400 when expanding.
     */
    private void changeHeight(boolean status) {
        int currentHeight = webView.getHeight();
        int heightSet;

        if (status) {
            webView.measure(View.MeasureSpec.makeMeasureSpec(webView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            heightSet = webView.getMeasuredHeight();

        } else {
            heightSet = (Global.getSizeScreen(contInst) / 3);
        }
        ValueAnimator anim = ValueAnimator.ofInt(currentHeight, heightSet);
        anim.addUpdateListener(this::onChangeHeightUpdate);
        anim.setDuration(300);
        anim.start();
    }

    /**
     * Each animation frame writes the animated value into the layout height. setLayoutParams makes
     * the new height take effect on the next layout.
     */
    private void onChangeHeightUpdate(ValueAnimator valueAnimator) {
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = val;
        webView.setLayoutParams(layoutParams);
    }

    /**
     * A request-level failure. It asks the host to show its retry state, shows a server-error
     * toast and reveals the local retry layout. A cast failure is only logged.
     */
    @Override
    public void onFailure(String failure) {
        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayoutView.setVisibility(View.VISIBLE);

    }
    //************************* fav

    @Override
    public void onFailureFav(String failure) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same handling as onFailure, but the toast uses the server-failure text.
     */
    @Override
    public void onServerFailure(Ser_Products_Single item) {
        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayoutView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * A false status, or an exception while reading the reply, returns without touching the icon.
     * A true status records the favorite in preferences, then the bookmark value (1 for added, any
     * other value for removed) selects the icon and the toast.
     */
    @Override
    public void Favorite_Store(Ser_Favorite_Store body) {
        try {
            if (body.isStatus()) {
                sharedPreference.setfav_train(true);
            }else {
                return;
            }
        }catch (Exception ex){
            ex.printStackTrace(); return;
        }

        try {
            if (body.getBookmark() == 1) {
                favImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                Toast.makeText(contInst, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
            } else {
                favImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                Toast.makeText(contInst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Swaps the favorite icon for its spinner while the request runs; removeWaitFav reverses the
     * swap.
     */
    @Override
    public void showWaitFav() {
        favLoading.setVisibility(View.VISIBLE);
        favImage.setVisibility(View.INVISIBLE);
        retryLayoutView.setVisibility(View.GONE);
    }

    @Override
    public void removeWaitFav() {
        favLoading.setVisibility(View.INVISIBLE);
        favImage.setVisibility(View.VISIBLE);
    }

    /**
     * Each view may still be null if the dialog was never built. While the request runs, the OK
     * button is hidden behind its spinner, cancel is disabled, and the dialog cannot be dismissed
     * by back or an outside touch.
     */
    @Override
    public void showWaitActiveSubscription() {
        if (tvActiveSupportOk != null) {
            tvActiveSupportOk.setVisibility(View.INVISIBLE);
        }
        if (avActiveSupportLoading != null) {
            avActiveSupportLoading.setVisibility(View.VISIBLE);
        }
        if (tvActiveSupportCancel != null) {
            tvActiveSupportCancel.setEnabled(false);
        }
        if (activeSupportDialog != null) {
            activeSupportDialog.setCancelable(false);
        }
    }

    /**
     * Reverses showWaitActiveSubscription, null-checking the same dialog and views.
     */
    @Override
    public void removeWaitActiveSubscription() {
        if (tvActiveSupportOk != null) {
            tvActiveSupportOk.setVisibility(View.VISIBLE);
        }
        if (avActiveSupportLoading != null) {
            avActiveSupportLoading.setVisibility(View.GONE);
        }
        if (tvActiveSupportCancel != null) {
            tvActiveSupportCancel.setEnabled(true);
        }
        if (activeSupportDialog != null) {
            activeSupportDialog.setCancelable(true);
        }
    }

    @Override
    public void onFailureActiveSubscription(String failure) {
        // Shows the presenter's message, or the generic server-failure text when that message is
        // null or empty.
        Toast.makeText(contInst, failure != null && !failure.isEmpty() ? failure : getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
    }

    /**
     * On success, support_reserve_status is set to 0 so later support taps skip the dialog, the
     * dialog is closed if it is showing, and support opens. On failure or a null body, the
     * server's message or the generic text is shown and the dialog stays open.
     */
    @Override
    public void responseActiveSubscription(Ser_Status_Change body) {
        if (body != null && body.isStatus()) {
            support_reserve_status = 0;

            if (activeSupportDialog != null && activeSupportDialog.isShowing()) {
                activeSupportDialog.dismiss();
            }
            openSupport();
        } else {

            String message = body != null ? body.getMessage() : null;
            Toast.makeText(contInst, message != null && !message.isEmpty() ? message : getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requires login and a network connection before sending the favorite toggle. showWaitFav and
     * Favorite_Store handle the reply. Without a connection only a toast appears.
     */
    public void iv_fav() {
        if (sharedPreference.isLoggedIn()) {
            if (Global.NetworkConnection(contInst)){
                frg_trainingPresenter.set_favotite(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 1,0);
            }else{
                try {
                    Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            showdialogin();
        }
    }

    /**
     * If the app is not exempt from battery optimizations, the system exemption request screen is
     * started first; the reminder list is then started as well, with the product id and title.
     * Users who are not logged in get the login dialog.
     */
    public void iv_reminder() {
        if (sharedPreference.isLoggedIn()) {

            // checking battery optimization
            String packageName = contInst.getPackageName();
            PowerManager pm = (PowerManager) contInst.getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The system screen needs a "package:" URI naming this app.
                intent.setData(Uri.parse("package:" + packageName));
                startActivity(intent);
            }

            Intent intent = new Intent(getContext(), Act_ReminderList.class);
            intent.putExtra("tarin_uuid", product_uuid);
            intent.putExtra("train_name", title);
            startActivity(intent);

        } else {
            showdialogin();
        }
    }

    /**
     * Only sets a flag; the reload itself waits for onResume, when the view is in the foreground.
     */
    @Override
    public void onMessageEvent(Object obj) {
        super.onMessageEvent(obj);
        if (obj instanceof EventModel) {
            EventModel event = (EventModel) obj;
            if (event.getType() == EventModel.TYPE_MODEL.update_frg_training_onResume) {
                update_frg_training = true;
            }
        }
    }

    /**
     * Reloads from page 1 when the preference's buy-course flag or the event flag is set. The list
     * and adapter are cleared first so stale rows do not stay visible. Response clears the buy
     * flags, so this runs once per purchase signal.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (sharedPreference.getBuycourse() || update_frg_training) {
            update_frg_training = false;
            listinfo.clear();
            adapter_courses.clear();
            adapter_courses.notifyDataSetChanged();
            initi_list();
        }
    }



    /**
     * Logged-in users with support_reserve_status 1 must first confirm activation in the dialog;
     * otherwise support opens directly.
     */
    public void llSupport() {
        if (sharedPreference.isLoggedIn()) {
            if (support_reserve_status == 1) {
                showActiveSupportDialog();
            } else {
                openSupport();
            }
        } else {
            showdialogin();
        }
    }

    /**
     * Introduce_status 1 opens the introduce list. Otherwise a toast explains the refusal: for
     * price "-2", "0" or "-1" the text depends on whether the code is "-2" with introduce_count 0,
     * and any other price gets the remaining message. A null price throws, and the exception is
     * caught and logged.
     */
    public void tv_add() {
        try {
            if (sharedPreference.isLoggedIn()) {
                if (Introduce_status == 1) {
                    Intent itt = new Intent(contInst, Act_Introduce_List.class);
                    itt.putExtra("product_uuid", product_uuid);
                    contInst.startActivity(itt);
                } else {

                    if (price.equals("-2") || price.equals("0") || price.equals("-1")) {
                        if (introduce_count == 0 && price.equals("-2")) {
                            Toast.makeText(contInst, "این دوره اشتراکی نمی باشد", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(contInst, "نمی توانید به شخص دیگری دسترسی دهید", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(contInst, "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                showdialogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Price "-4" opens Act_Shared_Train. For any other price a wallet intent is built with the
     * product id, price and rule-link extras. Depending on Global's flag, that intent is either
     * opened directly or offered in a bottom sheet alongside online payment.
     */
    public void tv_payment() {
        if (sharedPreference.isLoggedIn()) {
            if (price.equals("-4")) {
                Intent ii = new Intent(contInst, Act_Shared_Train.class);
                ii.putExtra("product_uuid", product_uuid);
                ii.putExtra("price", price);
                ii.putExtra("type_param", "training");
                startActivity(ii);
            } else {

                Intent walletIntent = new Intent(contInst, Dialog_Codeoffe_wallet.class);
                walletIntent.putExtra("uuid_value", product_uuid);
                walletIntent.putExtra("price",  price);
                walletIntent.putExtra("type_param", "training");
                walletIntent.putExtra("rule_link", "" + rule_link_text);
                walletIntent.putExtra("show_rule", rule_link_status == 1);
                // When the global flag equals "product", the bottom sheet is skipped and only the
                // wallet route is used.
                if ("product".equals(Global.cafebazaar)) {
                    Global.goToWalletPayDialog(contInst, walletIntent);
                } else {
                    View sheetView = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
                    // The wallet option and its divider are made visible unless the preference
                    // says to hide them.
                    if (!sharedPreference.isNotShowBuyBag()) {
                        sheetView.findViewById(R.id.tv_pay_bag).setVisibility(View.VISIBLE);
                        sheetView.findViewById(R.id.view).setVisibility(View.VISIBLE);
                    }
                    sheetView.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Global.goToWalletPayDialog(contInst, walletIntent);
                        }
                    });
                    sheetView.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The online option builds its own Dialog_Codeoff intent with the same
                            // extras as the wallet intent.
                            Intent dlg = new Intent(contInst, Dialog_Codeoff.class);
                            dlg.putExtra("uuid_value", product_uuid);
                            dlg.putExtra("price", price);
                            dlg.putExtra("type_param", "training");
                            dlg.putExtra("rule_link", "" + rule_link_text);
                            dlg.putExtra("show_rule", rule_link_status == 1);
                            startActivity(dlg);
                        }
                    });
                    // A new bottom sheet is created on each tap, and the field keeps only the
                    // latest one.
                    mBottomSheetDialog = new BottomSheetDialog(contInst);
                    mBottomSheetDialog.setContentView(sheetView);
                    mBottomSheetDialog.show();
                }
            }
        } else {
            showdialogin();
        }
    }

    /**
     * Opens the users' results screen for this product when logged in; otherwise the login dialog.
     * Any exception is logged.
     */
    public void tv_userResult() {
        try {
            if (sharedPreference.isLoggedIn()) {
                Intent itt = new Intent(contInst, Act_UsersResults.class);
                itt.putExtra("product_uuid", product_uuid);
                contInst.startActivity(itt);
            } else {
                showdialogin();
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * The presenter is told before super.onDestroyView runs, while the views are still in place.
     */
    @Override
    public void onDestroyView() {
        if (frg_trainingPresenter != null) {
            frg_trainingPresenter.onDestroy();
        }
        super.onDestroyView();
    }
    /**
     * AppQuiz is initialized with the activity before Option.start receives the API URL, token,
     * user id and product id. requireActivity throws if the fragment is detached.
     */
    public void tvQuizs() {
        if (sharedPreference.isLoggedIn()) {
            new AppQuiz().init(requireActivity());
            Option.start(contInst,sharedPreference.getApiUrl(),sharedPreference.get_api_token(),
                    sharedPreference.get_uuid(),product_uuid);
        } else {
            showdialogin();
        }
    }
    /**
     * Closes the dialog that showdialogin stored last.
     */
    private void onLoginDialogCancel(View view) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * Closes the dialog, then opens the login screen.
     */
    private void onLoginDialogConfirm(View view) {
        Dialog_CustomeInst.dismiss();
        startActivity(new Intent(contInst, Act_Login.class));
    }

    /**
     * Builds a new confirm dialog on each call and keeps it in the field so both handlers dismiss
     * the same instance.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, this::onLoginDialogConfirm, this::onLoginDialogCancel);
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Opens the support ticket screen for this product. It is reached from llSupport, from a
     * successful activation, and from the dialog's cancel button.
     */
    private void openSupport() {
        Intent intents = new Intent(contInst, Act_TicketFani.class);
        intents.putExtra("product_uuid", product_uuid);
        startActivity(intents);
    }
    /**
     * Sends the logout request and then clears the local session without waiting for the reply. It
     * restarts at Splash in a cleared task and finishes the host activity. Exceptions are logged.
     */
    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        try {
            frg_trainingPresenter.Logout(sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(),
                    Global.getDeviceId(contInst),
                    Global.getMacAddr(),
                   0);
            sharedPreference.logoutUser();
            Intent intents = new Intent(getActivity(), Splash.class);
            intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_FROM_BACKGROUND);
            startActivity(intents);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //************************* Responce Logout
    @Override
    public void onFailure_logout(String failure) {

        sharedPreference.logoutUser();
        Intent intents = new Intent(contInst, Splash.class);
        intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intents);

        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        try {
            sharedPreference.logoutUser();
            Intent intents = new Intent(contInst, Splash.class);
            intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                    Intent.FLAG_ACTIVITY_NEW_TASK);
            contInst.startActivity(intents);

            Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        sharedPreference.logoutUser();
        Intent intents = new Intent(contInst, Splash.class);
        intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        contInst.startActivity(intents);

        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Logout shows no progress UI of its own.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * Tells the host to stop waiting (a cast failure is logged), then shows the content and hides
     * the loader, no-wifi, retry and bottom spinner views.
     */
    @Override
    public void removeWait() {
        try {
            ((Act_Training_Single) getActivity()).remove_wait();
        }catch (Exception e){
            e.printStackTrace();
        }
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayoutView.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);
    }
    /**
     * Page 1 hides the content behind the full-screen loader. Later pages keep the content visible
     * with a bottom spinner; for example, current_paging 2 takes the else branch.
     */
    @Override
    public void showWait() {
        try {
            ((Act_Training_Single) getActivity()).show_wait();
        }catch (Exception e){
        }
        noWifiLayout.setVisibility(View.GONE);
        retryLayoutView.setVisibility(View.GONE);
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    //*************** Expand view
    public void initExpandView() {
        expandToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (check) {
                    check = false;
                    expandText.setText(R.string.loadmoretext);
                    expandText.setCompoundDrawablesWithIntrinsicBounds(
                            getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp),
                            null, null, null);
                } else {
                    check = true;
                    expandText.setText(R.string.cloaseloadmoretext);
                    expandText.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp), null, null, null);
                }
                changeHeight(check);
            }
        });
    }

    private void animateHeightChange(View view, boolean expanded) {
        int fromHeight = view.getMeasuredHeight();
        int toHeight = expanded ?
                (Global.getSizeScreen(view.getContext()) / 3) :
                (Global.getSizeScreen(view.getContext()) / 2);


        ValueAnimator anim = ValueAnimator.ofInt(fromHeight, toHeight);
        anim.addUpdateListener(valueAnimator -> onHeightUpdate(view, valueAnimator));
        anim.setDuration(300);
        anim.start();
    }

    private static void onHeightUpdate(View view, ValueAnimator valueAnimator) {
        int val = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = val;
        view.setLayoutParams(layoutParams);
    }

    /**
     * A null message, or one with a null or empty uuid, is replaced by a placeholder support
     * message with empty dates. The initial of the admin name is shown over the image until Glide
     * delivers the avatar.
     */
    private void setLastMessage(Obj_Question item) {

        if (item == null || item.getUuid() == null || item.getUuid().isEmpty()) {
            item = new Obj_Question();
            item.setAdmin_name("پشتیبانی");
            item.setDescription("ارسال پیام رفع اشکال ...");
            item.setCreated_at("");
            item.setCreated_at_jalali("");
        }

        image.setVisibility(View.VISIBLE);
        titleImageText.setVisibility(View.VISIBLE);

        //********** image user
        try {
            // The first character of the uppercased admin name. An empty or null name throws here,
            // and the exception is caught, which also skips the avatar load.
            titleImageText.setText("" + item.getAdmin_name().toUpperCase().subSequence(0, 1));
            if (item.getAvatar() != null) {
                Glide.with(contInst).load(sharedPreference.get_file_url() +item.getAvatar())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e,
                                                        Object model, Target<Drawable> target,
                                                        boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                                           Target<Drawable> target,
                                                           DataSource dataSource,
                                                           boolean isFirstResource) {
                                image.setVisibility(View.INVISIBLE);
                                titleImageText.setVisibility(View.INVISIBLE);
                                return false;
                            }
                        })
                        .circleCrop()
                        .dontAnimate().into(userImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        nameText.setText("" + item.getAdmin_name());
        descriptionText.setRichText("" + item.getDescription(), contInst);

        // A null description skips the file-symbol step and keeps the text set above.
        if (item.getDescription() != null) {
            if (item.getDescription().isEmpty()) {
                // A file-type symbol replaces the text only when the description is empty and the
                // file path is not; types 0, 1 and 2 each get their own symbol, any other
                // type clears it.
                if (item.getFile() != null && item.getFile().getPath() != null && !item.getFile().getPath().isEmpty()) {
                    if (item.getFile().getPath() != null) {
                        if (item.getFile().getType() == 0) {
                            descriptionText.setRichText("\uD83D\uDDBC", contInst);
                        } else if (item.getFile().getType() == 1) {
                            descriptionText.setRichText("\uD83D\uDCF9", contInst);
                        } else if (item.getFile().getType() == 2) {
                            descriptionText.setRichText("\uD83D\uDD0A", contInst);
                        } else {
                            descriptionText.setRichText("", contInst);
                        }
                    } else {
                        descriptionText.setRichText("", contInst);
                    }
                }
            }
        }

        // Shows the Jalali date; the placeholder message sets it to an empty string.
        createdAtText.setText("" + item.getCreated_at_jalali());

    }

    /**
     * Appends the configs from Splash.GetConfigs, then, for each entry whose status is 0, hides
     * one view by type: 21 hides add access, 4 the favorite, 19 the reminder and 26 user results.
     * Entries with other statuses leave Response's visibility choices unchanged.
     */
    private void setConfig() {

        configs.addAll(Splash.GetConfigs(contInst));

        for (int i = 0; i < configs.size(); i++) {

            if ((configs.get(i).getType() == 21 && configs.get(i).getStatus() == 0)) {
                addLayout.setVisibility(View.GONE);
                // An entry matches at most one type, so the remaining checks are skipped.
                continue;
            }

            if (configs.get(i).getType() == 4 && configs.get(i).getStatus() == 0) {
                favLayout.setVisibility(View.GONE);
                continue;
            }

            if (configs.get(i).getType() == 19 && configs.get(i).getStatus() == 0) {
                reminderImage.setVisibility(View.GONE);
                continue;
            }

            if (configs.get(i).getType() == 26 && configs.get(i).getStatus()==0) {
                userResultLayout.setVisibility(View.GONE);

            }

        }


    }

    /**
     * Builds a new untitled dialog with a transparent window on each call and stores its OK,
     * cancel and loading views in fields so the active-subscription wait callbacks can reach them.
     * The description is replaced only when the server sent non-empty reserve text.
     */
    private void showActiveSupportDialog() {

        activeSupportDialog = new Dialog(contInst);
        activeSupportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activeSupportDialog.setContentView(R.layout.dialog_active_support);
        if (activeSupportDialog.getWindow() != null) {
            activeSupportDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        }

        tvActiveSupportOk = activeSupportDialog.findViewById(R.id.btn_dialog_ok);
        tvActiveSupportCancel = activeSupportDialog.findViewById(R.id.btn_dialog_cancel);
        avActiveSupportLoading = activeSupportDialog.findViewById(R.id.av_loading_ok);

        TextView descText = activeSupportDialog.findViewById(R.id.tvDialogc_desc);
        if(support_reserve_text!=null && !support_reserve_text.isEmpty()){
            descText.setText(""+support_reserve_text);
        }
        tvActiveSupportOk.setOnClickListener(this::onActiveSupportOkClick);
        tvActiveSupportCancel.setOnClickListener(this::onActiveSupportCancelClick);


        activeSupportDialog.show();

    }

    /**
     * Sends the activation request only when a network connection exists. The reply arrives in
     * responseActiveSubscription or onFailureActiveSubscription; without a connection only a toast
     * appears.
     */
    private void onActiveSupportOkClick(View view) {

        if (Global.NetworkConnection(contInst)){
            frg_trainingPresenter.activeSubscription(sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(),
                    product_uuid,0);
        }else{
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Cancel still opens support, but without activation, and support_reserve_status stays 1 for
     * the next tap.
     */
    private void onActiveSupportCancelClick(View view) {
        activeSupportDialog.dismiss();
        openSupport();
    }


}
