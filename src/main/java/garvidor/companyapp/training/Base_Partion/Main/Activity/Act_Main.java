/*
 * Runs the home screen: a drawer activity whose column of sections (slider, stories, trainings,
 * banners, offers, categories, teachers, shop, tags, ads, blogs, free files, dashboard buttons) is
 * reordered and filtered from the cached sort config, then filled by parallel MainPresenter
 * requests. onCreate binds views, reads configs and local channel timestamps, and calls initi to
 * sort the layout and fire one request per enabled section. It then builds the drawer, applies
 * feature switches, shows skeleton adapters and creates the real adapters. Each fired request
 * leaves a key in requested. Every callback bumps counter and each success removes its key, so
 * changeCounter and allItemsDone can swap the loading snackbar for a retry snackbar that reissues
 * only the keys left. Drawer rows reach OnclickListener by exact title text, and a Handler-posted
 * runnable auto-advances the top slider until a touch pauses it.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import CustomView.BtnView;
import CustomView.RtlGridLayoutManager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.FirebaseMessaging;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer;
import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaPageTransformer;
import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;
import ir.yotapayamak.dictionarymodule.utils.option.OptionDic;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;

import me.relex.circleindicator.CircleIndicator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.Fav_Blog.Act_FavBlog;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Model.Ser_Single_Channel;
import garvidor.companyapp.training.Base_Partion.Contact.Act_WebView;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact_new;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.ProviderSetPercent;
import garvidor.companyapp.training.Base_Partion.FavProduct.Act_FavProduct;
import garvidor.companyapp.training.Base_Partion.Fav_File.Activity.Act_FenteTro_Train;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_Category;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.Dialog_NewVersion;
import garvidor.companyapp.training.Base_Partion.Main.Dialog.PermissionDialog;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Dashboard;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_File_Free;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Navigation_Drawer_Item;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Story;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SubItem_NavigationDrawer;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_blog;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Main.adapter.AdapterPager_Offers;
import garvidor.companyapp.training.Base_Partion.Main.adapter.AdapterPager_Slider;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Ads;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_All_Train;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Blog_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Btn_Main_Daynamic;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Category;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Free_Files;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Navigation_Drawer;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Shop;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Story;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Teachers;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment_no_discuss;
import garvidor.companyapp.training.Base_Partion.Search.SearchList.Act_Search;
import garvidor.companyapp.training.Base_Partion.Setting_Push.Activity.Act_Setting_Push;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared_Train;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.Special.Special_offerAct;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Story.Activity.Act_Story;
import garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher.Act_MoreTeacher;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomGuideView;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.GridSpacingItemDecoration;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.Slider.InfiniteImageSlideAdapter_round;
import garvidor.companyapp.training.Slider.InfinitePagerIndicatorHelper;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Main extends AppCompatActivity implements MainView, Adapter_Navigation_Drawer.OnclickListener , NavigationView.OnNavigationItemSelectedListener , UnauthorizedView {

    /**
     * Column count of both dashboard button grids. The span lookups in create_adapter size the
     * first item from it, so with 3 a full-row item takes 3 spans and a wide item takes 2.
     */
    public static final int SPAN_COUNT_ADAPTER_BTN = 3;

    // Views
    public RelativeLayout layoutMain;
    public NestedScrollView scrollMain;
    public SwipeRefreshLayout swipeRefresh;
    public LinearLayout layoutBase;
    public LinearLayout layoutBlog;
    public ViewPager pagerTop;
    public CircleIndicator indicatorTop;
    /**
     * Row of dots built by InfinitePagerIndicatorHelper. initSlider shows it and hides
     * indicatorTop once real slides arrive.
     */
    public LinearLayout layoutInfiniteIndicator;
    public LinearLayout layoutChannelForum;
    public RecyclerView recyclerTrain;
    public RecyclerView recyclerStory;
    public RecyclerView recyclerAds;
    public ImageView imageBannerTop;
    public RelativeLayout layoutBestOffers;
    public ViewPager pagerOffers;
    public View frameSlider;
    public RecyclerView recyclerCategory;
    public RecyclerView recyclerCategorySingle;
    public RecyclerView recyclerCategoryGift;
    public RecyclerView recyclerNavigationDrawer;
    public ImageView imageBannerFooter;
    public RelativeLayout layoutTeachers;
    public RecyclerView recyclerTeachers;
    public RecyclerView recyclerShop;
    public RecyclerView recyclerTags;
    public RecyclerView recyclerBlog;
    public RecyclerView recyclerButtons;
    public RecyclerView recyclerButtons2;
    public AdvanceDrawerLayout drawerLayout;
    public LinearLayout layoutShop;
    public LinearLayout layoutTeachersList;
    public LinearLayout layoutCategory;
    public LinearLayout layoutSpecialOffer;
    public LinearLayout layoutTraining;
    public LinearLayout layoutCategorySingle;
    public LinearLayout layoutCategoryGift;
    public LinearLayout layoutStory;
    public TextView textUserName;
    public TextView textMobile;
    public ImageView imageUser;
    /**
     * Optional-update banner. Responce shows it when the Android update status is 1 and the
     * optional server version parses above 33; later_update_optional hides it for this instance
     * only.
     */
    public View layoutNewVersion;
    public TextView textVersionOptional;
    public RecyclerView recyclerFreeFiles;
    public LinearLayout layoutFreeFiles;
    public BtnView buttonTrain;
    public BtnView buttonQuiz;
    public BtnView buttonDictionary;
    public BtnView buttonMyDownload;
    public BtnView buttonMyTrain;
    public BtnView buttonChannel;
    public BtnView buttonForum;
    public BtnView buttonProfile;
    public BtnView buttonWallet;
    public BtnView buttonContact;
    /**
     * Made visible only when initi throws; its text button restarts Splash and closes this task's
     * activities.
     */
    public View viewRetrySplash;
    public TextView textPmCount;
    public ImageView imageProfile;
    public TextView textUpdateDrawer;
    public TextView textVersionAppDrawer;
    /**
     * Container of the unread-message badge. initiCountMessage shows and animates it, while ivmsg
     * and Responce hide it and clear the animation.
     */
    public View layoutCountPm;

    /**
     * True during the 2000 ms after a first back press outside the drawer; a second press in that
     * window exits through super.onBackPressed.
     */
    public boolean backPressedOnce;

    // Adapters
    private AdapterPager_Offers adapterPager_offers;
    private AdapterPager_Slider adapterPager_slider;
    /**
     * Pager adapter installed by Datafake with skeleton slides; initSlider replaces it with the
     * infinite adapter when real slides arrive.
     */
    private AdapterPager_Slider adapterPager_slideroff;
    private Adapter_Ads adapter_Ads;
    /**
     * The adapters with an offline suffix hold skeleton items from Datafake. Each response handler
     * later calls setAdapter with its main adapter, which takes their place in the same
     * RecyclerView.
     */
    private Adapter_All_Train adapter_all_trainOffline;
    private Adapter_Blog_Main adapter_blogMain;
    private Adapter_Blog_Main adapter_blogofflineMain;
    private Adapter_Btn_Main_Daynamic adapter_btn;
    private Adapter_Btn_Main_Daynamic adapter_btn2;
    private Adapter_Carets adapter_carets;
    private Adapter_Category adapter_category;
    private Adapter_All_Train adapter_category_gift;
    private Adapter_Category adapter_category_offline;
    private Adapter_All_Train adapter_category_single;
    private Adapter_Free_Files adapter_free_files;
    private Adapter_Navigation_Drawer adapter_navigation_drawer;
    private Adapter_Shop adapter_shop;
    private Adapter_Shop adapter_shopoffline;
    private Adapter_Story adapter_story;
    private Adapter_Story adapter_story_offline;
    private Adapter_Teachers adapter_teachers;
    private Adapter_Teachers adapter_teachers_offline;
    private Adapter_All_Train adapter_train;

    /**
     * One auto-slide step for pagerTop. runnableInfinite rebuilds it, and while stopSliding is
     * false it reposts itself on handler every ANIM_VIEWPAGER_DELAY.
     */
    private Runnable animateViewPager;
    /**
     * Seeded from Act_List_All_Channel.newPostCount in onCreate and overwritten by the channel
     * count of each home response.
     */
    private int channelNewItemCount;
    /**
     * Feature switches from Splash.GetConfigs, each with a type and a status. setConfig hides
     * features whose status is 0, while initi, initiBtnView and the drawer enable features whose
     * status is 1.
     */
    public List<Obj_Configs> configs;
    /**
     * Set to this in onCreate and used as the Context from then on. Click lambdas wired in
     * _bindViews read it only when clicked, after it is set.
     */
    private Context contInst;
    private Dialog_Custom Dialog_CustomeInst;
    private DbAdapter dbAdapter;
    private Global.RtlGridLayoutManager gLayoutManager;
    // Server
    public RetrofitApiInterface apiInterface;
    /**
     * Main-looper handler for the slider runnable. runnableInfinite creates it lazily, so it stays
     * null until a slider is built; onDestroy empties it with lifecycleHandler.
     */
    private Handler handler;
    private InfinitePagerIndicatorHelper infiniteIndicatorHelper;
    private InfiniteImageSlideAdapter_round infiniteSliderAdapter;
    private String isPayed;
    /**
     * JSON array text of stored channel uuids and last message times, built once in onCreate, or
     * null when the channel table is empty. Every getDataHome call sends it.
     */
    private String last_update;
    /**
     * New-app URL from the sort config settings, passed to Dialog_NewVersion in both forced and
     * optional mode.
     */
    private String link_app;

    // Lists
    private List<Obj_Slider> listSlider;
    private List<Obj_Slider> list_Ads;
    private List<Obj_blog> list_blog;
    private List<Obj_Dashboard> list_btn;
    private List<Obj_Dashboard> list_btn2;
    /**
     * Responce_tag appends to this list instead of replacing it, so refreshPage clears it first to
     * keep tags from appearing twice.
     */
    private List<Obj_Carets> list_carets;
    private List<Obj_Category> list_category;
    private List<Obj_Data> list_category_gift;
    private List<Obj_Data> list_category_single;
    private List<Obj_File_Free> list_free_files;
    private List<Obj_Slider> list_offers;
    private List<Obj_Data> list_shop;
    private List<Obj_Story> list_story;
    /**
     * Stored story rows read by Responce_Stories before the table is emptied; their watched flags
     * are copied onto the matching new stories by uuid.
     */
    private List<Obj_Story> list_storyfiles_all;
    /**
     * The story table re-read after the merged stories are inserted. This list, not the raw server
     * list, is what the story strip shows.
     */
    private List<Obj_Story> list_storyfiles_final_sort;
    private List<Obj_Teacher> list_teachers;
    private List<Obj_Data> list_train;
    private List<Obj_Data> list_trainoffline;

    private Global.RtlGridLayoutManager mLayoutManager;
    private MainPresenter mainPresenter;
    private List<Obj_Navigation_Drawer_Item> navigation_drawer_items;
    private Number_Formater_Aln number_aln;
    /**
     * Stories not yet watched, read from the database by Responce_Stories and again in onResume
     * after a story was viewed. The story adapter receives it beside the full list.
     */
    private List<Obj_Story> obj_story_files;
    private PermissionDialog permissionDialog;
    private ProviderSetPercent providerSetPercent;
    /**
     * Version numbers from the server, kept as strings and parsed at each use against 33, the
     * build number also printed in the version text. A required version above 33 forces the update
     * dialog; an optional one only offers it.
     */
    private String server_optional_version_android;
    private String server_version_android;
    private ClsSharedPreference sharedPreference;
    /**
     * Indefinite snackbars with custom views. showLoading and showRetry replace them with fresh
     * instances whenever their on-flag is false.
     */
    private Snackbar snackbarLoading;
    private Snackbar snackbarRetry;
    /**
     * Deep-link extras from the launching intent. The first home response opens them through
     * LinkIntentProvider and then sets both to null.
     */
    private String type_link;
    private String value_link;

    /**
     * Keys of requests that are still pending or have failed. initi adds one key per fired request
     * and each success handler removes its own key. Failure handlers leave their key here, so the
     * retry bar reissues exactly those requests.
     */
    private List<String> requested = new ArrayList<>();
    /**
     * Server time from the home response, handed to the story adapter and passed on to Act_Story
     * as current_time.
     */
    private long currentTime = 0L;
    /**
     * Request codes for the permission prompts. WRITE shares the value 1 with
     * requestCodeAllPermissions, so the result of the combined prompt from getAllPermissions
     * arrives in the write branch of onRequestPermissionsResult.
     */
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_RECORD_REQUEST_CODE = 2;
    private final int PERMISSION_READ_REQUEST_CODE = 3;
    /**
     * Auto-slide intervals: 5 s between normal steps, and 10 s before the first step after the
     * user lifts a finger from the slider.
     */
    private final long ANIM_VIEWPAGER_DELAY = 5000L;
    private final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000L;
    /**
     * Set while the user drags the slider. The runnable checks it and stops reposting itself,
     * which ends auto-sliding until sliderTouch restarts it.
     */
    private boolean stopSliding = false;
    /**
     * Last page reported by pagerTop's page listener.
     */
    private int selectedViewPager = 0;
    /**
     * counter counts callbacks, success or failure, since the last initi, refresh or retry.
     * totalItems is the number of requests fired in that batch, and equality of the two marks the
     * batch finished.
     */
    private int counter = 0;
    private int totalItems = 0;
    /**
     * Android release string sent with each getDataHome call.
     */
    private String device_version = Build.VERSION.RELEASE;
    private String update_msg = "";
    /**
     * Posts the back-press reset. clearPendingCallbacks empties it in onDestroy, so the reset
     * never runs after the activity is gone.
     */
    private final Handler lifecycleHandler = new Handler(Looper.getMainLooper());
    /**
     * Filled once in onCreate from the channel table; its toString becomes last_update.
     */
    private JSONArray jsonArray_update = new JSONArray();

    // Request keys
    public final String requestDataHome = "getDataHome";
    public final String requestSliders = "getSliders";
    public final String requestTrains = "getTrains";
    public final String requestCategorySingle = "getCategorySingle";
    public final String requestCategoryGift = "getCategoryGift";
    public final String requestBanner = "getBanner";
    public final String requestSpecialOffer = "getSpecialOffer";
    public final String requestCategories = "getCategories";
    public final String requestHashtags = "getHashtags";
    public final String requestTeachers = "getTeachers";
    public final String requestStories = "getStories";
    public final String requestAd = "getAd";
    public final String requestShopProducts = "getShopProducts";
    public final String requestBlogs = "getBlogs";
    public final String requestFreeFiles = "getFreeFiles";

    /**
     * Titles compared character for character with dashboard button titles by setBadgeItemBtn; a
     * button whose title differs in any character, the zero-width joiner included, gets no badge.
     */
    public final String forumBadgeTitle = "تالار گفتمان";
    public final String channelBadgeTitle = "کانال\u200cهای ونتا";

    /**
     * Library app objects handed to both dashboard adapters and initialised with this activity
     * before the quiz or dictionary starts; onResume calls initStopKoin on both.
     */
    private AppQuiz appQuiz = new AppQuiz();
    private AppDictionary appDictionary = new AppDictionary();

    public final int requestCodeAllPermissions = 1;

    /**
     * Builds the device name sent with getDataHome. When the model already starts with the
     * manufacturer (case-sensitive) only the capitalised model is used, otherwise the capitalised
     * manufacturer, a space and the model. Manufacturer "maker" with model "maker One" gives
     * "Maker One"; "maker" with "X1" gives "Maker X1".
     */
    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Looks up every view into the public fields and wires click listeners to the handler methods
     * further down. It runs before onCreate sets contInst and sharedPreference, which works
     * because the lambdas read those fields only when clicked.
     */
    private void _bindViews() {
        layoutMain = (RelativeLayout) findViewById(R.id.layout_main);
        scrollMain = (NestedScrollView) findViewById(R.id.sv_Main);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        layoutBase = (LinearLayout) findViewById(R.id.ll_base);
        layoutBlog = (LinearLayout) findViewById(R.id.ll_blog);
        pagerTop = (ViewPager) findViewById(R.id.viewpagerTop);
        indicatorTop = (CircleIndicator) findViewById(R.id.indicator);
        layoutInfiniteIndicator = (LinearLayout) findViewById(R.id.infiniteIndicator);
        layoutChannelForum = (LinearLayout) findViewById(R.id.llChannelFroume);
        RelativeLayout layoutTrainTitle = (RelativeLayout) findViewById(R.id.rl_train);
        findViewById(R.id.h_line_stories);
        RelativeLayout layoutBlogTitle = (RelativeLayout) findViewById(R.id.rl_blog);
        recyclerTrain = (RecyclerView) findViewById(R.id.rv_train);
        recyclerStory = (RecyclerView) findViewById(R.id.rv_story);
        recyclerAds = (RecyclerView) findViewById(R.id.rv_Ads);
        imageBannerTop = (ImageView) findViewById(R.id.iv_banner_top);
        layoutBestOffers = (RelativeLayout) findViewById(R.id.rl_best_offers);
        pagerOffers = (ViewPager) findViewById(R.id.viewpagerOffer);
        frameSlider = findViewById(R.id.fl_slider);
        RelativeLayout layoutCategoryTitle = (RelativeLayout) findViewById(R.id.rl_category);
        recyclerCategory = (RecyclerView) findViewById(R.id.rv_category);
        recyclerCategorySingle = (RecyclerView) findViewById(R.id.rv_category_single);
        recyclerCategoryGift = (RecyclerView) findViewById(R.id.rv_category_gift);
        recyclerNavigationDrawer = (RecyclerView) findViewById(R.id.rv_navigation_drawer);
        imageBannerFooter = (ImageView) findViewById(R.id.iv_banner_footer);
        layoutTeachers = (RelativeLayout) findViewById(R.id.rl_teachers);
        recyclerTeachers = (RecyclerView) findViewById(R.id.rv_teachers);
        RelativeLayout layoutShopTitle = (RelativeLayout) findViewById(R.id.rl_shop);
        recyclerShop = (RecyclerView) findViewById(R.id.rv_shop);
        recyclerTags = (RecyclerView) findViewById(R.id.rv_tags);
        recyclerBlog = (RecyclerView) findViewById(R.id.rv_Blog);
        recyclerButtons = (RecyclerView) findViewById(R.id.rvBtn);
        recyclerButtons2 = (RecyclerView) findViewById(R.id.rvBtn2);
        drawerLayout = (AdvanceDrawerLayout) findViewById(R.id.drawer_layout);
        layoutShop = (LinearLayout) findViewById(R.id.ll_shop);
        layoutTeachersList = (LinearLayout) findViewById(R.id.ll_teachers);
        layoutCategory = (LinearLayout) findViewById(R.id.ll_category);
        layoutSpecialOffer = (LinearLayout) findViewById(R.id.ll_special_offer);
        layoutTraining = (LinearLayout) findViewById(R.id.ll_training);
        layoutCategorySingle = (LinearLayout) findViewById(R.id.ll_category_single);
        layoutCategoryGift = (LinearLayout) findViewById(R.id.ll_category_gift);
        layoutStory = (LinearLayout) findViewById(R.id.ll_story);
        textUserName = (TextView) findViewById(R.id.tv_name_user);
        textMobile = (TextView) findViewById(R.id.tv_mobile);
        imageUser = (ImageView) findViewById(R.id.iv_user);
        layoutNewVersion = findViewById(R.id.rl_new_verion);
        findViewById(R.id.btnUpdateNow);
        findViewById(R.id.btnLater);
        textVersionOptional = (TextView) findViewById(R.id.tvVersionOptional);
        recyclerFreeFiles = (RecyclerView) findViewById(R.id.rvFreeFile);
        layoutFreeFiles = (LinearLayout) findViewById(R.id.ll_free_files);
        buttonTrain = (BtnView) findViewById(R.id.bvTrain);
        buttonQuiz = (BtnView) findViewById(R.id.bvQuiz);
        buttonDictionary = (BtnView) findViewById(R.id.bvDictionary);
        buttonMyDownload = (BtnView) findViewById(R.id.bvMyDonwload);
        buttonMyTrain = (BtnView) findViewById(R.id.bvMyTrain);
        buttonChannel = (BtnView) findViewById(R.id.bvChannel);
        buttonForum = (BtnView) findViewById(R.id.bvForum);
        buttonProfile = (BtnView) findViewById(R.id.bvProfile);
        buttonWallet = (BtnView) findViewById(R.id.bvWallet);
        buttonContact = (BtnView) findViewById(R.id.bvContact);
        viewRetrySplash = findViewById(R.id.rlRetrySplash);
        findViewById(R.id.tvRetrySplash);
        findViewById(R.id.ivMessage);
        textPmCount = (TextView) findViewById(R.id.tv_count_pm);
        imageProfile = (ImageView) findViewById(R.id.ivProfile);
        textUpdateDrawer = (TextView) findViewById(R.id.tvUpdateDrawer);
        textVersionAppDrawer = (TextView) findViewById(R.id.tvVersionAppDrawer);
        layoutCountPm = findViewById(R.id.rlCountPm);
        // Both the mail icon and the count text open the inbox through ivmsg, which asks guests to
        // log in first.
        findViewById(R.id.ivMessage).setOnClickListener(v -> ivmsg());
        findViewById(R.id.tv_count_pm).setOnClickListener(v -> ivmsg());
        findViewById(R.id.btnUpdateNow).setOnClickListener(v -> new_version());
        findViewById(R.id.btnLater).setOnClickListener(v -> later_update_optional());
        findViewById(R.id.ivCloseDrawer).setOnClickListener(v -> ivCloseDrawer());
        findViewById(R.id.tv_more_free_file).setOnClickListener(v -> tv_more_free_file());
        findViewById(R.id.tv_more_category_single).setOnClickListener(v -> tv_more_category_single());
        findViewById(R.id.tv_more_category_gift).setOnClickListener(v -> tv_more_category_gift());
        findViewById(R.id.tvRetrySplash).setOnClickListener(v -> tvRetrySplash());
        findViewById(R.id.llUpdateDrawer).setOnClickListener(v -> llUpdateDrawer());
        findViewById(R.id.tv_more_category).setOnClickListener(v -> tv_more_category());
        findViewById(R.id.tv_more_blog).setOnClickListener(v -> tv_more_blog());
        findViewById(R.id.tv_more_train).setOnClickListener(v -> tv_more_train());
        findViewById(R.id.tv_more_shop).setOnClickListener(v -> tv_more_shop());
        // The drawer avatar and the toolbar profile icon share one handler, so both open login or
        // the profile screen.
        findViewById(R.id.iv_user).setOnClickListener(v -> clickImg());
        findViewById(R.id.ivProfile).setOnClickListener(v -> clickImg());
        findViewById(R.id.tv_more_teachers).setOnClickListener(v -> tv_more_teachers());
        findViewById(R.id.ivSearch).setOnClickListener(v -> ivSearch());
        findViewById(R.id.iv_navbar).setOnClickListener(v -> onClickNavigationIcon(v));
    }

    /**
     * Null or empty input gives an empty string. If the first character is already upper case the
     * input comes back unchanged; otherwise only that character is upper-cased, so "mAKER" becomes
     * "MAKER".
     */
    private String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Fills the main strips and both pagers with skeleton items in offline mode, so the page has
     * shape before any data arrives. Each list repeats one object holding a drawable id as text: 3
     * trains, 3 blogs, 3 shop items, 4 categories, 4 teachers, 5 stories and 2 slides. The
     * response handlers later attach the real adapters in their place. An exception is printed and
     * the strips after it stay empty.
     */
    private void Datafake(){
        try {
            ArrayList<Obj_Data> ITEMS = new ArrayList<>();
            Obj_Data object_train;
            object_train = new Obj_Data();
            object_train.setImagePath(String.valueOf(R.drawable.ic_placholder_large));

            ITEMS.add(object_train);
            ITEMS.add(object_train);
            ITEMS.add(object_train);
            adapter_all_trainOffline = new Adapter_All_Train(contInst,"offline",sharedPreference.get_Percent_Active());
            adapter_all_trainOffline.setData(ITEMS);
            recyclerTrain.setAdapter(adapter_all_trainOffline);

            ArrayList<Obj_blog> ITEMS2 = new ArrayList<>();
            Obj_blog object_blog;
            object_blog = new Obj_blog();
            object_blog.setImage(String.valueOf(R.drawable.ic_placholder));

            ITEMS2.add(object_blog);
            ITEMS2.add(object_blog);
            ITEMS2.add(object_blog);
            adapter_blogofflineMain = new Adapter_Blog_Main(contInst,"offline");
            adapter_blogofflineMain.setData(ITEMS2);
            recyclerBlog.setAdapter(adapter_blogofflineMain);

            ArrayList<Obj_Data> ITEMSsp = new ArrayList<>();
            Obj_Data object_shop;
            object_shop = new Obj_Data();
            object_shop.setImagePath(String.valueOf(R.drawable.ic_placholder));

            ITEMSsp.add(object_shop);
            ITEMSsp.add(object_shop);
            ITEMSsp.add(object_shop);
            adapter_shopoffline = new Adapter_Shop(contInst,"offline");
            adapter_shopoffline.setData(ITEMSsp);
            recyclerShop.setAdapter(adapter_shopoffline);

            ArrayList<Obj_Category> ITEMSCat = new ArrayList<>();
            Obj_Category categoryobject;
            categoryobject = new Obj_Category();
            categoryobject.setImage(String.valueOf(R.drawable.ic_placholder_large));

            ITEMSCat.add(categoryobject);
            ITEMSCat.add(categoryobject);
            ITEMSCat.add(categoryobject);
            ITEMSCat.add(categoryobject);
            adapter_category_offline = new Adapter_Category(contInst,"offline");
            adapter_category_offline.setData(ITEMSCat);
            recyclerCategory.setAdapter(adapter_category_offline);

            ArrayList<Obj_Teacher> ITEMSteacher = new ArrayList<>();
            Obj_Teacher techerobj;
            techerobj = new Obj_Teacher();
            techerobj.setImage(String.valueOf(R.drawable.ic_placholder));

            ITEMSteacher.add(techerobj);
            ITEMSteacher.add(techerobj);
            ITEMSteacher.add(techerobj);
            ITEMSteacher.add(techerobj);
            adapter_teachers_offline = new Adapter_Teachers(contInst,"offline");
            adapter_teachers_offline.setData(ITEMSteacher);
            recyclerTeachers.setAdapter(adapter_teachers_offline);

            ArrayList<Obj_Story> ITEMSStory = new ArrayList<>();
            Obj_Story obj_story;
            obj_story = new Obj_Story();
            obj_story.setImgPath(String.valueOf(R.drawable.ic_placholder));

            ITEMSStory.add(obj_story);
            ITEMSStory.add(obj_story);
            ITEMSStory.add(obj_story);
            ITEMSStory.add(obj_story);
            ITEMSStory.add(obj_story);
            // Story strip with skeleton items; its click listener is the same as the one
            // create_adapter gives the real story adapter.
            adapter_story_offline = new Adapter_Story(contInst, "offline", new Adapter_Story.OnStoryClickListener() {
                @Override
                public void onStoryClick(String type_details, int pos,long current_time, List<Obj_Story> story_files, ImageView storyimage) {
                    // Act_Story opens only when type_details is null or differs from "offline";
                    // any other value starts the shared-element transition below.
                    if (type_details==null || !type_details.equals("offline")) {
                        Intent intent = new Intent(Act_Main.this, Act_Story.class);
                        intent.putExtra("current_time", current_time);
                        intent.putExtra("type_show", "all");
                        // The raw cast lets the list go into the intent as a parcelable list. It
                        // throws ClassCastException if the adapter passes a List that is not an
                        // ArrayList, and the items must be Parcelable for the extra to be written.
                        intent.putParcelableArrayListExtra("stories", (ArrayList) story_files);
                        intent.putExtra("pos", pos);
                        Log.i("LOG", "SEND INTENT POSITION IS:" + pos);
                        Log.i("LOG", "SEND INTENT UUID IS:" + story_files.get(pos).getUuid());
                        Log.i("LOG", "SEND INTENT INFO IS:" + story_files.get(pos).getImgPath());
                        // Animates the tapped image into Act_Story as a shared element, keyed by
                        // the image's transition name.
                        startActivity(intent,
                                ActivityOptionsCompat.makeSceneTransitionAnimation(Act_Main.this,
                                        storyimage,
                                        ViewCompat.getTransitionName(storyimage)
                                )
                                        .toBundle());
                    }
                }
            });
            // Skeleton stories get no not-watched list and a zero server time.
            adapter_story_offline.setData(ITEMSStory,null,0L);
            recyclerStory.setAdapter(adapter_story_offline);

            /*********  Sliders  **********/
            // Demo
            ArrayList<Obj_Slider> list_sliderAlloffline = new ArrayList<>();
            Obj_Slider obj_slideroffline;
            obj_slideroffline = new Obj_Slider();
            obj_slideroffline.setCover(String.valueOf(R.drawable.ic_placholder_large));
            list_sliderAlloffline.add(obj_slideroffline);
            list_sliderAlloffline.add(obj_slideroffline);

            // Add to Adapter Slider
            adapterPager_slideroff = new AdapterPager_Slider(contInst , "offline");
            adapterPager_slideroff.setData(list_sliderAlloffline);

            // Add Adapter Slider to Pager
            pagerTop.setAdapter(adapterPager_slideroff);

            ViewGroup.LayoutParams params = pagerTop.getLayoutParams();

            // Skeleton slider height is the screen size from Global.getSizeScreen divided by 2.5
            // and truncated, so 1080 gives 432. initSlider sets a different height once real
            // slides arrive.
            params.height = (int) (Global.getSizeScreen(contInst) / 2.5);
            pagerTop.setLayoutParams(params);
            frameSlider.setVisibility(View.VISIBLE);

            /*********** Offers ************/
            // Demo
            ArrayList<Obj_Slider> list_offerA = new ArrayList<>();
            Obj_Slider obj_offerA;
            obj_offerA = new Obj_Slider();
            obj_offerA.setCover(String.valueOf(R.drawable.ic_placholder_large));
            list_offerA.add(obj_offerA);
            list_offerA.add(obj_offerA);

            // Add to Adapter Slider
            adapterPager_offers = new AdapterPager_Offers(contInst , "offline");
            // The offers pager receives the same two-item skeleton slider list as the top pager.
            adapterPager_offers.setData(list_sliderAlloffline);

            // Add Adapter Slider to Pager
            pagerOffers.setAdapter(adapterPager_offers);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Prepares to wipe downloaded files. Where storage permission applies and read is missing it
     * asks for read; else if write is missing it asks for write. Only when both are held, or
     * storage permission does not apply, does it recursively delete the local and SD file folders
     * named by Global.getProviderFindFile. A call that raises a prompt deletes nothing, and it
     * does not come back to delete after the grant.
     */
    private void Permission() {
        try {
            if (!Global.checkNotNeedPermissionStorage() && !checkPermissionReadEx())
                requestPermissionReadEx();
            else if (!Global.checkNotNeedPermissionStorage() && !checkPermissionWriteEx())
                requestPermissionWriteEx();
            else {
                // deleteDirectory also removes the folder itself, so each folder is gone
                // afterwards rather than just emptied.
                deleteDirectory(new File(Global.getProviderFindFile(contInst).getLocalDirFiles()));
                deleteDirectory(new File(Global.getProviderFindFile(contInst).getSdDirFiles()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the result is PERMISSION_GRANTED; a denied or never-asked permission gives
     * false.
     */
    private boolean checkPermissionReadEx() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Uses contInst rather than this, so it gives a valid answer only after onCreate has assigned
     * contInst.
     */
    private boolean checkPermissionRecord() {
        int result = ContextCompat.checkSelfPermission(contInst, Manifest.permission.RECORD_AUDIO);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionWriteEx() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the status of the first entry whose type equals value, or -1 when none matches.
     * Callers test for 1, so a section missing from the sort config counts as disabled, as does
     * any status other than 1.
     */
    private int checkTypeSortStatus(List<Obj_SortConfigs> list, int value) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == value) {
                return list.get(i).getStatus();
            }
        }
        return -1;
    }

    /**
     * Drops the pending back-press reset and any queued slider step, so no posted work runs
     * against views after onDestroy. handler may still be null here when no slider was ever built.
     */
    private void clearPendingCallbacks() {
        lifecycleHandler.removeCallbacksAndMessages(null);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Creates the real adapters and layout managers for every strip; the response handlers later
     * fill these adapters and attach them with setAdapter. It has to run before any response
     * callback, because those handlers dereference the adapter and list fields made here. The two
     * dashboard grids are the exception: their data comes from the cached sort config and is
     * attached at once.
     */
    @SuppressLint("WrongConstant")
    private void create_adapter() {
        /*********** Slider Top *************/
        adapterPager_slider = new AdapterPager_Slider(contInst , "");

        // With clipping off, a page margin and three offscreen pages, neighbouring slides stay
        // drawn beside the current one. The transformer is applied with reversed drawing order.
        pagerTop.setClipChildren(false);
        pagerTop.setPageMargin(getResources().getDimensionPixelOffset(R.dimen._11mdp));
        pagerTop.setOffscreenPageLimit(3);
        pagerTop.setPageTransformer(true, new AlphaPageTransformer());

        //*********** Story **************//
        int numbercolomstory=1;
        list_story = new ArrayList<>();
        adapter_story = new Adapter_Story(contInst, null, new Adapter_Story.OnStoryClickListener() {
            @Override
            public void onStoryClick(String type_details, int pos,long current_time, List<Obj_Story> story_files, ImageView storyimage) {
                if (type_details==null || !type_details.equals("offline")) {
                    Intent intent = new Intent(Act_Main.this, Act_Story.class);
                    intent.putExtra("current_time", current_time);
                    intent.putExtra("type_show", "all");
                    intent.putParcelableArrayListExtra("stories", (ArrayList) story_files);
                    intent.putExtra("pos", pos);
                    Log.i("LOG", "SEND INTENT POSITION IS:" + pos);
                    Log.i("LOG", "SEND INTENT UUID IS:" + story_files.get(pos).getUuid());
                    Log.i("LOG", "SEND INTENT INFO IS:" + story_files.get(pos).getImgPath());
                    startActivity(intent,
                            ActivityOptionsCompat.makeSceneTransitionAnimation(Act_Main.this,
                                    storyimage,
                                    ViewCompat.getTransitionName(storyimage)
                            )
                                    .toBundle());
                }
            }
        });
        // A one-row horizontal grid built with the RTL layout manager from Global; the blog strip
        // below uses the same layout.
        recyclerStory.setLayoutManager(new Global.RtlGridLayoutManager(contInst, numbercolomstory, RecyclerView.HORIZONTAL, false));
        recyclerStory.setHasFixedSize(true);
        recyclerStory.setNestedScrollingEnabled(true);
        recyclerStory.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));

        /*********** Blogs *************/
        list_blog = new ArrayList<>();
        adapter_blogMain = new Adapter_Blog_Main(contInst, "main");
        recyclerBlog.setLayoutManager(new Global.RtlGridLayoutManager(contInst, numbercolomstory, RecyclerView.HORIZONTAL, false));
        recyclerBlog.setHasFixedSize(true);
        recyclerBlog.setNestedScrollingEnabled(true);
        recyclerBlog.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));

        /*********** Btn *************/
        list_btn = new ArrayList<>();
        // Button lists come from the cached sort config, so they are known without a network call;
        // the empty list created just above is replaced at once.
        list_btn = sharedPreference.getSortConfigs().getDashboard_buttons_1();
        adapter_btn = new Adapter_Btn_Main_Daynamic(contInst ,false);

        GridLayoutManager itemllManager_btn = new RtlGridLayoutManager(contInst, SPAN_COUNT_ADAPTER_BTN ,
                RecyclerView.VERTICAL, false);
        // Item 0 spans the full row when there are exactly 4 buttons and 2 of the 3 columns
        // otherwise; every other item takes one column. With 4 buttons the rows are [0 0 0] then
        // [1 2 3]; with 5 they are [0 0 1] then [2 3 4].
        itemllManager_btn.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                if (isHorizentalView(pos))
                    return list_btn.size() == 4 ? SPAN_COUNT_ADAPTER_BTN : SPAN_COUNT_ADAPTER_BTN - 1;
                return 1;
            }
        });
        recyclerButtons.setLayoutManager(itemllManager_btn);
        recyclerButtons.setHasFixedSize(true);
        recyclerButtons.setNestedScrollingEnabled(false);
        adapter_btn.setData(list_btn, appDictionary, appQuiz);
        recyclerButtons.setAdapter(adapter_btn);

        list_btn2 = new ArrayList<>();
        list_btn2 = sharedPreference.getSortConfigs().getDashboard_buttons_2();
        adapter_btn2 = new Adapter_Btn_Main_Daynamic(contInst ,true);
        GridLayoutManager itemllManager_btn2 = new RtlGridLayoutManager(contInst, SPAN_COUNT_ADAPTER_BTN ,
                RecyclerView.VERTICAL, false);
        // isHorizentalViewDashboard2 returns false for every position, so every item in the second
        // grid takes one of the three columns.
        itemllManager_btn2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                if (isHorizentalViewDashboard2(pos))
                    return list_btn2.size() == 4 ? SPAN_COUNT_ADAPTER_BTN : SPAN_COUNT_ADAPTER_BTN - 1;
                return 1;
            }
        });
        recyclerButtons2.setLayoutManager(itemllManager_btn2);
        recyclerButtons2.setHasFixedSize(true);
        recyclerButtons2.setNestedScrollingEnabled(false);
        adapter_btn2.setData(list_btn2, appDictionary, appQuiz);
        recyclerButtons2.setAdapter(adapter_btn2);

        /*********** Train *************/
        list_train = new ArrayList<>();
        adapter_train = new Adapter_All_Train(contInst, "main",sharedPreference.get_Percent_Active());
        mLayoutManager = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false);
        recyclerTrain.setLayoutManager(mLayoutManager);
        recyclerTrain.setHasFixedSize(true);
        recyclerTrain.setNestedScrollingEnabled(true);

        /*********** Category Single *************/
        list_category_single = new ArrayList<>();
        adapter_category_single = new Adapter_All_Train(contInst, "main", sharedPreference.get_Percent_Active());
        RecyclerView.LayoutManager layoutManager = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false);
        recyclerCategorySingle.setLayoutManager(layoutManager);
        recyclerCategorySingle.setHasFixedSize(true);
        recyclerCategorySingle.setNestedScrollingEnabled(true);

        /*********** Category Gift *************/
        list_category_gift = new ArrayList<>();
        adapter_category_gift = new Adapter_All_Train(contInst, "main", sharedPreference.get_Percent_Active());
        RecyclerView.LayoutManager layoutManagerGift = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false);
        recyclerCategoryGift.setLayoutManager(layoutManagerGift);
        recyclerCategoryGift.setHasFixedSize(true);
        recyclerCategoryGift.setNestedScrollingEnabled(true);

        /*********** Offers *************/
        list_offers = new ArrayList<>();

        // Add to Adapter Slider
        adapterPager_offers = new AdapterPager_Offers(contInst , "main");

        // Same neighbour-visible setup as the top slider, with a smaller margin and an
        // alpha-and-scale transformer drawn in normal order.
        pagerOffers.setClipChildren(false);
        pagerOffers.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.padding_medium));
        pagerOffers.setOffscreenPageLimit(3);
        pagerOffers.setPageTransformer(false, new AlphaAndScalePageTransformer());

        /*********** Free Files *************/
        list_free_files = new ArrayList<>();
        adapter_free_files = new Adapter_Free_Files(contInst , 0);
        recyclerFreeFiles.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false));
        recyclerFreeFiles.setHasFixedSize(true);
        recyclerFreeFiles.setNestedScrollingEnabled(true);

        /*********** Shop *************/
        list_shop = new ArrayList<>();
        adapter_shop = new Adapter_Shop(contInst, "main");
        recyclerShop.setLayoutManager(new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false));
        recyclerShop.setHasFixedSize(true);
        recyclerShop.setNestedScrollingEnabled(true);

        /*********** Category *************/
        list_category = new ArrayList<>();
        adapter_category = new Adapter_Category(contInst ,"main");

        // gLayoutManager is reassigned below for the tags list, so after this method it refers to
        // the tags manager, not the category one.
        int numbercolom = 1;
        gLayoutManager = new Global.RtlGridLayoutManager(contInst, numbercolom, RecyclerView.HORIZONTAL, false);
        recyclerCategory.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));
        recyclerCategory.setHasFixedSize(true);
        recyclerCategory.setNestedScrollingEnabled(false);
        recyclerCategory.setLayoutManager(gLayoutManager);

        /*********** TAGS *************/
        list_carets = new ArrayList<>();
        adapter_carets = new Adapter_Carets(contInst, "all");
        numbercolom = 1;
        gLayoutManager = new Global.RtlGridLayoutManager(contInst, numbercolom, RecyclerView.HORIZONTAL, false);
        recyclerTags.setHasFixedSize(true);
        recyclerTags.setNestedScrollingEnabled(false);
        recyclerTags.setLayoutManager(gLayoutManager);

        /*********** Adveritiss *************/
        list_Ads = new ArrayList<>();
        adapter_Ads = new Adapter_Ads(contInst);
        recyclerAds.setHasFixedSize(true);
        recyclerAds.setNestedScrollingEnabled(false);
        // Ads stack vertically in a plain LinearLayoutManager, unlike the horizontal RTL grids
        // used by the other strips.
        recyclerAds.setLayoutManager(new LinearLayoutManager(contInst, RecyclerView.VERTICAL, false));

        /*********** Teachers *************/
        list_teachers = new ArrayList<>();
        adapter_teachers = new Adapter_Teachers(contInst, "main");
        RecyclerView.LayoutManager TeacherslayoutManager = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.HORIZONTAL, false);
        recyclerTeachers.setLayoutManager(TeacherslayoutManager);
        recyclerTeachers.setHasFixedSize(true);
        recyclerTeachers.setNestedScrollingEnabled(true);
        recyclerTeachers.addItemDecoration(new GridSpacingItemDecoration(2, 2, true));
    }

    /**
     * Asks in one prompt for write storage, read storage and wake lock, or only wake lock where
     * storage permission does not apply; nothing is shown when all are already granted. The answer
     * comes back with request code 1, which onRequestPermissionsResult handles as the write case
     * and judges by grantResults[0], the write entry.
     */
    private void getAllPermissions() {
        try {

            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WAKE_LOCK};
            // When storage permission does not apply the array shrinks to wake lock alone, and the
            // prompt is skipped if that is already granted.
            if (Global.checkNotNeedPermissionStorage()) {
                permissions = new String[]{Manifest.permission.WAKE_LOCK};
            }

            if (!hasPermissions(contInst, permissions)) {
                ActivityCompat.requestPermissions(this, permissions, requestCodeAllPermissions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when every listed permission is granted. A null context or a null or empty array also
     * returns true, so callers then request nothing.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Replaces the skeleton slider with the infinite slider. It sets the pager height to (screen
     * size minus twice _10mdp) / 2, installs the adapter and indicator, jumps without animation to
     * the adapter's start position and schedules the first auto step. With a screen size of 1080
     * px and _10mdp of 30 px the height is (1080 - 60) / 2 = 510. Exceptions are printed and leave
     * the slider as far as it got.
     */
    private void initSlider(List<Obj_Slider> sliderList) {
        try {
            // set Size
            ViewGroup.LayoutParams params = pagerTop.getLayoutParams();
            params.height = (int) ((Global.getSizeScreen(contInst) - (getResources().getDimension(R.dimen._10mdp) * 2)) / 2);
            pagerTop.setLayoutParams(params);

            infiniteSliderAdapter = new InfiniteImageSlideAdapter_round(contInst, sliderList, "");

            // Disable old indicator
            indicatorTop.setVisibility(View.GONE);

            // Enable new indicator
            layoutInfiniteIndicator.setVisibility(View.VISIBLE);
            // The helper is sized with the real slide count, while setActiveIndicator receives raw
            // pager positions from the infinite adapter.
            infiniteIndicatorHelper = new InfinitePagerIndicatorHelper(contInst, layoutInfiniteIndicator, sliderList.size());

            pagerTop.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    selectedViewPager = position;
                    if (infiniteIndicatorHelper != null) {
                        infiniteIndicatorHelper.setActiveIndicator(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });

            // Every touch goes through sliderTouch, so a drag pauses auto-sliding and a release
            // restarts it.
            pagerTop.setOnTouchListener((v, event) -> sliderTouch(sliderList, v, event));
            pagerTop.setAdapter(infiniteSliderAdapter);
            int startPosition = infiniteSliderAdapter.getStartPosition();
            pagerTop.setCurrentItem(startPosition, false);
            infiniteIndicatorHelper.setActiveIndicator(startPosition);
            // runnableInfinite removes any step already queued before this post, so rebuilding the
            // slider on a later response does not stack timers.
            runnableInfinite();
            handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Pauses auto sliding while the user drags and resumes it after release
    private boolean sliderTouch(List<Obj_Slider> sliderList, View v, MotionEvent event) {
        // Stops the parent scroll view and refresh layout from taking the gesture, so horizontal
        // drags stay with the pager.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                if (handler != null) {
                    // Only the first MOVE of a drag removes the queued step; later MOVE events
                    // find stopSliding already set and skip.
                    if (!stopSliding) {
                        stopSliding = true;
                        handler.removeCallbacks(animateViewPager);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // On release with slides present, the step is rebuilt and the first one waits the
                // longer 10 s. With a null or empty list nothing restarts and stopSliding stays
                // true after a drag.
                if (sliderList != null) {
                    if (sliderList.size() != 0) {
                        stopSliding = false;
                        runnableInfinite();
                        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still performs the swipe
        // itself.
        return false;
    }

    /**
     * Rebinds the first dashboard grid and sets the forum and channel badges from the home
     * response counts. A count above zero shows the badge; zero or less clears it, so badges also
     * go away after a refresh.
     */
    private void initiBtnList(@NonNull Ser_First_Page responce) {
        adapter_btn.setData(list_btn,appDictionary, appQuiz);
        adapter_btn.notifyDataSetChanged();

        if (responce.getForum_count() > 0){
            setBadgeItemBtn(forumBadgeTitle,true);
        }else {
            setBadgeItemBtn(forumBadgeTitle,false);
        }

        if (responce.getChannel_count() > 0){
            setBadgeItemBtn(channelBadgeTitle,true);
        }else {
            setBadgeItemBtn(channelBadgeTitle,false);
        }
    }

    /**
     * Wires the fixed BtnView shortcuts. Wallet, downloads, my trainings, channel, forum, quiz and
     * dictionary ask guests to log in instead of opening. Channel, forum, quiz and dictionary are
     * shown only when the config entry of type 9, 13, 32 or 34 has status 1, and only then get a
     * click handler. Badges for forum and channel follow the response counts at the end.
     */
    private void initiBtnView(Ser_First_Page responce) {
        buttonTrain.setOnClickView(v -> tv_more_train());
        buttonProfile.setOnClickView(v -> clickImg());
        buttonWallet.setOnClickView(v -> {
            if (!sharedPreference.isLoggedIn()) {
                showdialogin();
            } else {
                startActivity(new Intent(contInst, Act_WalletCharge.class));
            }
        });
        buttonContact.setOnClickView(v -> {
            Intent intent = new Intent(contInst, Act_contact_new.class);
            intent.putExtra("type", Act_contact_new.TYPE_CONTACT_US);
            startActivity(intent);
        });
        buttonMyDownload.setOnClickView(v -> {
            if (!sharedPreference.isLoggedIn()) {
                showdialogin();
            } else {
                startActivity(new Intent(contInst, Act_Offline_Train.class));
            }
        });
        buttonMyTrain.setOnClickView(v -> {
            if (!sharedPreference.isLoggedIn()) {
                showdialogin();
            } else {
                startActivity(new Intent(contInst, Act_MyTrains.class));
            }
        });

        // Conditional
        if (configs.get(Global.getPositionTypeConfig(configs, 9)).getStatus()==1) {
            buttonChannel.setVisibility(View.VISIBLE);
            buttonChannel.setOnClickView(v -> {
                if (!sharedPreference.isLoggedIn()) {
                    showdialogin();
                } else {
                    startActivity(new Intent(contInst, Act_List_All_Channel.class));
                }
            });
        } else {
            buttonChannel.setVisibility(View.GONE);
        }
        if (configs.get(Global.getPositionTypeConfig(configs, 13)).getStatus()==1){
            buttonForum.setVisibility(View.VISIBLE);
            buttonForum.setOnClickView(v -> {
                if (!sharedPreference.isLoggedIn()) {
                    showdialogin();
                } else {
                    startActivity(new Intent(contInst, Act_Forum.class));
                }
            });
        } else{
            buttonForum.setVisibility(View.GONE);
        }
        if (configs.get(Global.getPositionTypeConfig(configs, 32)).getStatus()==1){
            buttonQuiz.setVisibility(View.VISIBLE);
            buttonQuiz.setOnClickView(v -> {
                if (!sharedPreference.isLoggedIn()) {
                    showdialogin();
                } else {
                    // The quiz library object is initialised with this activity before
                    // Option.start launches it with the API URL, token and user uuid from
                    // preferences.
                    appQuiz.init(this);
                    Option.start((Activity) contInst, sharedPreference.getApiUrl(), sharedPreference.get_api_token(),
                            sharedPreference.get_uuid(), "");
                }
            });
        } else{
            buttonQuiz.setVisibility(View.GONE);
        }
        if (configs.get(Global.getPositionTypeConfig(configs, 34)).getStatus()==1) {
            buttonDictionary.setVisibility(View.VISIBLE);
            buttonDictionary.setOnClickView(v -> {
                if (!sharedPreference.isLoggedIn()) {
                    showdialogin();
                } else {
                    // Same order for the dictionary: init first, then OptionDic.start with the
                    // dictionary base URL from preferences.
                    appDictionary.init(this);
                    OptionDic.start((Activity) contInst, sharedPreference.getBaseUrlDictionary(),
                            "YOUR_DICTIONARY_APP_ID", 20);
                }
            });
        } else {
            buttonDictionary.setVisibility(View.GONE);
        }


        // The BtnView badges mirror the grid badges set in initiBtnList, from the same two counts.
        if (responce.getForum_count() > 0){
            setBadgeItemBtnView(buttonForum, true);
        }else {
            setBadgeItemBtnView(buttonForum, false);
        }
        if (responce.getChannel_count() > 0){
            setBadgeItemBtnView(buttonChannel, true);
        }else {
            setBadgeItemBtnView(buttonChannel,false);
        }
    }

    /**
     * Adds the layoutBase child at viewPosition, tagged with the sort order and status of the
     * first config entry of this type. With no matching entry nothing is added, and SortLayout
     * then leaves that view out of the rebuilt layout.
     */
    private void insertViewSortConfig(List<Obj_SortConfigs> data, int viewPosition, int type, ArrayList<SortViewData> sortTypeArrayList) {
        for (int pos = 0; pos < data.size(); pos++) {
            if (data.get(pos).getType() == type) {
                sortTypeArrayList.add(new SortViewData(data.get(pos).getSort(), data.get(pos).getStatus(), layoutBase.getChildAt(viewPosition)));
                break;
            }
        }
    }

    /**
     * Only position 0 of the first dashboard grid is the wide item.
     */
    public static boolean isHorizentalView(int position) {
        return position == 0;
    }

    /**
     * Returns false for every position, so the second grid has no wide item.
     */
    public static boolean isHorizentalViewDashboard2(int position) {
        return false;
    }

    /**
     * Compares class names against getRunningServices. Since Android 8.0 that call reports only
     * the caller's own services, which still covers PlayerService here.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Swipe-to-refresh entry point. It resets the batch bookkeeping and the lists that responses
     * append to; with a connection it hides retry, shows loading and reruns initi with the cached
     * sort config. Without a connection, or on any exception, it only stops the refresh spinner.
     */
    private void refreshPage(){
        try {
            counter = 0;
            totalItems = 0;
            requested.clear();
            if (list_story!=null)
            list_story.clear();
            if (list_storyfiles_final_sort!=null)
                list_storyfiles_final_sort.clear();
            if (obj_story_files!=null)
                obj_story_files.clear();
            // Set to null rather than cleared, because Responce_slider builds the slider only when
            // listSlider is null.
            listSlider=null;
            if (list_carets!=null)
                list_carets.clear();
            // initi fires a fresh batch and resets totalItems from requested, which was emptied
            // above.
            if (Global.NetworkConnection(contInst)) {
                removeRetry();
                showLoading();
                initi(sharedPreference.getSortConfigs());
            } else {
                stopRefreshing();
            }
        }catch (Exception e){
            stopRefreshing();
        }

    }

    /**
     * Removes only the first occurrence of method_name; a key that was added twice, as onResume
     * can do for trains, needs two successful responses to leave the list.
     */
    private void removeItemOfReq(String method_name){
        try {
            for (int i =0 ; i < requested.size() ; i++){
                if (requested.get(i).equals(method_name)){
                    Log.e("remove -> ", requested.get(i));
                    requested.remove(i);
                    Log.e("size after remove -> ", String.valueOf(requested.size()));
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses code 3 so the answer lands in the read branch of onRequestPermissionsResult.
     */
    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }

    /**
     * Reissues the presenter call for one request key with the same arguments initi used. An
     * unknown key falls to default and does nothing; exceptions are printed and the loop in
     * retryReqList goes on.
     */
    private void retryReq(String method_name){
        try {
            switch (method_name){
                // String case labels work because each key field is final with a constant
                // initializer.
                case requestDataHome:
                    // The 0 and 33 arguments are the same ones initi passes, and 33 is the build
                    // number shown in the version text.
                    mainPresenter.getDataHome(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                            Global.getDeviceId(contInst), getDeviceName(), 0, device_version, last_update, Global.refreshedToken,
                            33, Global.getMacAddr());
                    break;
                case requestBanner:
                    // method => get banner
                    mainPresenter.getBanner();
                    break;
                case requestTrains:
                    // method => get trains
                    mainPresenter.getTrains();
                    break;
                case requestCategories:
                    // method => get categories
                    mainPresenter.getCategories();
                    break;
                case requestHashtags:
                    // method => get hashtags
                    mainPresenter.getHashtags();
                    break;
                case requestTeachers:
                    // method => get teachers
                    mainPresenter.getTeachers();
                    break;
                case requestSliders:
                    // method => get sliders
                    mainPresenter.getSliders();
                    break;
                case requestStories:
                    // method => get stories
                    mainPresenter.getStories();
                    break;
                case requestShopProducts:
                    // method => get shop products
                    mainPresenter.getShopProducts();
                    break;
                case requestSpecialOffer:
                    // method => get special offer
                    mainPresenter.getSpecialOffer();
                    break;
                case requestCategorySingle:
                    // method => get category single
                    mainPresenter.getCatregorySingle(sharedPreference.get_api_token(),sharedPreference.get_uuid(),sharedPreference.getSortConfigs().getSettings().getGeneral().getPackage_category_uuid());
                    break;
                case requestCategoryGift:
                    // method => get category gift
                    mainPresenter.getCatregoryGift(sharedPreference.get_api_token(),sharedPreference.get_uuid(),sharedPreference.getSortConfigs().getStatic_uuids().getGiftCategory().getUuid());
                    break;
                case requestAd:
                    // method => get ads
                    mainPresenter.getAd();
                    break;
                case requestFreeFiles:
                    // method => get free files
                    mainPresenter.getFreeFiles();
                    break;
                case requestBlogs:
                    // method => get blogs
                    mainPresenter.getBlogs();
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reissues every key still in requested, in insertion order; keys stay listed until their
     * success handler removes them.
     */
    private void retryReqList(){
        for (int i =0 ; i < requested.size() ; i++){
            Log.e("mehtodname=> ", requested.get(i));
            retryReq(requested.get(i));
        }
    }

    /**
     * Scans the first grid's data for items whose title equals title exactly and sets their badge
     * flag, notifying the adapter for each match. Only the first grid is scanned, not
     * recyclerButtons2.
     */
    private void setBadgeItemBtn(String title , boolean showvalue){
        for (int i = 0; i < adapter_btn.getItemCount(); i++) {
            if (((Obj_Dashboard) adapter_btn.getData().get(i)).getBtn_title().equals(title)) {
                ((Obj_Dashboard) adapter_btn.getData().get(i)).setBadge(showvalue);
                adapter_btn.notifyDataSetChanged();
            }
        }
    }

    /**
     * BtnView shortcuts carry their own badge, so no adapter notify is needed here.
     */
    private void setBadgeItemBtnView(BtnView btntitle , boolean show){
        btntitle.setBadge(show);
    }

    /**
     * Applies the feature switches that turn things off: for each config with status 0 it hides
     * the related strip and removes matching drawer entries by exact title. onCreate runs it after
     * setUpNavigationDrawer because it edits navigation_drawer_items and notifies
     * adapter_navigation_drawer. Config types without a case fall to default and change nothing.
     */
    private void setConfig() {
        try {
            boolean status;
            try {
                for (int i = 0; i < configs.size(); i++) {
                    // The switch runs over every config, so several types can each remove their
                    // own drawer entries in one pass.
                    switch (configs.get(i).getType()) {

                        case 1:
                            // tag
                            if (configs.get(i).getStatus() == 0) {
                                recyclerTags.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            // teacher
                            if (configs.get(i).getStatus() == 0) {
                                recyclerTeachers.setVisibility(View.GONE);
                                layoutTeachers.setVisibility(View.GONE);
                                // Drawer entries are matched by their literal title text, so
                                // renaming the drawer string resource means this removal no longer
                                // finds the entry.
                                for (int k = 0; k < navigation_drawer_items.size(); k++) {
                                    for (int j = 0; j < navigation_drawer_items.get(k).getSubItems().size(); j++) {
                                        if (((Obj_SubItem_NavigationDrawer) navigation_drawer_items.get(k).getSubItems().get(j)).getTitle().equals("لیست اساتید")) {
                                            navigation_drawer_items.get(k).getSubItems().remove(j);
                                            adapter_navigation_drawer.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                            break;
                        case 4:
                            // bookmark

                            if (configs.get(i).getStatus() == 0) {
                                // Type 4 can remove up to three entries in the same group, so it
                                // keeps scanning after a removal instead of breaking at the first
                                // match.
                                for (int k = 0; k < navigation_drawer_items.size(); k++) {
                                    for (int j = 0; j < navigation_drawer_items.get(k).getSubItems().size(); j++) {
                                        if (((Obj_SubItem_NavigationDrawer) navigation_drawer_items.get(k).getSubItems().get(j)).getTitle().equals("علاقه مندی ها")
                                                || ((Obj_SubItem_NavigationDrawer) navigation_drawer_items.get(k).getSubItems().get(j)).getTitle().equals("محصولات مورد علاقه")
                                                || ((Obj_SubItem_NavigationDrawer) navigation_drawer_items.get(k).getSubItems().get(j)).getTitle().equals("مقالات برگزیده")) {
                                            navigation_drawer_items.get(k).getSubItems().remove(j);
                                            adapter_navigation_drawer.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                            break;
                        case 7:
                            // story

                            if (configs.get(i).getStatus() == 0) {
                                recyclerStory.setVisibility(View.GONE);
                            }
                            break;
                        case 8:
                            // ad
                            if (configs.get(i).getStatus() == 0) {
                                recyclerAds.setVisibility(View.GONE);
                            }
                            break;

                        case 11:
                            // shop

                            if (configs.get(i).getStatus() == 0) {
                                layoutShop.setVisibility(View.GONE);
                                // Shop removes the whole top-level drawer group with that title,
                                // not a sub item, and stops at the first match.
                                for (int k = 0; k < navigation_drawer_items.size(); k++) {
                                    if (navigation_drawer_items.get(k).getTitle().equals("محصولات فروشگاهی")) {
                                        navigation_drawer_items.remove(k);
                                        adapter_navigation_drawer.notifyDataSetChanged();
                                        break;
                                    }
                                }

                            }
                            break;
                        case 12:
                            status = configs.get(i).getStatus() == 1;

                            break;

                        case 13:
                            status = configs.get(i).getStatus() == 1;

                            break;

                        case 15:
                            if (configs.get(i).getStatus() == 0) {
                                for (int k = 0; k < navigation_drawer_items.size(); k++) {
                                    for (int j = 0; j < navigation_drawer_items.get(k).getSubItems().size(); j++) {
                                        if (((Obj_SubItem_NavigationDrawer) navigation_drawer_items.get(k).getSubItems().get(j)).getTitle().equals("تنظیمات پوش نوتیفیکیشن")) {
                                            navigation_drawer_items.get(k).getSubItems().remove(j);
                                            adapter_navigation_drawer.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }

                            }
                            break;
                        case 16:
                            if (configs.get(i).getStatus() == 0) {
                                for (int k = 0; k < navigation_drawer_items.size(); k++) {
                                    for (int j = 0; j < navigation_drawer_items.get(k).getSubItems().size(); j++) {
                                        if (((Obj_SubItem_NavigationDrawer) navigation_drawer_items.get(k).getSubItems().get(j)).getTitle().equals("آموزش اپلیکیشن")) {
                                            navigation_drawer_items.get(k).getSubItems().remove(j);
                                            adapter_navigation_drawer.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }

                            }
                            break;
                        case 17:
                            status = configs.get(i).getStatus() == 1;

                            break;

                        case 20:
                            if (configs.get(i).getStatus() == 0) {
                                for (int k = 0; k < navigation_drawer_items.size(); k++) {
                                    for (int j = 0; j < navigation_drawer_items.get(k).getSubItems().size(); j++) {
                                        if (((Obj_SubItem_NavigationDrawer) navigation_drawer_items.get(k).getSubItems().get(j)).getTitle().equals("فایل های نشان شده")) {
                                            navigation_drawer_items.get(k).getSubItems().remove(j);
                                            adapter_navigation_drawer.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }

                            }
                            break;
                        case 22:
                            status = configs.get(i).getStatus() == 1;

                            break;
                        case 23:
                            // blog
                            if (configs.get(i).getStatus() == 0) {
                                layoutBlog.setVisibility(View.GONE);
                                for (int k = 0; k < navigation_drawer_items.size(); k++) {
                                    for (int j = 0; j < navigation_drawer_items.get(k).getSubItems().size(); j++) {
                                        if (((Obj_SubItem_NavigationDrawer) navigation_drawer_items.get(k).getSubItems().get(j)).getTitle().equals("مقالات برگزیده")) {
                                            navigation_drawer_items.get(k).getSubItems().remove(j);
                                            adapter_navigation_drawer.notifyDataSetChanged();
                                            break;
                                        }
                                    }
                                }
                            }
                            break;

                        default:
                            break;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the offers pager to screen size minus 160 dp, and each banner to a third of (screen
     * size minus twice _10mdp). With a screen size of 1080 px at density 3, the pager is 1080 -
     * 480 = 600 px; with _10mdp of 30 px each banner is (1080 - 60) / 3 = 340 px.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setSize() {
        ViewGroup.LayoutParams params2 = pagerOffers.getLayoutParams();
        params2.height = Global.getSizeScreen(contInst) - Global.converDpToPixel(160, Act_Main.this);
        pagerOffers.setLayoutParams(params2);

        ViewGroup.LayoutParams params = imageBannerTop.getLayoutParams();
        params.height = (int) ((Global.getSizeScreen(contInst) - (getResources().getDimension(R.dimen._10mdp) * 2)) / 3);
        imageBannerTop.setLayoutParams(params);

        ViewGroup.LayoutParams params3 = imageBannerFooter.getLayoutParams();
        params3.height = (int) ((Global.getSizeScreen(contInst) - (getResources().getDimension(R.dimen._10mdp) * 2)) / 3);
        imageBannerFooter.setLayoutParams(params3);
    }

    /**
     * Builds the drawer model: up to eight top-level groups, each with sub items, then attaches a
     * new adapter with this activity as its click listener. Groups 5 and 7 get a title only for
     * logged-in users, and 5 also needs user type 2; untitled groups are skipped, so six to eight
     * groups result. Any exception ends the method early and leaves the drawer without a new
     * adapter.
     */
    @SuppressLint("SetTextI18n")
    private void setUpNavigationDrawer() {
        try {
        if (sharedPreference.isLoggedIn()) {
            textUserName.setText(sharedPreference.getName() + " " + sharedPreference.getFamily());
        if (sharedPreference.getPhotoProfile()!=null && !sharedPreference.getPhotoProfile().equals("")){
            Glide.with(contInst).load(sharedPreference.get_file_url()+sharedPreference.getPhotoProfile()).circleCrop().dontAnimate()
                                .placeholder(R.drawable.ic_user_placeholder)
                                .into(imageUser);
                    }
        } else {
            textUserName.setText("کاربر مهمان");
        }

        navigation_drawer_items = new ArrayList<>();

        Obj_Navigation_Drawer_Item obj_navigation_drawer_item;
        // One pass per group index 0 to 7; the switch fills the item and the title check at the
        // end decides whether it joins the list.
        for ( int i = 0 ; i < 8 ; i++){
            obj_navigation_drawer_item = new Obj_Navigation_Drawer_Item();
            switch (i) {
                case 0:
                    obj_navigation_drawer_item.setTitle(getResources().getString(R.string.personal_information));
                    obj_navigation_drawer_item.setDes("تغییر مشخصات, پروفایل و ...");
                    obj_navigation_drawer_item.setIcone(R.drawable.ic_nav2_info);
                    obj_navigation_drawer_item.setExpand(false);

                    ArrayList<Obj_SubItem_NavigationDrawer> subItems = new ArrayList<>();
                    for (int j = 0; j < 2; j++) {
                        Obj_SubItem_NavigationDrawer sub_item = new Obj_SubItem_NavigationDrawer();
                        // The first entry reads as login for guests and as profile for logged-in
                        // users. The second is the wallet, with the formatted balance only when
                        // logged in; Responce and onResume find it as sub item 1 of group 0.
                        if (j==0) {
                            if (!sharedPreference.isLoggedIn()){
                                sub_item.setTitle(getResources().getString(R.string.login));
                            }else {
                                sub_item.setTitle(getResources().getString(R.string.user_profie));
                            }
                        } else {
                            sub_item.setTitle(getResources().getString(R.string.wallet_charge));
                            if (sharedPreference.isLoggedIn()) {
                                sub_item.setContent("(" + number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " تومان )");
                            }
                        }
                        sub_item.setParent_position(0);
                        subItems.add(sub_item);
                    }
                    obj_navigation_drawer_item.setSubItems(subItems);
                    break;
                case 1:
                    obj_navigation_drawer_item.setTitle(getResources().getString(R.string.trains));
                    obj_navigation_drawer_item.setIcone(R.drawable.ic_nav2_train);
                    obj_navigation_drawer_item.setExpand(false);

                    ArrayList<Obj_SubItem_NavigationDrawer> subItems2 = new ArrayList<>();

                    // Category and special offer appear only when their section has status 1 in
                    // the sort config; My trainings is always added.
                    if (checkTypeSortStatus(sharedPreference.getSortConfigs().getSort_config(), SORT_TYPE.SORT_TYPE_category)==1){
                        Obj_SubItem_NavigationDrawer sub_item_category = new Obj_SubItem_NavigationDrawer();
                        sub_item_category.setTitle("دسته\u200cبندی ها");
                        sub_item_category.setParent_position(1);
                        subItems2.add(sub_item_category);
                    }

                    if (checkTypeSortStatus(sharedPreference.getSortConfigs().getSort_config(), SORT_TYPE.SORT_TYPE_specialOffer)==1) {
                        Obj_SubItem_NavigationDrawer sub_item_offer = new Obj_SubItem_NavigationDrawer();
                        sub_item_offer.setTitle("پیشنهاد ویژه");
                        sub_item_offer.setParent_position(1);
                        subItems2.add(sub_item_offer);
                    }

                    // Teachers needs both the config of type 2 and the sort entry on; blogs below
                    // need config type 23 and the blog sort entry, and add two entries together.
                    if (configs.get(Global.getPositionTypeConfig(configs, 2)).getStatus()==1 && checkTypeSortStatus(sharedPreference.getSortConfigs().getSort_config(), SORT_TYPE.SORT_TYPE_teachers)==1) {
                        Obj_SubItem_NavigationDrawer sub_item_teacher = new Obj_SubItem_NavigationDrawer();
                        sub_item_teacher.setTitle("اساتید");
                        sub_item_teacher.setParent_position(1);
                        subItems2.add(sub_item_teacher);
                    }

                    Obj_SubItem_NavigationDrawer sub_item_my_train = new Obj_SubItem_NavigationDrawer();
                    sub_item_my_train.setTitle(getResources().getString(R.string.my_train));
                    sub_item_my_train.setParent_position(1);
                    subItems2.add(sub_item_my_train);

                    if (configs.get(Global.getPositionTypeConfig(configs, 4)).getStatus()==1) {
                        Obj_SubItem_NavigationDrawer sub_item_fav= new Obj_SubItem_NavigationDrawer();
                        sub_item_fav.setTitle(getResources().getString(R.string.Favorite));
                        sub_item_fav.setParent_position(1);
                        subItems2.add(sub_item_fav);

                    }

                    if (configs.get(Global.getPositionTypeConfig(configs, 23)).getStatus()==1 && checkTypeSortStatus(sharedPreference.getSortConfigs().getSort_config(), SORT_TYPE.SORT_TYPE_blog)==1) {
                        Obj_SubItem_NavigationDrawer sub_item_article = new Obj_SubItem_NavigationDrawer();
                        sub_item_article.setTitle("مقالات");
                        sub_item_article.setParent_position(1);
                        subItems2.add(sub_item_article);
                        Obj_SubItem_NavigationDrawer sub_item_article_fav = new Obj_SubItem_NavigationDrawer();
                        sub_item_article_fav.setTitle(getResources().getString(R.string.favorites_blogs));
                        sub_item_article_fav.setParent_position(1);
                        subItems2.add(sub_item_article_fav);
                    }
                    obj_navigation_drawer_item.setSubItems(subItems2);
                    break;
                case 2:
                    obj_navigation_drawer_item.setTitle(getResources().getString(R.string.shop_product));
                    obj_navigation_drawer_item.setDes("هر چیزی که برای قنادی لازم داری...");
                    obj_navigation_drawer_item.setIcone(R.drawable.ic_nav2_shop);
                    obj_navigation_drawer_item.setExpand(false);

                    ArrayList<Obj_SubItem_NavigationDrawer> subItems3 = new ArrayList<>();
                    for (int ix = 0; ix < 3; ix++) {
                        Obj_SubItem_NavigationDrawer sub_item = new Obj_SubItem_NavigationDrawer();
                        if (ix == 0)
                            sub_item.setTitle(getResources().getString(R.string.Favoriteproduct));
                        else if (ix == 1)
                            sub_item.setTitle(getResources().getString(R.string.orderlists));
                        else
                            sub_item.setTitle(getResources().getString(R.string.orderlistconsist));
                        sub_item.setParent_position(2);

                        subItems3.add(sub_item);
                    }
                    obj_navigation_drawer_item.setSubItems(subItems3);
                    break;
                case 3:
                    obj_navigation_drawer_item.setTitle(getResources().getString(R.string.setting_and_files));
                    obj_navigation_drawer_item.setDes("مدیریت دانلودها, تم اپ و ...");
                    obj_navigation_drawer_item.setIcone(R.drawable.ic_nav2_setting);
                    obj_navigation_drawer_item.setExpand(false);

                    ArrayList<Obj_SubItem_NavigationDrawer> subItems4 = new ArrayList<>();
                    for (int ix = 0; ix < 4; ix++) {
                        Obj_SubItem_NavigationDrawer sub_item = new Obj_SubItem_NavigationDrawer();
                        if (ix == 0)
                            sub_item.setTitle(getResources().getString(R.string.list_fav_file));
                        else if (ix == 1)
                            sub_item.setTitle(getResources().getString(R.string.my_download));
                        else if (ix == 2)
                            sub_item.setTitle(getResources().getString(R.string.push_notification_setting));
                        else
                            sub_item.setTitle(getResources().getString(R.string.setting));
                        sub_item.setParent_position(3);

                        subItems4.add(sub_item);
                    }
                    obj_navigation_drawer_item.setSubItems(subItems4);
                    break;
                case 4:
                    obj_navigation_drawer_item.setTitle(getResources().getString(R.string.conecting_ways));
                    obj_navigation_drawer_item.setDes("با ما در ارتباط باشید...");
                    obj_navigation_drawer_item.setIcone(R.drawable.ic_nav2_contact);
                    obj_navigation_drawer_item.setExpand(false);

                    ArrayList<Obj_SubItem_NavigationDrawer> subItems5 = new ArrayList<>();
                    // Five contact entries, the last being rules. An empty rule URL lowers the
                    // count to four, which drops exactly that last entry.
                    int size = 5;
                    if (sharedPreference.getRuleUrl().length() == 0)
                        size--;
                    for (int ix = 0; ix < size; ix++) {
                        Obj_SubItem_NavigationDrawer sub_item = new Obj_SubItem_NavigationDrawer();
                        if (ix == 0)
                            sub_item.setTitle(getResources().getString(R.string.pm_inbox));
                        else if (ix == 1)
                            sub_item.setTitle(getResources().getString(R.string.education_app));
                        else if (ix == 2)
                            sub_item.setTitle(getResources().getString(R.string.contact_us));
                        else if (ix == 3)
                            sub_item.setTitle(getResources().getString(R.string.about_me));
                        else
                            sub_item.setTitle(getResources().getString(R.string.rules));
                        sub_item.setParent_position(4);

                        subItems5.add(sub_item);
                    }
                    obj_navigation_drawer_item.setSubItems(subItems5);
                    break;
                case 5:
                    // The support group exists only for a logged-in user whose sort config reports
                    // user type 2; otherwise its title stays null and the group is skipped.
                    if(sharedPreference.isLoggedIn() && sharedPreference.getSortConfigs().getUserType() == 2) {
                        obj_navigation_drawer_item.setTitle("پشتیبانی");
                        obj_navigation_drawer_item.setIcone(R.drawable.ic_nav2_support);
                        obj_navigation_drawer_item.setExpand(true);

                        ArrayList<Obj_SubItem_NavigationDrawer> subItems6 = new ArrayList<>();
                        obj_navigation_drawer_item.setSubItems(subItems6);
                    }
                    break;
                case 6:
                    obj_navigation_drawer_item.setTitle(getResources().getString(R.string.update));
                    String versionText = "V 1.2.1_b 33 " + ("product".equals(Global.cafebazaar) ? "cb" : "");
                    // The description announces an update when the Android update status is 1 and
                    // the optional version parses above 33. A null or non-numeric version throws
                    // here, and the outer catch ends the whole drawer setup.
                    obj_navigation_drawer_item.setDes(sharedPreference.getSortConfigs().getSettings().getGeneral().getUpdate_status_android()==1 && Integer.valueOf(server_optional_version_android) > 33 ? getString(R.string.new_update_drawer) + " (" + versionText + ")" : getString(R.string.up_to_date_drawer) + " (" + versionText + ")");
                    obj_navigation_drawer_item.setIcone(R.drawable.ic_nav2_update);
                    obj_navigation_drawer_item.setExpand(false);

                    ArrayList<Obj_SubItem_NavigationDrawer> subItems7 = new ArrayList<>();
                    obj_navigation_drawer_item.setSubItems(subItems7);
                    break;
                case 7:
                    if (sharedPreference.isLoggedIn()) {
                        obj_navigation_drawer_item.setTitle(getResources().getString(R.string.sign_out));
                        obj_navigation_drawer_item.setIcone(R.drawable.ic_nav2_logout);
                        obj_navigation_drawer_item.setExpand(true);

                        ArrayList<Obj_SubItem_NavigationDrawer> subItems8 = new ArrayList<>();
                        obj_navigation_drawer_item.setSubItems(subItems8);
                    }
                    break;
            }
            // Groups 5 and 7 keep a null title when their conditions fail, so this check leaves
            // them out.
            if (obj_navigation_drawer_item.getTitle()!=null) {
                navigation_drawer_items.add(obj_navigation_drawer_item);
            }
        }

        RecyclerView.LayoutManager mLayoutManager = new Global.RtlGridLayoutManager(contInst, 1, RecyclerView.VERTICAL, false);
        recyclerNavigationDrawer.setLayoutManager(mLayoutManager);
        recyclerNavigationDrawer.setNestedScrollingEnabled(false);

        // A fresh adapter replaces any earlier one; setConfig and Responce must use this instance,
        // which they reach through the field.
        adapter_navigation_drawer = new Adapter_Navigation_Drawer(contInst);
        adapter_navigation_drawer.setData(navigation_drawer_items);
        adapter_navigation_drawer.setListener(this);
        recyclerNavigationDrawer.setAdapter(adapter_navigation_drawer);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Non-cancelable explanation shown before the system prompt. Its button records that it was
     * seen, so onCreate will not show it again, then asks for all permissions at once.
     */
    private void showPermissionDialog() {
        permissionDialog = new PermissionDialog(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionDialog.dismiss();
                sharedPreference.setSeenPermission(true);
                getAllPermissions();
            }
        });
        permissionDialog.setCancelable(false);
        permissionDialog.show();

    }

    /**
     * Logout confirmation. Confirming sends the logout request; Responce_logout, onFailure_logout
     * and onServerFailure_logout all clear the session and restart Splash, so the user ends logged
     * out whatever the server answers.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                mainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                        Global.getDeviceId(contInst), Global.getMacAddr(), 0);
            }
        } , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

            }
        });
        Dialog_CustomeInst.setTitle("خروج از حساب کاربری");
        Dialog_CustomeInst.setMessag("آیا مایل به خروج از حساب کاربری خود می باشید");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    /**
     * Non-cancelable notice for a blocked account with a single button. The button sends the
     * logout request, clears the local session and finishes this activity with the scale
     * animation.
     */
    private void showdialogSingle(){
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                mainPresenter.Logout(sharedPreference.get_uuid(),
                        sharedPreference.get_api_token(), Global.getDeviceId(contInst),Global.getMacAddr(),0);
                sharedPreference.logoutUser();
                finish();
                overridePendingTransition(R.anim.anim_scale_in , R.anim.anim_scale_out);

            }
        } , 2);
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("\u062e\u064c\u0628");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    /**
     * Login prompt used wherever a guest taps a feature that needs an account; confirming opens
     * Act_Login and cancelling only closes the dialog.
     */
    private void showdialogin(){
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Intent intent = new Intent(contInst,Act_Login.class);
                startActivity(intent);
            }
        } , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();

            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Hides the pull-to-refresh spinner when the layout exists; exceptions are swallowed, so it
     * can be called from inside catch blocks.
     */
    private void stopRefreshing() {
        try {
            if (swipeRefresh != null)
                swipeRefresh.setRefreshing(false);
        } catch (Exception e){
        }
    }

    /**
     * Drawer click handler. It maps the tapped title to a number, then the number to a target.
     * Titles must match the texts set in setUpNavigationDrawer and its string resources exactly;
     * any other text maps to -1 and does nothing. Most targets need login and show the login
     * dialog instead, while logout and update return without starting an activity.
     */
    @Override
    public void OnclickListener(String text) {
        try {
            Intent intent = null;
            int type;

            // The first switch only translates text to a type, keeping the second switch
            // independent of the display strings.
            switch (text) {

                case "ثبت نام/ ورود":
                    type = 0;
                    break;
                case "پروفایل کاربری":
                    type = 1;
                    break;
                case "شارژ کیف پول":
                    type = 2;
                    break;
                case "اشتراک دوره\u200cها":
                    type = 3;
                    break;
                case "دوره های من":
                    type = 4;
                    break;
                case "مقالات برگزیده":
                    type = 5;
                    break;
                case "علاقه مندی ها":
                    type = 6;
                    break;
                case "دسته\u200cبندی ها":
                    type = 7;
                    break;
                case "اساتید":
                    type = 8;
                    break;
                case "مقالات" :
                    type = 9;
                    break;
                case "پیشنهاد ویژه" :
                    type = 10;
                    break;
                case "محصولات مورد علاقه":
                    type = 11;
                    break;
                case "سبد خرید":
                    type = 12;
                    break;
                case "پیگیری سفارشات":
                    type = 13;
                    break;
                case "دانلودهای من":
                    type = 14;
                    break;
                case "فایل های نشان شده":
                    type = 15;
                    break;
                case "تنظیمات پوش نوتیفیکیشن":
                    type = 16;
                    break;
                case "تنظیمات":
                    type = 17;
                    break;
                case "قوانین":
                    type = 18;
                    break;
                case "صندوق پیام":
                    type = 19;
                    break;
                case "تماس با ما":
                    type = 21;
                    break;
                case "درباره ما":
                    type = 22;
                    break;
                case "خروج از حساب کاربری":
                    type = 23;
                    break;
                case "پشتیبانی":
                    type=24;
                    break;
                case "بروزرسانی":
                    type = 25;
                    break;
                case "آموزش اپلیکیشن":
                    type = 20;
                    break;
                default:
                    type = -1;
                    break;
            }

            // Each gated case either sets intent and breaks to the startActivity call, or shows
            // the login dialog and returns before it.
            switch (type) {
                case 0:
                    intent = new Intent(this, Act_Login.class);
                    break;

                case 1:
                    if(sharedPreference.isLoggedIn()){
                        // The profile with a discussion tab needs the config at list index 9 to be
                        // of type 10 with status 1; any other entry at that index opens the
                        // profile without it.
                        if (configs.get(9).getType()==10
                                && configs.get(9).getStatus()==1){
                            intent = new Intent(contInst, Act_Profile_with_fragment.class);
                        }else {
                            intent = new Intent(contInst, Act_Profile_with_fragment_no_discuss.class);
                        }
                    }else {
                        showdialogin();
                        return;
                    }
                    break;

                case 2:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_WalletCharge.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 3:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_Shared_Train.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 4:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_MyTrains.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 5:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_FavBlog.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 6:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_User_Favorite.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 7:
                    intent = new Intent(contInst, Act_Category.class);
                    break;

                case 8:
                    intent = new Intent(contInst, Act_MoreTeacher.class);
                    break;

                case 9:
                    intent = new Intent(contInst, Act_List_All_blog.class);
                    break;
                case 10:
                     intent = new Intent(contInst, Special_offerAct.class);
                    break;

                case 11:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_FavProduct.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 12:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_List_Buy_Packet.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 13:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_OrderList.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 14:
                    if(sharedPreference.isLoggedIn())
                         intent = new Intent(contInst, Act_Offline_Train.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 15:
                    if (sharedPreference.isLoggedIn()) {
                        intent = new Intent(contInst, Act_FenteTro_Train.class);
                    } else {
                        showdialogin();
                        return;
                    }
                    break;

                case 16:
                    if(sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_Setting_Push.class);
                    else{
                        showdialogin();
                        return;
                    }
                    break;

                case 17:
                    if (sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_Setting.class);
                    else {
                        showdialogin();
                        return;
                    }
                    break;

                case 18:
                    // Act_WebView receives the key "rules" rather than a URL.
                    intent = new Intent(contInst, Act_WebView.class);
                    intent.putExtra("link","rules");
                    break;

                case 19:
                    if (sharedPreference.isLoggedIn())
                        intent = new Intent(contInst, Act_Message.class);
                    else {
                        showdialogin();
                        return;
                    }
                    break;

                case 20:
                    intent = new Intent(contInst, Act_Learning_App.class);
                    break;

                case 21:
                    intent = new Intent(contInst, Act_contact_new.class);
                    intent.putExtra("type",Act_contact_new.TYPE_CONTACT_US);
                    break;

                case 22:
                    intent = new Intent(contInst, Act_contact_new.class);
                    intent.putExtra("type",Act_contact_new.TYPE_ABOUT_US);
                    break;

                // Logout only opens the confirmation dialog; the request goes out when the user
                // confirms.
                case 23:
                    showdialog();
                    return;
                case 24:
                    // Support opens the single-category screen in supporter mode with its own
                    // title instead of a product uuid.
                    intent = new Intent(contInst, Act_Category_Single.class);
                    intent.putExtra("is_supporter_action",true);
                    intent.putExtra("title","پشتیبانی");
                    break;
                case 25:
                    new_version();
                    return;
                    // Type -1 and any unmapped number return here, so startActivity never receives
                    // a null intent.
                    default: return;
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Home data handler. It updates the optional-update banner and stores wallet limits and
     * balance, watermark, message count, SD storage and theme settings in preferences. It
     * refreshes the drawer's wallet and inbox text and the message badge, closes the batch
     * bookkeeping and rebuilds the dashboard buttons. A pending deep link is opened once, and
     * first-time guests get a guide pointing at the profile icon.
     */
    @Override
    @SuppressLint("CheckResult")
    public void Responce(Ser_First_Page responce) {
        try {

            update_msg = responce.getSettings().getGeneral().getUpdate_msg();
            try {
                // The version check has its own try, so a non-numeric optional version only skips
                // the banner and the rest of the response is still applied.
                if (responce.getSettings().getGeneral().getUpdate_status_android()==1 && Integer.parseInt(server_optional_version_android)> 33) {
                    layoutNewVersion.setVisibility(View.VISIBLE);
                } else {
                    layoutNewVersion.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }



            // Clears the reload flag in preferences now that fresh home data has arrived.
            sharedPreference.setReload(false);
            // changeCounter runs before the key is removed, so if this is the batch's last
            // callback requested still holds this key; that is why changeCounter accepts a size of
            // 1 as all succeeded.
            changeCounter();
            removeItemOfReq(requestDataHome);
            this.channelNewItemCount = responce.getChannel_count();
            this.currentTime = responce.getCurrent_time();
            sharedPreference.setWalletmin(responce.getSettings().getGeneral().getWalletChargeMinimum());
            sharedPreference.setWallet(responce.getWallet());
            sharedPreference.setWalletMax(responce.getSettings().getGeneral().getWalletChargeMaximum());

            // Group 0, sub item 1 is where setUpNavigationDrawer puts the wallet; the title check
            // below keeps a different layout from getting wallet text.
            Obj_Navigation_Drawer_Item m_item = (Obj_Navigation_Drawer_Item) adapter_navigation_drawer.getData().get(0);
            Obj_SubItem_NavigationDrawer sub_item = (Obj_SubItem_NavigationDrawer) m_item.getSubItems().get(1);
            if (sub_item.getTitle().equals("شارژ کیف پول")) {
                sub_item.setContent("(" + number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " تومان )");
                adapter_navigation_drawer.notifyDataSetChanged();
            }

            sharedPreference.set_wm_color(responce.getSettings().getGeneral().getWatermark_color());
            sharedPreference.set_wm_size(responce.getSettings().getGeneral().getWatermark_size());
            sharedPreference.set_wm_position(responce.getSettings().getGeneral().getWatermark_position());

            for (int i = 0; i < adapter_navigation_drawer.getData().size(); i++) {
                Obj_Navigation_Drawer_Item drawer_item = (Obj_Navigation_Drawer_Item) adapter_navigation_drawer.getData().get(i);
                for (int j = 0; j < drawer_item.getSubItems().size(); j++) {

                    if (((Obj_SubItem_NavigationDrawer) drawer_item.getSubItems().get(j)).getTitle().equals("صندوق پیام")) {

                        ((Obj_SubItem_NavigationDrawer) drawer_item.getSubItems().get(j)).setContent("" + responce.getMessage_count());
                        adapter_navigation_drawer.notifyDataSetChanged();
                    }
                }
            }
            sharedPreference.setMessageCount(responce.getMessage_count());
            sharedPreference.setConfigSdStorage(responce.getSettings().getGeneral().getConfig_sd_storage());
            sharedPreference.setShowThemeConfig(responce.getSettings().getGeneral().getShow_theme_config());
            sharedPreference.setStatusDontShowBuyBag(responce.getSettings().getGeneral().isStatus_dont_show_buy_bag()
                    == 1 ? true : false);
            // Any stored value other than "1" turns SD card access off in preferences.
            if (!sharedPreference.getConfigSdStorage().equals("1")) {
                sharedPreference.setSdAccess(false);
            }

            int messageCnt = responce.getMessage_count();

            // The badge is hidden first and shown again only for a positive count, so a count that
            // dropped to zero clears the old badge.
            layoutCountPm.setVisibility(View.GONE);
            layoutCountPm.clearAnimation();

            if (messageCnt>0){
                initiCountMessage(messageCnt);
            }
            // allItemsDone runs after this key was removed, so with every other request done both
            // snackbars go away.
            allItemsDone();
            initiBtnList(responce);
            initiBtnView(responce);

            // Check Link Intent
            if (value_link != null || type_link != null) {
                // Deep links open only after home data has arrived, when login state and settings
                // are current.
                LinkIntentProvider intentProvider = new LinkIntentProvider(contInst, sharedPreference);
                intentProvider.link_intent(type_link, value_link, sharedPreference.isLoggedIn());
                // Nulling both extras keeps later home responses, for example after a
                // pull-to-refresh, from opening the same link again.
                value_link = type_link = null;
            }

            // The profile guide shows once, to a guest; the flag is set right after, so later
            // launches skip it.
            if (!sharedPreference.getShowcase_profile())
                if (!sharedPreference.isLoggedIn()) {
                    new CustomGuideView(this, imageProfile).show(this);
                    sharedPreference.setShowcase_profile(true);
                }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sort configs come from cached preferences in this class, so this callback has nothing to do.
     */
    @Override
    public void Responce_SortConfigs(Ser_SortConfigs responce) {
    }

    /**
     * Merges server stories with the local story table. It reads the stored rows to keep each
     * story's watched flag, empties the table and inserts the merged list. It then reads back the
     * not-watched subset and the full table, which the strip shows; an empty table hides the
     * strip.
     */
    @Override
    public void Responce_Stories(Ser_Stories responce) {
        try {
            dbAdapter.open();
            // The stored rows must be read before the table is emptied, or every watched flag
            // would be lost.
            list_storyfiles_all = dbAdapter.SELECT_List_Story();
            dbAdapter.DELETE_ALL_DATA_TABLE("story");
            changeCounter();
            removeItemOfReq(requestStories);
            layoutStory.setVisibility(View.VISIBLE);
            list_story.addAll(responce.getData());
            if (list_story.size() == 0) {
                layoutStory.setVisibility(View.GONE);
            } else {
                layoutStory.setVisibility(View.VISIBLE);
            }
            dbAdapter.open();
            // Keep the watched state of stories already stored locally
            for (int i = 0; i < list_story.size(); i++) {
                for (int j = 0; j < list_storyfiles_all.size(); j++) {
                    // If stored story A was watched and the server sends A again, the new A is
                    // marked watched before insertion; a story with no stored row keeps the flag
                    // it arrived with.
                    if (list_story.get(i).getUuid().equals(list_storyfiles_all.get(j).getUuid())) {
                        list_story.get(i).setIs_watch(list_storyfiles_all.get(j).getIs_watch());
                    }
                }
            }
            for (int i = 0; i < list_story.size(); i++) {
                dbAdapter.INSERT_Story(list_story.get(i));
            }
            // Read after insertion, so the not-watched list and the full list describe the same
            // rows.
            obj_story_files = dbAdapter.SELECT_List_Story_not_watch();
            list_storyfiles_final_sort = new ArrayList<>();
            list_storyfiles_final_sort = dbAdapter.SELECT_List_Story();
            dbAdapter.close();
            // The strip is hidden when the table is empty, even though the section layout was made
            // visible above.
            if (list_storyfiles_final_sort.size() > 0) {
                adapter_story.setData(list_storyfiles_final_sort, obj_story_files, currentTime);
                // Wraps the adapter so items slide in from the left when first bound.
                recyclerStory.setAdapter(new SlideInLeftAnimationAdapter(adapter_story));
            } else {
                recyclerStory.setVisibility(View.GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the ads list or hides it when the server sends none; the adapter is attached only for
     * a non-empty list.
     */
    @Override
    public void Responce_ad(Ser_Sliders responce) {
        try {
            changeCounter();
            recyclerAds.setVisibility(View.VISIBLE);
            removeItemOfReq(requestAd);
            list_Ads = responce.getData();
            if (list_Ads.size() == 0) {
                recyclerAds.setVisibility(View.GONE);
            } else {
                adapter_Ads.setData(list_Ads);
                recyclerAds.setAdapter(adapter_Ads);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first slide fills the top banner and the second, if present, the footer; any further
     * slides are ignored. Clicks route through Global.IntentMain with the slide's file type,
     * action type, target, action uuid and file path. Images load from the stored file URL joined
     * with the cover path, with a rounded-corner transform.
     */
    @Override
    public void Responce_banner(Ser_Sliders responce) {
        try {
            changeCounter();
            imageBannerFooter.setVisibility(View.VISIBLE);
            imageBannerTop.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions();
            // RoundedCorners(20) rounds each corner with a 20 px radius, applied to both banners
            // through the same options.
            options.transform(new RoundedCorners(20));
            removeItemOfReq(requestBanner);
            // No slides hides both banners; one slide hides only the footer.
            if (responce.getData().size() > 0) {
                imageBannerTop.setVisibility(View.VISIBLE);
                Glide.with(contInst)
                        .load(sharedPreference.get_file_url() + ((Obj_Slider) responce.getData().get(0)).getCover())
                        .apply(options).placeholder(R.drawable.ic_placholder_large)
                        .into(imageBannerTop);
                imageBannerTop.setOnClickListener(v -> {
                    Obj_Slider slider = (Obj_Slider) responce.getData().get(0);
                    Global.IntentMain(contInst, slider.getFile().getType(), slider.getAction_type(), slider.getTarget(),
                            slider.getAction_uuid(), slider.getFile().getPath());
                });
                // The click listeners read the slide from responce on each click, so each banner
                // keeps using this response's data until a later response sets new listeners.
                if (responce.getData().size() > 1) {
                    imageBannerFooter.setVisibility(View.VISIBLE);
                    Glide.with(contInst)
                            .load(sharedPreference.get_file_url() + ((Obj_Slider) responce.getData().get(1)).getCover())
                            .apply(options).placeholder(R.drawable.ic_placholder_large)
                            .into(imageBannerFooter);
                    imageBannerFooter.setOnClickListener(v -> {
                        Obj_Slider slider = (Obj_Slider) responce.getData().get(1);
                        Global.IntentMain(contInst, slider.getFile().getType(), slider.getAction_type(), slider.getTarget(),
                                slider.getAction_uuid(), slider.getFile().getPath());
                    });
                } else {
                    imageBannerFooter.setVisibility(View.GONE);
                }
            } else {
                imageBannerTop.setVisibility(View.GONE);
                imageBannerFooter.setVisibility(View.GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is attached even for an empty list, and the section is hidden in that case.
     */
    @Override
    public void Responce_blog(Ser_Blogs responce) {
        try {
            changeCounter();
            layoutBlog.setVisibility(View.VISIBLE);
            removeItemOfReq(requestBlogs);
            list_blog = responce.getData();
            adapter_blogMain.setData(list_blog);
            recyclerBlog.setAdapter(adapter_blogMain);
            // Hiding after attaching means an empty blog response leaves no visible section but an
            // adapter in place.
            if (list_blog.size() == 0) {
                layoutBlog.setVisibility(View.GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Categories hide the section for an empty list and attach the adapter only when there is
     * data.
     */
    @Override
    public void Responce_category(Ser_Category responce) {
        try {
            changeCounter();
            layoutCategory.setVisibility(View.VISIBLE);
            removeItemOfReq(requestCategories);
            list_category = responce.getData();
            if (list_category.size() == 0) {
                layoutCategory.setVisibility(View.GONE);
            } else {
                adapter_category.setData(list_category);
                recyclerCategory.setAdapter(adapter_category);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gift products come from the list inside the response's data object; an empty list hides the
     * section.
     */
    @Override
    public void Responce_category_gift(Ser_Products_Single responce) {
        try {
            changeCounter();
            layoutCategoryGift.setVisibility(View.VISIBLE);
            removeItemOfReq(requestCategoryGift);
            // The gift and single-category handlers share the products response type and both read
            // data.getList().
            list_category_gift = responce.getData().getList();
            adapter_category_gift.setData(list_category_gift);
            recyclerCategoryGift.setAdapter(adapter_category_gift);
            if (list_category_gift.size() == 0) {
                layoutCategoryGift.setVisibility(View.GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the gift handler, for the package category configured in the sort settings.
     */
    @Override
    public void Responce_category_single(Ser_Products_Single responce) {
        try {
            changeCounter();
            layoutCategorySingle.setVisibility(View.VISIBLE);
            removeItemOfReq(requestCategorySingle);
            list_category_single = responce.getData().getList();
            adapter_category_single.setData(list_category_single);
            recyclerCategorySingle.setAdapter(adapter_category_single);
            if (list_category_single.size() == 0) {
                layoutCategorySingle.setVisibility(View.GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the response into a new list, so the adapter does not hold the response's own list.
     */
    @Override
    public void Responce_free_files(Ser_Trainings_Free responce) {
        try {
            changeCounter();
            layoutFreeFiles.setVisibility(View.VISIBLE);
            removeItemOfReq(requestFreeFiles);
            // A new list on each response replaces the earlier one rather than appending to it.
            list_free_files = new ArrayList<>();
            list_free_files.addAll(responce.getData());
            adapter_free_files.setData(list_free_files);
            recyclerFreeFiles.setAdapter(adapter_free_files);
            if (list_free_files.size() == 0) {
                layoutFreeFiles.setVisibility(View.GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the session and restarts Splash; NEW_TASK with CLEAR_TASK removes every activity of
     * the task, this one included.
     */
    @Override
    public void Responce_logout(Ser_Status_Change body) {
        try {
            sharedPreference.logoutUser();
            Intent i = new Intent(contInst, Splash.class);
            // The same flag pair is used by every logout path, so no old screen stays reachable
            // with the back button.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(i);
            Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shop products fill their strip, and an empty list hides the section after the adapter is
     * attached.
     */
    @Override
    public void Responce_shop_product(Ser_Trainings responce) {
        try {
            changeCounter();
            layoutShop.setVisibility(View.VISIBLE);
            removeItemOfReq(requestShopProducts);
            list_shop = responce.getData();
            adapter_shop.setData(list_shop);
            recyclerShop.setAdapter(adapter_shop);
            if (list_shop.size() == 0) {
                layoutShop.setVisibility(View.GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the slider from the first slider response of a batch. A later response while
     * listSlider is set only counts toward the batch; refreshPage nulls the field to allow a
     * rebuild. No slides hides the pager and its frame.
     */
    @Override
    public void Responce_slider(Ser_Sliders responce) {
        try {
            frameSlider.setVisibility(View.VISIBLE);
            changeCounter();
            removeItemOfReq(requestSliders);
            // The check keeps a second slider response in the same batch from rebuilding the pager
            // and resetting its position.
            if (listSlider == null) {
                listSlider = new ArrayList<>();
                listSlider = responce.getData();
                if (listSlider.size() == 0) {
                    pagerTop.setVisibility(View.GONE);
                    frameSlider.setVisibility(View.GONE);
                } else {
                    initSlider(listSlider);
                }
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the offers pager opened on a middle card; no offers hides the pager and both of its
     * containers.
     */
    @Override
    public void Responce_special_offer(Ser_Sliders responce) {
        try {
            changeCounter();
            layoutSpecialOffer.setVisibility(View.VISIBLE);
            removeItemOfReq(requestSpecialOffer);
            list_offers = responce.getData();
            if (list_offers.size() == 0) {
                pagerOffers.setVisibility(View.GONE);
                layoutBestOffers.setVisibility(View.GONE);
                layoutSpecialOffer.setVisibility(View.GONE);
            } else {
                adapterPager_offers.setData(list_offers);
                pagerOffers.setAdapter(adapterPager_offers);
                // More than two offers opens on index size / 2, so 5 gives 2 and 4 gives 2; one or
                // two open on the last, index 0 or 1.
                if (list_offers.size() > 2) {
                    pagerOffers.setCurrentItem(list_offers.size() / 2);
                } else {
                    pagerOffers.setCurrentItem(list_offers.size() - 1);
                }
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends tags to list_carets and attaches the adapter. There is no empty check and no
     * visibility change here; setConfig alone hides tags.
     */
    @Override
    public void Responce_tag(Ser_Carets responce) {
        try {
            changeCounter();
            // addAll relies on refreshPage clearing the list first, otherwise a refresh would show
            // each tag twice.
            list_carets.addAll(responce.getData());
            removeItemOfReq(requestHashtags);
            adapter_carets.setData(list_carets);
            recyclerTags.setAdapter(adapter_carets);
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Teachers hide their section for an empty list and attach the adapter only when there is
     * data.
     */
    @Override
    public void Responce_teacher(Ser_Teacher responce) {
        try {
            changeCounter();
            layoutTeachersList.setVisibility(View.VISIBLE);
            removeItemOfReq(requestTeachers);
            list_teachers = responce.getData();
            if (list_teachers.size() == 0) {
                layoutTeachersList.setVisibility(View.GONE);
            } else {
                adapter_teachers.setData(list_teachers);
                recyclerTeachers.setAdapter(adapter_teachers);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces list_train, so onResume can tell from a non-empty list that a first load happened
     * and refetch trains.
     */
    @Override
    public void Responce_training(Ser_Trainings responce) {
        try {
            changeCounter();
            layoutTraining.setVisibility(View.VISIBLE);
            removeItemOfReq(requestTrains);
            list_train = responce.getData();
            adapter_train.setData(list_train);
            recyclerTrain.setAdapter(adapter_train);
            if (list_train.size() == 0) {
                layoutTraining.setVisibility(View.GONE);
            }
            allItemsDone();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the session on the server and locally, then restarts Splash in a fresh task and
     * finishes this screen. blockDevice also reaches it after wiping local data.
     */
    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        // The server request goes out before the local session is cleared, so it still carries the
        // current uuid and token.
        mainPresenter.Logout(sharedPreference.get_uuid(),
                sharedPreference.get_api_token(),
                Global.getDeviceId(contInst),Global.getMacAddr(),0);
        sharedPreference.logoutUser();
        startActivity(new Intent(contInst, Splash.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /**
     * Reorders the home sections from the sort config. It walks layoutBase's children, tags each
     * recognised view with its config's sort order and status, removes every child, sorts
     * ascending and re-adds only status 1. For story sort 1, slider sort 0 and ads status 0 the
     * result is slider then story, with ads gone. A later call sees only the views kept last time,
     * so it can reorder them but not bring back one removed before.
     */
    public void SortLayout(List<Obj_SortConfigs> data) {
        // Convert Sort API to view
        ArrayList<SortViewData> sortTypeArrayListAll = new ArrayList();

        // Views whose id maps to no sort type are never collected, so they are dropped when the
        // children are removed.
        for (int i = 0; i < layoutBase.getChildCount(); i++) {
            int id = layoutBase.getChildAt(i).getId();
            if (id == R.id.layout_stories) {
                insertViewSortConfig(data, i, SORT_TYPE.SORT_TYPE_story, sortTypeArrayListAll);
            } else if (id == R.id.layout_slider) {
                insertViewSortConfig(data, i, SORT_TYPE.SORT_TYPE_slider, sortTypeArrayListAll);
            } else {
                int sort = -1;
                if (id == R.id.layout_ads) {
                    sort = SORT_TYPE.SORT_TYPE_ad;
                } else if (id == R.id.layout_banner_top) {
                    sort = SORT_TYPE.SORT_TYPE_first_banner;
                } else if (id == R.id.layout_banner_bottom) {
                    sort = SORT_TYPE.SORT_TYPE_second_banner;
                } else if (id == R.id.layout_channel_forume) {
                    sort = SORT_TYPE.SORT_TYPE_profile;
                } else if (id == R.id.layout_trinings) {
                    sort = SORT_TYPE.SORT_TYPE_training;
                } else if (id == R.id.layout_special_offer) {
                    sort = SORT_TYPE.SORT_TYPE_specialOffer;
                } else if (id == R.id.layout_category) {
                    sort = SORT_TYPE.SORT_TYPE_category;
                } else if (id == R.id.layout_teachers) {
                    sort = SORT_TYPE.SORT_TYPE_teachers;
                } else if (id == R.id.layout_shop_product) {
                    sort = SORT_TYPE.SORT_TYPE_shopProduct;
                } else if (id == R.id.layout_hashtag) {
                    sort = SORT_TYPE.SORT_TYPE_hashtag;
                } else if (id == R.id.layout_blogs) {
                    sort = SORT_TYPE.SORT_TYPE_blog;
                } else if (id == R.id.layout_btn) {
                    sort = SORT_TYPE.SORT_TYPE_other;
                } else if (id == R.id.layout_free_files) {
                    sort = SORT_TYPE.SORT_TYPE_freeFile;
                } else if (id == R.id.layout_category_single) {
                    sort = SORT_TYPE.SORT_TYPE_category_single;
                } else if (id == R.id.layout_category_gift) {
                    sort = SORT_TYPE.SORT_TYPE_category_gift;
                }

                if (sort != -1) {
                    insertViewSortConfig(data, i, sort, sortTypeArrayListAll);
                }
            }
        }

        // The collected SortViewData items still hold the detached views, which keeps them
        // available for the re-add below.
        layoutBase.removeAllViews();
        // Collections.sort is stable, so sections with equal sort values keep their original
        // layout order.
        Collections.sort(sortTypeArrayListAll, (o1, o2) -> Integer.compare(o1.sort, o2.sort));

        Log.i("SortLayout", sortTypeArrayListAll.toString());
        for (int i = 0; i < sortTypeArrayListAll.size(); i++) {
            // Views with any status other than 1 are left detached.
            if (sortTypeArrayListAll.get(i).status == 1) {
                layoutBase.addView(sortTypeArrayListAll.get(i).layout);
            }
        }
    }

    /**
     * Picks the snackbar after a handler has updated requested. Keys left with the batch complete
     * (counter == totalItems) shows retry; keys left with callbacks outstanding keeps loading and
     * returns early; no keys left clears both. The spinner stops except in the early return. With
     * 3 requests, one failed, the final success leaves 1 key at counter 3 of 3, so retry shows.
     */
    public void allItemsDone() {

        if (requested.size() != 0){
            if (counter == totalItems) {
                removeLoading();
                showRetry();

            } else {
                showLoading();
                removeRetry();
                return;
            }
        } else {
            removeLoading();
            removeRetry();

        }
        stopRefreshing();
    }

    /**
     * Wraps the base context so views inflated by this activity pass through ViewPump's inflation
     * interceptors.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Wipes local traces after the server reports the device removed. It deletes the downloaded
     * file folders, or asks for storage permission first, empties five local tables, then logs out
     * through SetLogOut. The toast at the end shows even when an earlier step threw.
     */
    @Override
    public void blockDevice() {
        try {
            // When storage permission is still missing, Permission only raises the prompt and no
            // folder is deleted on this call.
            Permission();
            dbAdapter.open();
            dbAdapter.DELETE_ALL_DATA_TABLE("files");
            dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
            dbAdapter.DELETE_ALL_DATA_TABLE("story");
            dbAdapter.DELETE_ALL_DATA_TABLE("channel");
            dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
            dbAdapter.close();
            SetLogOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(contInst, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same wipe as blockDevice, but the session is ended from the blocked-account dialog instead
     * of straight away.
     */
    @Override
    public void blockUser(){
        try {
            Permission();
            dbAdapter.open();
            dbAdapter.DELETE_ALL_DATA_TABLE("files");
            dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
            dbAdapter.DELETE_ALL_DATA_TABLE("story");
            dbAdapter.DELETE_ALL_DATA_TABLE("channel");
            dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
            dbAdapter.close();
            showdialogSingle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts one callback of the current batch. At counter == totalItems the loading bar goes. A
     * success handler calls this before removing its own key, so 0 or 1 keys left means nothing
     * else failed and retry is hidden, while more means another key is still listed. With 4
     * requests, one failed, a final success leaves 2 keys and shows retry; failure handlers call
     * showRetry themselves afterwards.
     */
    public void changeCounter() {
        counter++;
        Log.e("counter => ", String.valueOf(counter));
        Log.e("req size => ", String.valueOf(requested.size()));
        Log.e("total items =>", String.valueOf(totalItems));
        if (counter == totalItems) {
            for (int i = 0; i < requested.size(); i++){
                Log.e("methods => ", requested.get(i));
            }
            int methods_fails = requested.size();
            removeLoading();
            // A lone failure that arrives last leaves one key and hides retry here, but its
            // failure handler then calls showRetry.
            if (methods_fails <= 1){
                removeRetry();
            }else {
                showRetry();
            }
            stopRefreshing();
        }
    }

    /**
     * Guests go to login; logged-in users get one of two profile screens, chosen by the same rule
     * as in OnclickListener.
     */
    public void clickImg(){

        Intent intent;
        if(!sharedPreference.isLoggedIn()){
             intent = new Intent(contInst,Act_Login.class);
        }else {

            // Depends on the config list having at least ten entries; the entry at index 9 must be
            // type 10 with status 1 for the discussion profile.
            if (configs.get(9).getType()==10
                    && configs.get(9).getStatus()==1){
                intent = new Intent(contInst, Act_Profile_with_fragment.class);
            }else {
                intent = new Intent(contInst, Act_Profile_with_fragment_no_discuss.class);
            }
        }
        startActivity(intent);
    }

    /**
     * Linear search comparing uuids; an item with a null uuid throws NullPointerException.
     */
    public boolean contains(List<Obj_Story> list, String uuid) {
        for (Obj_Story item : list) {
            if (item.getUuid().equals(uuid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recursively deletes a folder's contents and then the folder, returning whether the final
     * delete succeeded; a missing path gives false. If listFiles returns null, as for a plain file
     * or an unreadable folder, the exception is printed and the final delete is still attempted.
     */
    public boolean deleteDirectory(File path) {
        try {
            if (path.exists()) {
                File[] files = path.listFiles();
                for (int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteDirectory(files[i]);
                    } else {
                        files[i].delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (path.delete());
    }

    /**
     * Maps a product type to its detail screen: training, course, category or all_train. Any other
     * text keeps the training screen, and a null type throws.
     */
    public Intent getIntentByTypeProduct(String type) {
        Intent intent = new Intent(contInst, Act_Training_Single.class);
        if (type.equals("training")) {
            intent = new Intent(contInst, Act_Training_Single.class);
        } else if (type.equals("course")) {
            intent = new Intent(contInst, Act_Course_Single_New.class);
        } else if (type.equals("category")) {
            intent = new Intent(contInst, Act_Category_Single.class);
        } else if (type.equals("all_train")) {
            intent = new Intent(contInst, Act_List_All_Train.class);
        }
        return intent;
    }

    /**
     * Starts a load batch from a sort config. It reorders the layout, stores the file, chat and
     * version values, and opens the forced update dialog for a required version above 33. With a
     * connection it fires getDataHome plus every enabled section request, records each key and
     * sets totalItems. Offline it hides the page and shows a snackbar that calls initi again. Any
     * exception shows the retry-splash view.
     */
    public void initi(Ser_SortConfigs responce_SortConfigs) {
        try {
            List<View> convertSortToView = new ArrayList();
            // SortLayout below runs before any request, so sections are ordered and filtered
            // before data fills them.
            List<Obj_SortConfigs> sort_items = responce_SortConfigs.getSort_config();
            // Convert Sort API to view
            SortLayout(sort_items);
            if (responce_SortConfigs.getSettings().getGeneral().getFile_url().equals("http://academy.example/")) {

            }
            // Stored before requests fire, since image URLs in every strip and banner are built
            // from the file URL.
            sharedPreference.set_file_url(responce_SortConfigs.getSettings().getGeneral().getFile_url());
            sharedPreference.set_Ray_Chat_Url(responce_SortConfigs.getSettings().getGeneral().getRaychat_link());
            sharedPreference.setVERSION_TEXT(responce_SortConfigs.getSettings().getGeneral().getVersion_text_android());
            link_app = responce_SortConfigs.getSettings().getGeneral().getNew_app_url();
            server_version_android = responce_SortConfigs.getSettings().getGeneral().getVersion_android();
            server_optional_version_android = responce_SortConfigs.getSettings().getGeneral().getOptional_version_android();
            // The text view is guarded separately so a missing view does not stop the rest of
            // initi.
            try {
                if (textVersionOptional!=null)
                    textVersionOptional.setText("نسخه جدید ("+server_optional_version_android+") منتشر شد...");
            }catch (Exception e){

            }
            // Same rule as the drawer description: update available when the status is 1 and the
            // optional version parses above 33. A non-numeric version throws into the outer catch
            // and shows the retry-splash view.
            if (sharedPreference.getSortConfigs().getSettings().getGeneral().getUpdate_status_android()==1 && Integer.valueOf(server_optional_version_android) > 33){
                textUpdateDrawer.setText(getString(R.string.new_update_drawer));
            }else {
                textUpdateDrawer.setText(getString(R.string.up_to_date_drawer));
            }
            // The drawer shows the fixed app version text, with a suffix chosen by
            // Global.cafebazaar.
            textVersionAppDrawer.setText("V 1.2.1_b 33 " + ("product".equals(Global.cafebazaar) ? "cb" : ""));

            // Check Version Update
            if (Integer.valueOf(server_version_android) > 33) {
                update_msg = responce_SortConfigs.getSettings().getGeneral().getUpdate_msg();
                // A required version above 33 opens Dialog_NewVersion in force mode; initi carries
                // on and still fires the requests below.
                Intent intent = new Intent(contInst, Dialog_NewVersion.class);
                intent.putExtra("link_app" ,link_app);
                intent.putExtra("version_app" , server_version_android);
                intent.putExtra("update_msg", update_msg);
                intent.putExtra("type", "force");
                startActivity(intent);
            }

            // Without a connection no request fires and totalItems keeps its earlier value.
            if (Global.NetworkConnection(contInst)) {

                // The home request always fires with a connection and its key is the first one
                // added.
                mainPresenter.getDataHome(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                        Global.getDeviceId(contInst), getDeviceName(), 0, device_version, last_update,Global.refreshedToken,
                        33,Global.getMacAddr());
                requested.add(requestDataHome);

                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_slider) == 1) {
                    mainPresenter.getSliders();
                    requested.add(requestSliders);
                }

                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_training) == 1) {
                    mainPresenter.getTrains();
                    requested.add(requestTrains);
                }

                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_category_single) == 1) {
                    mainPresenter.getCatregorySingle(sharedPreference.get_api_token(),sharedPreference.get_uuid(),sharedPreference.getSortConfigs().getSettings().getGeneral().getPackage_category_uuid());
                    requested.add(requestCategorySingle);
                }

                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_category_gift) == 1) {
                    // The gift request needs a gift category in the cached config; without one its
                    // key is not added and the batch is smaller.
                    if (sharedPreference.getSortConfigs().getStatic_uuids().getGiftCategory()!=null)
                    {   mainPresenter.getCatregoryGift(sharedPreference.get_api_token(),sharedPreference.get_uuid(),sharedPreference.getSortConfigs().getStatic_uuids().getGiftCategory().getUuid());
                        requested.add(requestCategoryGift);
                    }
                }

                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_first_banner) == 1) {
                    mainPresenter.getBanner();
                    requested.add(requestBanner);
                }

                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_specialOffer) == 1) {
                    mainPresenter.getSpecialOffer();
                    requested.add(requestSpecialOffer);
                }

                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_category) == 1) {
                    mainPresenter.getCategories();
                    requested.add(requestCategories);
                }

                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_freeFile) == 1) {
                    mainPresenter.getFreeFiles();
                    requested.add(requestFreeFiles);
                }

                // Config-gated sections need both the feature switch (status 1) and the sort entry
                // (status 1). A config type listed twice would fire its request twice and count it
                // twice in totalItems.
                for (int i = 0; i < configs.size(); i++) {
                    switch (configs.get(i).getType()) {
                        case 1:
                            if (configs.get(i).getStatus() == 1) {
                                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_hashtag) == 1) {
                                    mainPresenter.getHashtags();
                                    requested.add(requestHashtags);
                                }
                            }
                            break;
                        case 2:
                            if (configs.get(i).getStatus() == 1) {
                                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_teachers) == 1) {
                                    mainPresenter.getTeachers();
                                    requested.add(requestTeachers);
                                }
                            }
                            break;
                        case 7:
                            if (configs.get(i).getStatus() == 1) {
                                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_story) == 1) {
                                    mainPresenter.getStories();
                                    requested.add(requestStories);
                                }
                            }
                            break;
                        case 8:
                            if (configs.get(i).getStatus() == 1) {
                                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_ad) == 1) {
                                    mainPresenter.getAd();
                                    requested.add(requestAd);
                                }
                            }
                            break;
                        case 11:
                            if (configs.get(i).getStatus()==1) {
                                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_shopProduct) == 1) {
                                    mainPresenter.getShopProducts();
                                    requested.add(requestShopProducts);
                                }
                            }
                            break;
                        case 23:
                            if (configs.get(i).getStatus()==1) {
                                if (checkTypeSortStatus(sort_items, SORT_TYPE.SORT_TYPE_blog) == 1) {
                                    mainPresenter.getBlogs();
                                    requested.add(requestBlogs);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
                // totalItems is set only after all keys are added, so the batch size equals the
                // number of requests fired.
                totalItems = requested.size();
                Log.e("totalItems => ", String.valueOf(totalItems));
            } else {
                // Offline path: the page is hidden and a custom indefinite snackbar is built from
                // scratch on every offline call.
                scrollMain.setVisibility(View.GONE);
                Snackbar snackbar = Snackbar.make(layoutMain, "", Snackbar.LENGTH_INDEFINITE);
                Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
                TextView tv = layout.findViewById(com.google.android.material.R.id.snackbar_text);
                tv.setVisibility(View.INVISIBLE);
                final LayoutInflater inflater = LayoutInflater.from(this);
                View snackView = inflater.inflate(R.layout.layout_costume_snckbar_no_internet, null);
                TextView btn_try_connection = snackView.findViewById(R.id.tvAll_tryconnection);
                // Tapping retry reruns initi with the cached config, which re-sorts layoutBase
                // and, if the connection is back, fires the batch; the snackbar is then dismissed.
                btn_try_connection.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        initi(sharedPreference.getSortConfigs());
                        snackbar.dismiss();
                    }
                });
                layout.setPadding(0, 0, 0, 0);
                layout.addView(snackView, 0);
                snackbar.show();
            }
        } catch (Exception e) {
            // Any exception in initi shows the full retry view, whose button restarts Splash.
            viewRetrySplash.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }
    }

    /**
     * Shows the unread count with the scale animation for a positive value and hides the badge for
     * zero or less.
     */
    @SuppressLint("SetTextI18n")
    public void initiCountMessage(int throughOutCountMessage) {
        if (throughOutCountMessage > 0){
            layoutCountPm.setVisibility(View.VISIBLE);
            Animation animation1 = AnimationUtils.loadAnimation(contInst ,R.anim.anim_scale);
            layoutCountPm.startAnimation(animation1);
            textPmCount.setText("" + throughOutCountMessage);
        }else {
            layoutCountPm.setVisibility(View.GONE);
        }

    }

    /**
     * Closes the drawer on the END side, the side given to GravityCompat.
     */
    public void ivCloseDrawer(){
        drawerLayout.closeDrawer(GravityCompat.END);
    }

    /**
     * Search opens without a login check.
     */
    public void ivSearch(){
        Intent intent = new Intent(contInst, Act_Search.class);
        contInst.startActivity(intent);
    }

    /**
     * Guests get the login prompt; logged-in users have the badge hidden and its animation cleared
     * before the inbox opens.
     */
    public void ivmsg(){
        if(!sharedPreference.isLoggedIn()){
         showdialogin();
        }else {
            layoutCountPm.clearAnimation();
            layoutCountPm.setVisibility(View.GONE);
            Intent intent = new Intent(contInst, Act_Message.class);
            contInst.startActivity(intent);
        }
    }

    /**
     * Hides the optional-update banner for this instance only; nothing is stored, so the next home
     * response can show it again.
     */
    public void later_update_optional() {
        try {
            layoutNewVersion.setVisibility(View.GONE);
        } catch (Exception ignored) {

        }
    }

    /**
     * The drawer's update row uses the same check as the drawer menu entry.
     */
    public void llUpdateDrawer() {
        new_version();
    }

    /**
     * Opens the update dialog in optional mode, without a type extra, when the status is 1 and the
     * optional version parses above 33; otherwise it shows an up-to-date toast. A non-numeric
     * version throws here.
     */
    public void new_version() {
        if (sharedPreference.getSortConfigs().getSettings().getGeneral().getUpdate_status_android()==1 && Integer.valueOf(server_optional_version_android) > 33){
            Intent intent = new Intent(contInst, Dialog_NewVersion.class);
            intent.putExtra("update_msg", update_msg);
            intent.putExtra("link_app", link_app);
            intent.putExtra("version_app", server_version_android);
            contInst.startActivity(intent);
        } else {
            Toast.makeText(contInst, "" + getResources().getString(R.string.up_to_date_drawer), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Back closes an open drawer first. Outside the drawer, the first press arms backPressedOnce
     * for 2000 ms and the second press in that window exits.
     */
    @Override
    public void onBackPressed() {
        // The drawer is checked and closed on the RIGHT side, the same side onClickNavigationIcon
        // opens.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }
            backPressedOnce = true;
            Toast.makeText(this, "برای خروج دکمه بازگشت را دوباره بزنید.", Toast.LENGTH_SHORT).show();
            // Posted on lifecycleHandler so onDestroy can drop the reset together with the other
            // pending callbacks.
            lifecycleHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * The drawer is locked closed in onCreate, which blocks swipe gestures; openDrawer here still
     * opens it, because the lock mode governs user gestures.
     */
    public void onClickNavigationIcon(View v) {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            drawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * Order matters here. Views are bound first and preferences, presenter and configs are set up
     * before any use. Snackbars exist before initi can show or hide them. initi runs before the
     * drawer, which reads the version it stores; setConfig runs after the drawer, which it edits;
     * skeletons come before the real adapters that responses fill.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        // Binding comes first because every later step reads the view fields.
        _bindViews();

        // Context
        contInst = this;
        // Resets the story-watched flag, so onResume reloads watched state only after a story is
        // viewed in this session.
        sharedPreference = new ClsSharedPreference(this);
        sharedPreference.set_Story_watch(false);
        // Clears the cache kept by Global before anything loads.
        Global.clearCache(contInst);


        number_aln = new Number_Formater_Aln();
        //Server
        ((Global) getApplication()).getGitHubComponent().inject_first_page(this);
        // apiInterface is not assigned anywhere in this class, so the injection call just above
        // must fill it before MainPresenter receives it.
        mainPresenter = new MainPresenter(apiInterface, this , this , sharedPreference);
        // configs must be loaded before initi, setConfig, the drawer and the button wiring, which
        // all index into it.
        configs = Splash.GetConfigs(contInst);
        try {
            // Subscribes to a fixed push topic; exceptions from messaging setup are printed and do
            // not stop onCreate.
            FirebaseMessaging.getInstance().subscribeToTopic("dehkadecakehome");

            // The listener runs on the main thread after onCreate returns, so the getDataHome call
            // made by initi below sends whatever Global.refreshedToken held before. Once the token
            // arrives it is stored and, for a logged-in user, sent to the server.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String token = task.getResult();
                    if (token != null) {
                        Global.refreshedToken = token;
                        if (sharedPreference.isLoggedIn()) {
                            mainPresenter.Send_PushToken(sharedPreference.get_api_token(),
                                    sharedPreference.get_uuid(),
                                    Global.refreshedToken,
                                    Global.getDeviceId(contInst),
                                    Global.getMacAddr(),
                                    0);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Locking the drawer closed blocks edge swipes; only the navigation icon opens it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Starts from the channel screen's static count until the home response replaces it.
        channelNewItemCount = Act_List_All_Channel.newPostCount;
        // Either extra being non-null makes Responce open the link.
        value_link = getIntent().getStringExtra("value_link");
        type_link = getIntent().getStringExtra("type_link");

        // DataBases
        dbAdapter = new DbAdapter(contInst);
        // The avatar loads from cached preferences before any network result, prefixed with the
        // stored file URL.
        if (sharedPreference.getPhotoProfile()!=null && !sharedPreference.getPhotoProfile().equals("")){
            Glide.with(contInst).load(sharedPreference.get_file_url() + sharedPreference.getPhotoProfile()).circleCrop().dontAnimate()
                    .placeholder(R.drawable.ic_user_placeholder)
                    .into(imageUser);
        }
        // Builds one JSON object per stored channel; for two channels last_update becomes text
        // like [{"channel_uuid":"u1","updated_at":"t1"},{"channel_uuid":"u2","updated_at":"t2"}].
        dbAdapter.open();
        List<Ser_Single_Channel> list_channel_total = new ArrayList<>();
        String last_time_get = null;
        list_channel_total = dbAdapter.SELECT_List_CHANNEL();
        if (list_channel_total.size() > 0){
            JSONObject jsonObject_update;
            for (int i =0; i < list_channel_total.size();i++) {
                jsonObject_update = new JSONObject();
                try {
                    jsonObject_update.put("channel_uuid", list_channel_total.get(i).getUuid());
                    jsonObject_update.put("updated_at", list_channel_total.get(i).getLast_update_message());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray_update.put(jsonObject_update);
            }
            // A failed put is printed and the partly filled object is still added to the array.
            last_time_get =jsonArray_update.toString();
        }
        // Stays null when no channel rows exist, and getDataHome then receives null.
        last_update = last_time_get;
        dbAdapter.close();

        // Setup Views
        setSize();
        // Both snackbars must exist before initi, because showLoading, removeLoading and
        // removeRetry dereference them.
        setUpSnckBarLoading();
        setUpSnckBarRetry();
        // Starts the first batch from the cached sort config before the drawer exists.
        initi(sharedPreference.getSortConfigs());
        // Reads server_optional_version_android, which initi has just stored.
        setUpNavigationDrawer();
        // Removes drawer entries and hides strips for disabled features, so it must follow the
        // drawer build.
        setConfig();
        // Skeleton adapters show until each response attaches its real adapter.
        Datafake();
        // Sets the layout managers under the skeleton adapters and creates the real adapters
        // responses will fill.
        create_adapter();
        try {
            // Pull-to-refresh reruns the whole batch through refreshPage.
            swipeRefresh.setOnRefreshListener(() -> {
                refreshPage();
            });
            swipeRefresh.setColorSchemeResources(R.color.blue_2f80ed, R.color.red_fd5759);
        }catch (Exception ignored){

        }

        // The provider is created on this first pass with the injected API interface.
        if (providerSetPercent == null){
            providerSetPercent = new ProviderSetPercent(contInst, apiInterface);
        } else {
            providerSetPercent.reqSetPercent();
        }
        // The explanation dialog appears once, and only where storage permission applies.
        if (!sharedPreference.getSeenPermission() && !Global.checkNotNeedPermissionStorage()){
            showPermissionDialog();
        }

    }

    /**
     * Cancels posted work, detaches the presenter and dismisses visible snackbars before the
     * activity is torn down.
     */
    @Override
    public final void onDestroy() {
        // Runs first, so no slider step or back-press reset can fire during teardown.
        clearPendingCallbacks();
        if (mainPresenter != null) {
            mainPresenter.onDestroy();
        }
        if (snackbarLoading != null && snackbarLoading.isShown()) {
            snackbarLoading.dismiss();
        }
        if (snackbarRetry != null && snackbarRetry.isShown()) {
            snackbarRetry.dismiss();
        }
        super.onDestroy();
    }

    /**
     * A failed home request counts toward the batch and hides the channel and forum row, but does
     * not show retry itself; its key stays in requested, so changeCounter or a later handler can
     * still show retry.
     */
    @Override
    public void onFailure(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutChannelForum.setVisibility(View.GONE);
    }

    /**
     * Sort config failures do not touch counter, because initi never adds a sort-config key.
     */
    @Override
    public void onFailure_SortConfigs(String t) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    /**
     * Like every section failure below: count the callback, keep the key for the retry bar, hide
     * the section and show retry.
     */
    @Override
    public void onFailure_Stories(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        showRetry();
        layoutStory.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_ad(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        recyclerAds.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_banner(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        showRetry();
        imageBannerFooter.setVisibility(View.GONE);
        imageBannerTop.setVisibility(View.GONE);
    }

    @Override
    public void onFailure_blog(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutBlog.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_category(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutCategory.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_category_gift(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutCategoryGift.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_category_single(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutCategorySingle.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_free_files(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutFreeFiles.setVisibility(View.GONE);
        showRetry();
    }

    /**
     * The local session is cleared even when the logout request fails, so the user is always
     * logged out locally.
     */
    @Override
    public void onFailure_logout(String t) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_shop_product(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutShop.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_slider(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        frameSlider.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_special_offer(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutSpecialOffer.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_tag(String t) {
        changeCounter();
        showRetry();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_teacher(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutTeachersList.setVisibility(View.GONE);
        showRetry();
    }

    @Override
    public void onFailure_training(String t) {
        changeCounter();
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        layoutTraining.setVisibility(View.GONE);
        showRetry();
    }

    /**
     * Returns true without acting; drawer rows go through the RecyclerView adapter and
     * OnclickListener instead.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        return true;
    }

    /**
     * Toasts the result of storage prompts. Codes 1 and 3 look at grantResults[0]; code 2 does
     * nothing. The combined prompt from getAllPermissions also uses code 1 and lands in the write
     * branch.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Also receives the combined prompt, where grantResults[0] is the write storage entry,
            // the first in that request.
            case PERMISSION_WRITE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی به نوشتن بر روی کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;

            // Record-audio results need no message here.
            case PERMISSION_RECORD_REQUEST_CODE:
                break;

            case PERMISSION_READ_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(contInst, "دسترسی ثبت شد", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(contInst, "دسترسی به خواندن محتوا از کارت حافظه برای برنامه نیاز است", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Refreshes state that other screens may have changed: trains, drawer name and phone, wallet
     * text, unread counts, avatars, and story watched flags when a story was viewed. A first
     * resume right after onCreate skips the train refetch because list_train is still empty.
     */
    @Override
    public final void onResume() {
     super.onResume();

        // Trains refetch only after a first load filled list_train and while the training section
        // is enabled. The key is added to requested, but totalItems is not changed here.
        if (!list_train.isEmpty() && checkTypeSortStatus(sharedPreference.getSortConfigs().getSort_config(), SORT_TYPE.SORT_TYPE_training) == 1) {
            mainPresenter.getTrains();
            requested.add(requestTrains);
        }

        // Called on each resume for both library objects, after any quiz or dictionary session
        // started from this screen.
        appQuiz.initStopKoin();
        appDictionary.initStopKoin();

        try {
            adapter_navigation_drawer.notifyDataSetChanged();

            if (sharedPreference.isLoggedIn()) {
                textUserName.setText(sharedPreference.getName() + " " + sharedPreference.getFamily());
                // String.replace is literal, so only the exact three characters "98*" become "0".
                textMobile.setText(sharedPreference.get_phone().replace("98*" , "0"));
            } else {
                textUserName.setText("کاربر مهمان");
            }

            if (sharedPreference.isLoggedIn()) {
                // The wallet sub item is found by position as in Responce; the title check guards
                // against a different group layout.
                Obj_Navigation_Drawer_Item m_item = (Obj_Navigation_Drawer_Item) adapter_navigation_drawer.getData().get(0);
                Obj_SubItem_NavigationDrawer sub_item = (Obj_SubItem_NavigationDrawer) m_item.getSubItems().get(1);
                if (sub_item.getTitle().equals("شارژ کیف پول")) {
                    sub_item.setContent("(" + number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " تومان )");
                    adapter_navigation_drawer.notifyDataSetChanged();
                }
            }

            if (sharedPreference.isLoggedIn()) {
                // The stored count from the last home response decides the badge; a zero count
                // leaves the badge as it is.
                int messageCnt = sharedPreference.getMessageCount();
                if (messageCnt > 0) {
                    initiCountMessage(messageCnt);
                }

                // Only the first inbox item found is updated
                outer:
                for (int i = 0; i < adapter_navigation_drawer.getData().size(); i++) {
                    Obj_Navigation_Drawer_Item drawer_item = (Obj_Navigation_Drawer_Item) adapter_navigation_drawer.getData().get(i);
                    for (int j = 0; j < drawer_item.getSubItems().size(); j++) {

                        if (((Obj_SubItem_NavigationDrawer) drawer_item.getSubItems().get(j)).getTitle().equals("صندوق پیام")) {

                            ((Obj_SubItem_NavigationDrawer) drawer_item.getSubItems().get(j)).setContent("" + messageCnt);
                            adapter_navigation_drawer.notifyDataSetChanged();
                            break outer;
                        }
                    }
                }
            }

            if (sharedPreference.isLoggedIn()) {
                if (sharedPreference.getPhotoProfile() != null && !sharedPreference.getPhotoProfile().equals("")) {
                    Glide.with(contInst).load(sharedPreference.get_file_url() + sharedPreference.getPhotoProfile()).circleCrop().dontAnimate()
                            .placeholder(R.drawable.ic_user_placeholder)
                            .into(imageUser);
                    Glide.with(contInst).load(sharedPreference.get_file_url() + sharedPreference.getPhotoProfile()).circleCrop().dontAnimate()
                            .placeholder(R.drawable.ic_user_placeholder)
                            .into(imageProfile);

                }
            }

            // When another screen set the watched flag, the flag is cleared and the not-watched
            // list is re-read so the strip's watched marks update.
            if (sharedPreference.get_story_watch()) {
                sharedPreference.set_Story_watch(false);
                dbAdapter.open();
                if (obj_story_files.size() > 0) {
                    obj_story_files.clear();
                }
                obj_story_files = dbAdapter.SELECT_List_Story_not_watch();
                adapter_story.setNew_notwatch(obj_story_files);
                dbAdapter.close();
                adapter_story.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Same bookkeeping as onFailure for a server error on the home request, with a different
     * message and no retry bar.
     */
    @Override
    public void onServerFailure(Ser_First_Page responce) {
        changeCounter();
        layoutChannelForum.setVisibility(View.GONE);
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Not counted, for the same reason as onFailure_SortConfigs.
     */
    @Override
    public void onServerFailure_SortConfigs(Ser_SortConfigs responce) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_Stories(Ser_Stories responce) {
        changeCounter();
        showRetry();
        layoutStory.setVisibility(View.GONE);
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_ad(Ser_Sliders responce) {
        changeCounter();
        showRetry();
        recyclerAds.setVisibility(View.GONE);
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_banner(Ser_Sliders responce) {
        changeCounter();
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        imageBannerFooter.setVisibility(View.GONE);
        imageBannerTop.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure_blog(Ser_Blogs responce) {
        changeCounter();
        layoutBlog.setVisibility(View.GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_category(Ser_Category responce) {
        changeCounter();
        layoutCategory.setVisibility(View.GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_category_gift(Ser_Products_Single responce) {
        changeCounter();
        layoutCategoryGift.setVisibility(View.GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_category_single(Ser_Products_Single responce) {
        changeCounter();
        layoutCategorySingle.setVisibility(View.GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_free_files(Ser_Trainings_Free responce) {
        changeCounter();
        layoutFreeFiles.setVisibility(View.GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * As with the other logout outcomes, the session is cleared and Splash restarts.
     */
    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_shop_product(Ser_Trainings responce) {
        changeCounter();
        layoutShop.setVisibility(View.GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_slider(Ser_Sliders responce) {
        changeCounter();
        showRetry();
        frameSlider.setVisibility(View.GONE);
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_special_offer(Ser_Sliders responce) {
        changeCounter();
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        layoutSpecialOffer.setVisibility(View.GONE);
    }

    @Override
    public void onServerFailure_tag(Ser_Carets responce) {
        changeCounter();
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_teacher(Ser_Teacher responce) {
        changeCounter();
        layoutTeachersList.setVisibility(View.GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_training(Ser_Trainings responce) {
        changeCounter();
        layoutTraining.setVisibility(View.GONE);
        showRetry();
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * Clearing loadingOn makes the next showLoading build a fresh bar rather than reshowing this
     * one while it may still be sliding out.
     */
    public void removeLoading() {
        loadingOn = false;
        snackbarLoading.dismiss();
    }

    /**
     * Clearing retryOn likewise makes the next showRetry build a fresh retry bar.
     */
    public void removeRetry() {
        retryOn = false;
        snackbarRetry.dismiss();
    }

    /**
     * Presenter hook at the end of a wait: the page becomes visible and retry is hidden, while the
     * loading bar is left to the batch logic.
     */
    @Override
    public void removeWait() {
        scrollMain.setVisibility(View.VISIBLE);
        removeRetry();
    }

    /**
     * Each removeWait hook only restores its own section's visibility; the empty ones change
     * nothing.
     */
    @Override
    public void removeWait_Stories() {
        layoutStory.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_ad() {
        recyclerAds.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_banner() {
        imageBannerFooter.setVisibility(View.VISIBLE);
        imageBannerTop.setVisibility(View.VISIBLE);

    }

    @Override
    public void removeWait_blog() {
    }

    @Override
    public void removeWait_category() {
        layoutCategory.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_category_gift() {
        layoutCategoryGift.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_category_single() {
        layoutCategorySingle.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_free_files() {
        layoutFreeFiles.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void removeWait_shop_product() {
        layoutShop.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_slider() {
        frameSlider.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_special_offer() {
        layoutSpecialOffer.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_tag() {
    }

    @Override
    public void removeWait_teacher() {
        layoutTeachersList.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_training() {
        layoutTraining.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a forward-looping auto step over size pages: the last index wraps to 0, otherwise it
     * advances by one, reposting every 5 s. With size 3 the pages run 0, 1, 2, 0. It always
     * installs a new handler.
     */
    public void runnable(int size) {
        handler = new Handler(Looper.getMainLooper());
        animateViewPager = () -> {
            if (!stopSliding) {
                if (pagerTop.getCurrentItem() == size - 1) {
                    pagerTop.setCurrentItem(0);
                } else {
                    pagerTop.setCurrentItem(pagerTop.getCurrentItem() + 1, true);
                }
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        };
    }

    /**
     * Builds the step used by the infinite slider. It first removes any queued step of the old
     * runnable, reuses or creates handler, then defines a step that moves to the previous position
     * with animation and reposts itself 5 s later. Callers post the first step themselves.
     */
    public void runnableInfinite() {
        if (handler != null && animateViewPager != null) {
            handler.removeCallbacks(animateViewPager);
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        animateViewPager = () -> {
            if (!stopSliding) {
                pagerTop.setCurrentItem(pagerTop.getCurrentItem() - 1, true);
                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
            }
        };
    }

    /**
     * Sends the push token only with a connection and a logged-in user; otherwise it does nothing.
     */
    public void setPushToken() {
        if (Global.NetworkConnection(contInst)) {
            if (sharedPreference.isLoggedIn()) {
                mainPresenter.Send_PushToken(sharedPreference.get_api_token(), sharedPreference.get_uuid(), Global.refreshedToken,
                        Global.getDeviceId(contInst),Global.getMacAddr(),0);
            }
        }
    }

    /**
     * Builds a new indefinite snackbar whose default text is hidden and replaced by the custom
     * loading view at index 0 with no padding; it is not shown here.
     */
    public void setUpSnckBarLoading() {
        snackbarLoading = Snackbar.make(layoutMain, "", Snackbar.LENGTH_INDEFINITE);

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarLoading.getView();
        TextView tv = layout.findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setVisibility(View.INVISIBLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        View snackView = inflater.inflate(R.layout.layout_costume_snckbar_loading, null);
        // Configure the view
        layout.setPadding(0, 0, 0, 0);
        layout.addView(snackView, 0);
    }

    /**
     * Builds the retry bar the same way, with its retry text wired to OnRetryClickListener.
     */
    public void setUpSnckBarRetry() {
        snackbarRetry = Snackbar.make(layoutMain, "", Snackbar.LENGTH_INDEFINITE);

        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarRetry.getView();
        TextView tv = layout.findViewById(com.google.android.material.R.id.snackbar_text);
        tv.setVisibility(View.INVISIBLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        View snackView = inflater.inflate(R.layout.layout_costume_snckbar_retry, null);
        CustomTextView tv_retry = snackView.findViewById(R.id.tv_retry);
        // Every rebuilt retry bar gets a new listener, but all of them act on the same requested
        // list.
        tv_retry.setOnClickListener(new OnRetryClickListener());
        // Configure the view
        layout.setPadding(0, 0, 0, 0);
        layout.addView(snackView, 0);
    }

    // A bar still sliding out after a dismiss ignores show(): a fresh one is queued behind it.
    private boolean loadingOn, retryOn;

    /**
     * Rebuilds the bar only when it was dismissed before; calling it while loading is already on
     * just calls show() again on the same bar.
     */
    public void showLoading() {
        if (!loadingOn) setUpSnckBarLoading();
        loadingOn = true;
        snackbarLoading.show();
    }

    /**
     * Same rebuild rule for the retry bar, keyed on retryOn.
     */
    public void showRetry() {
        if (!retryOn) setUpSnckBarRetry();
        retryOn = true;
        snackbarRetry.show();
    }

    /**
     * Presenter hook at the start of a wait: shows the loading bar, reveals the page hidden by
     * initi's offline path and hides retry.
     */
    @Override
    public void showWait() {
        showLoading();
        scrollMain.setVisibility(View.VISIBLE);
        removeRetry();
    }

    /**
     * The per-section showWait hooks either make the section visible or do nothing.
     */
    @Override
    public void showWait_Stories() {
    }

    @Override
    public void showWait_ad() {
        recyclerAds.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_banner() {
        imageBannerFooter.setVisibility(View.VISIBLE);
        imageBannerTop.setVisibility(View.VISIBLE);

    }

    @Override
    public void showWait_blog() {
    }

    @Override
    public void showWait_category() {
    }

    @Override
    public void showWait_category_gift() {
    }

    @Override
    public void showWait_category_single() {
    }

    @Override
    public void showWait_free_files() {
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void showWait_shop_product() {
    }

    @Override
    public void showWait_slider() {
    }

    @Override
    public void showWait_special_offer() {
    }

    @Override
    public void showWait_tag() {
    }

    @Override
    public void showWait_teacher() {
    }

    @Override
    public void showWait_training() {
    }

    /**
     * Asks whether to stop the player. Confirming sends PlayerService its stop action, but only
     * when the service is running.
     */
    public void showdialog_stop() {
        Dialog_CustomeInst = new Dialog_Custom(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                // Checking first avoids starting the service just to deliver the stop action.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent intent = new Intent(Act_Main.this, PlayerService.class);
                    intent.setAction("garvidor.company.training.component.action.stopservicep");
                    startService(intent);
                }
            }
        } , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("\u0628\u0631\u0627\u06cc \u067e\u062e\u0634 \u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u0633\u062a\u06cc \u0628\u0647 \u0635\u0648\u0631\u062a \u06a9\u0627\u0645\u0644 \u067e\u062e\u0634 \u06a9\u0646\u0646\u062f\u0647 \u0641\u0627\u06cc\u0644 \u0631\u0627 \u0628\u0628\u0646\u062f\u06cc\u062f \u060c \u0622\u06cc\u0627 \u0645\u0627\u06cc\u0644 \u0628\u0647 \u0628\u0633\u062a\u0646 \u067e\u062e\u0634 \u06a9\u0646\u0646\u062f\u0647 \u0641\u0627\u06cc\u0644 \u0645\u06cc\u0628\u0627\u0634\u06cc\u062f\u061f");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("\u0628\u0633\u062a\u0646 \u067e\u062e\u0634 \u06a9\u0646\u0646\u062f\u0647 \u0641\u0627\u06cc\u0644");
        Dialog_CustomeInst.setCancelText("\u0641\u0639\u0644\u0627 \u0646\u0647");
        Dialog_CustomeInst.show();
    }

    /**
     * Restarts from Splash, and finishAffinity closes this task's activities, this one included.
     */
    public void tvRetrySplash() {
        Intent intent = new Intent(contInst, Splash.class);
        startActivity(intent);
        // Runs after startActivity, so Splash is launched before the old screens close.
        finishAffinity();
    }

    /**
     * The "more" links open the full list screens without a login check.
     */
    public   void tv_more_blog(){
        Intent intent = new Intent(this, Act_List_All_blog.class);
        startActivity(intent);
    }

    public  void tv_more_category(){
        Intent intent = new Intent(this, Act_Category.class);
        startActivity(intent);
    }

    /**
     * Opens the gift category by the uuid in the cached sort config; unlike initi, there is no
     * check that a gift category exists.
     */
    public void tv_more_category_gift(){
        Intent intent = new Intent(this, Act_Category_Single.class);
        intent.putExtra("product_uuid" ,sharedPreference.getSortConfigs().getStatic_uuids().getGiftCategory().getUuid());
        startActivity(intent);
    }

    /**
     * Opens the package category configured in general settings.
     */
    public void tv_more_category_single() {
        Intent intent = new Intent(this, Act_Category_Single.class);
        intent.putExtra("product_uuid" ,sharedPreference.getSortConfigs().getSettings().getGeneral().getPackage_category_uuid());
        startActivity(intent);
    }

    public  void tv_more_free_file(){
        Intent intent = new Intent(this, Act_FreeFileList.class);
        startActivity(intent);
    }

    public void tv_more_shop(){
        Intent intent = new Intent(this, Act_List_All_Shop.class);
        startActivity(intent);
    }

    public void tv_more_teachers(){
        Intent intent = new Intent(this, Act_MoreTeacher.class);
        startActivity(intent);
    }

    public  void tv_more_train() {
        Intent intent = new Intent(this, Act_List_All_Train.class);
        startActivity(intent);
    }

    /**
     * Starts a retry batch holding only the keys still in requested. counter restarts at 0 and
     * totalItems becomes their count, so the usual completion logic applies. If banner and blogs
     * failed, totalItems is 2; when both succeed, requested empties and both bars go away.
     */
    private class OnRetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            counter = 0;
            // Must be set before the retried calls go out, so their callbacks count against the
            // new total.
            totalItems = requested.size();
            Log.e("retry click => ", "click");
            retryReqList();
            removeRetry();
        }
    }

    /**
     * Section type numbers from the server's sort config. SortLayout maps layout ids to them, and
     * initi and the drawer look up status by them.
     */
    public interface SORT_TYPE {
        int SORT_TYPE_slider = 0;
        int SORT_TYPE_story = 1;
        int SORT_TYPE_profile = 2;
        int SORT_TYPE_training = 3;
        int SORT_TYPE_first_banner = 4;
        int SORT_TYPE_specialOffer = 5;
        int SORT_TYPE_category = 6;
        int SORT_TYPE_second_banner = 7;
        int SORT_TYPE_teachers = 8;
        int SORT_TYPE_shopProduct = 9;
        int SORT_TYPE_hashtag = 10;
        int SORT_TYPE_ad = 11;
        int SORT_TYPE_blog = 12;
        int SORT_TYPE_other = 13;
        int SORT_TYPE_Webinar_Reminder = 14;
        int SORT_TYPE_freeFile = 15;
        int SORT_TYPE_category_single = 20;
        int SORT_TYPE_category_gift = 21;
    }

    /**
     * Pairs a section view with its sort order and status while SortLayout detaches and re-adds
     * the views, keeping the detached view until it is added back.
     */
    public class SortViewData {
        public int sort;
        public int status;
        public View layout;

        public SortViewData(int sort, int status, View layout) {
            this.sort = sort;
            this.status = status;
            this.layout = layout;
        }
    }

    /**
     * Page listener that only records the selected position.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * The private constructor means only code inside Act_Main can create this listener.
         */
        private PageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            selectedViewPager = position;
        }
    }
}
