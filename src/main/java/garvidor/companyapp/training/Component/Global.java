/*
 * Sets up the process once in onCreate: the crash screen, night mode, a font-scaling inflation
 * interceptor and Firebase. It also keeps process-wide static state that screens read: the lazily
 * built Dagger component, a file provider and a player provider. Static helpers cover device
 * queries, size and time formatting, and local file naming. IntentMain turns a tap's action_type
 * into an Intent and puts account pages behind a login check. The instance stored in onCreate
 * backs safeContext, so helpers called with a null Context fall back to the Application.
 */
package garvidor.companyapp.training.Component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import cat.ereza.customactivityoncrash.config.CaocConfig;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.ViewPump;
import ir.yotapayamak.dictionarymodule.utils.application.AppDictionary;
import ir.yotapayamak.dictionarymodule.utils.option.OptionDic;

import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.Act_BlogSingle;
import garvidor.companyapp.training.Base_Partion.Category.Act_Category;
import garvidor.companyapp.training.Base_Partion.Category_SIngle.Act_Category_Single;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelList.Act_List_All_Channel;
import garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelSingle.Act_ChannelSingle;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact_new;
import garvidor.companyapp.training.Base_Partion.CourseNew.Activity.Act_Course_Single_New;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList.Act_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle.Act_ForumSingle;
import garvidor.companyapp.training.Base_Partion.Free_File.Act_FreeFileList;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learning_App;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain.Act_List_All_Train;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.User_Favorite.Activity.Act_User_Favorite;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.Network.AppModule;
import garvidor.companyapp.training.Network.ApplicationComponent;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.Service.PlayerProvider;
import webinar.UsersResults.Act_UsersResults;
import webinar.category.WebinarCategoryActivity;
import webinar.list.WebinarActivity;
import webinar.single.WebinarSingleActivity;

/**
 * The Application: start-up settings, the Dagger graph and the helpers every screen shares.
 */
public class Global extends Application {
    /** The API base used when none is stored yet; the property points it at another server. */
    public static final String DEFAULT_API_URL = "https://app.customer.example/api/";
    /**
     * Built in onCreate; getGitHubComponent also rebuilds it if it is null.
     */
    public static AppModule appModule;
    /**
     * Null until a screen or getGitHubComponent builds it; once set, later calls return the same
     * graph.
     */
    public static ApplicationComponent applicationComponent;
    public static String cafebazaar = BuildConfig.FLAVOR;
    /**
     * Evaluated once, when the class loads, from the build fingerprint, model and product strings.
     */
    public static boolean IS_EMULATOR = Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
            || Build.MODEL.contains("Android SDK built for") || Build.PRODUCT.contains("sdk");
    /**
     * Asset paths of the regular and bold fonts.
     */
    public static String font = "fonts/font.ttf";
    public static String fontBold = "fonts/font_bold.ttf";
    public static String refreshedToken;
    /**
     * Set first thing in onCreate; safeContext falls back to it.
     */
    private static Global instance;
    /**
     * Both providers are created lazily from the application context and cached here.
     */
    private static ProviderFindFile providerFindFile;
    private static PlayerProvider playerProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before anything else, so code later in start-up can already fall back to it.
        instance = this;
        appModule = new AppModule(this);
        // Cleared so the component and both providers are rebuilt lazily on first use.
        applicationComponent = null;
        providerFindFile = null;
        playerProvider = null;
        ClsSharedPreference pref = new ClsSharedPreference(this);
        // The crash screen is on only when the user's crash-report preference is set. It shows
        // error details and a restart button, tracks activities, and uses a 3000 ms minimum gap
        // between handled crashes.
        CaocConfig.Builder.create()
                .backgroundMode(1)
                .enabled(pref.getCheckCrashReport())
                .showErrorDetails(true)
                .showRestartButton(true)
                .logErrorOnRestart(false)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(3000)
                .apply();
        // When the theme does not follow the system, the stored dark flag forces night mode on or
        // off; otherwise the default mode is left unchanged.
        if (!pref.getThemeSystem())
            AppCompatDelegate.setDefaultNightMode(pref.getThemeDark() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        // The stored font size scales every text view that the activities (all wrapped by ViewPump) inflate.
        ViewPump.init(ViewPump.builder().addInterceptor(chain -> {
            // The view is inflated first, so the interceptor can adjust the finished result.
            InflateResult result = chain.proceed(chain.request());
            if (result.view() instanceof TextView) {
                // The setting is read on every TextView inflation, so a change affects views
                // inflated afterwards, not those already on screen.
                String size = pref.get_font_size();
                // Small gives 0.85, Large gives 1.15 and anything else gives 1; for example, a 40
                // px text becomes 34 px with Small or 46 px with Large.
                float scale = "Small".equals(size) ? 0.85f : "Large".equals(size) ? 1.15f : 1f;
                TextView tv = (TextView) result.view();
                // getTextSize is in pixels, so the size is set back in COMPLEX_UNIT_PX to avoid
                // applying density a second time; at scale 1 the view is left untouched.
                if (scale != 1f) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
            }
            return result;
        }).build());
        // Firebase is initialised only when no app is registered yet, so a default app is never
        // created twice.
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this);
    }

    /**
     * The injector of every screen. When no screen has built it yet (a push or a link can start
     * any screen before Splash), it is built here from the stored API URL, as Splash builds it.
     */
    public ApplicationComponent getGitHubComponent() {
        // Built once, then cached in the static field for every later call.
        if (applicationComponent == null) {
            // Guards against a null module, so the builder always receives one.
            if (appModule == null) appModule = new AppModule(this);
            // getApiUrl must not return null here, because equals is called on its result.
            String apiUrl = new ClsSharedPreference(this).getApiUrl();
            // An empty stored URL means none has been saved. In that case the garvidor.api.url
            // system property is used if set, and DEFAULT_API_URL otherwise.
            if (apiUrl.equals("")) apiUrl = System.getProperty("garvidor.api.url", DEFAULT_API_URL);
            // The net component gets the app module and the chosen base URL; the application
            // component is built on top of it.
            applicationComponent = DaggerApplicationComponent.builder()
                    .netComponent(DaggerNetComponent.builder()
                            .appModule(appModule)
                            .netModule(new NetModule(apiUrl))
                            .build())
                    .applicationModule(new ApplicationModule())
                    .build();
        }
        return applicationComponent;
    }

    public static Context safeContext(Context context) {
        // Returns the Application instance when the caller passes null.
        return context != null ? context : instance;
    }

    //region device
    public static boolean NetworkConnection(Context context) {
        // If no connectivity service is available, cm is null and the method reports no
        // connection.
        ConnectivityManager cm = (ConnectivityManager) safeContext(context).getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return info != null && info.isConnected();
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        // Reads ANDROID_ID from secure settings; a null result becomes an empty string, so callers
        // never get null.
        String id = Settings.Secure.getString(safeContext(context).getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The same id as getDeviceId, so push registration and logout name one device.
     */
    public static String getDeviceId2(Context context) {
        return getDeviceId(context);
    }

    public static String getMacAddr() {
        try {
            // Looks only at the interface named wlan0; the first match returns, whether or not it
            // has a hardware address.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = nif.getHardwareAddress();
                // An empty string is returned when wlan0 has no hardware address.
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                // Each byte is written as two upper-case hex digits and a colon; bytes 0x0A and
                // 0xFF give "0A:FF:", and the trailing colon is trimmed next.
                for (byte b : mac) sb.append(String.format("%02X:", b));
                if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        // Returned when there is no wlan0 interface or when the lookup throws.
        return "02:00:00:00:00:00";
    }

    /**
     * PendingIntent flags; API 31 and later require a mutability flag.
     */
    public static int getFlag() {
        // The choice depends on API 23 (M): from there on FLAG_IMMUTABLE is added to
        // FLAG_UPDATE_CURRENT, and below it FLAG_UPDATE_CURRENT is used alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    /**
     * True where storage permissions are not needed (or no longer granted): the files live in the
     * app's own folders, and API 30 and later give no broad storage access.
     */
    public static boolean checkNotNeedPermissionStorage() {
        // Decided by API level alone: 30 (R) and above return true.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * True when the app's files folder exists (created if needed), where recordings are written.
     */
    public static boolean checkEnvoirmentHide(Context context) {
        // The path comes from the shared ProviderFindFile; isDirectory is false when nothing
        // exists at that path.
        return new File(getProviderFindFile(context).getLocalDirFiles()).isDirectory();
    }

    public static int getSizeScreen(Context context) {
        // Width in pixels from the current display metrics.
        return safeContext(context).getResources().getDisplayMetrics().widthPixels;
    }

    public static int getSizeScreenHeight(Context context) {
        return safeContext(context).getResources().getDisplayMetrics().heightPixels;
    }

    public static int converDpToPixel(int dp, Context context) {
        // Multiplies dp by the screen density and rounds the result; for example, 10 dp at density
        // 2.75 is 27.5, which rounds to 28 px.
        return Math.round(dp * safeContext(context).getResources().getDisplayMetrics().density);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With no focused view, a new, unattached View supplies the window token.
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is fixed; only the text is taken from the caller.
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void clearCache(Context context) {
        // Removes what is inside the cache folder but keeps the folder itself.
        deleteChildren(context.getCacheDir());
    }

    private static void deleteChildren(File dir) {
        // listFiles returns null for a missing folder or on an I/O error, and both cases end the
        // recursion quietly.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            // Children go first, because File.delete fails on a folder that is not empty.
            if (f.isDirectory()) deleteChildren(f);
            // The delete result is ignored; any file that cannot be removed stays where it is.
            f.delete();
        }
    }
    //endregion

    //region files and player
    public static ProviderFindFile getProviderFindFile(Context context) {
        // Created on the first call from the application context, so the static reference holds no
        // Activity; a null context falls back to the Application.
        if (providerFindFile == null) providerFindFile = new ProviderFindFile(safeContext(context).getApplicationContext());
        return providerFindFile;
    }

    public static PlayerProvider getPlayerProvider(Context context) {
        // Follows the same lazy, cached pattern as the file provider.
        if (playerProvider == null) playerProvider = new PlayerProvider(safeContext(context).getApplicationContext());
        return playerProvider;
    }

    public static void playerProviderRemove() {
        // Playback is stopped before the reference is dropped, so the next getPlayerProvider
        // builds a fresh provider.
        if (playerProvider != null) playerProvider.stop();
        playerProvider = null;
    }

    /**
     * The local file name of a server path: a hash of the path, keeping its extension.
     */
    public static String namefileEncrtput(String path) {
        String ext = "";
        int dot = path.lastIndexOf('.');
        // The extension is kept only if the last dot comes after the last slash; in "a.b/c" the
        // dot belongs to a folder name, so the extension is empty.
        if (dot > path.lastIndexOf('/')) ext = path.substring(dot);
        try {
            StringBuilder sb = new StringBuilder();
            // MD5 of the UTF-8 path, written as 32 lower-case hex digits, so the same path always
            // gives the same name.
            for (byte b : MessageDigest.getInstance("MD5").digest(path.getBytes("UTF-8")))
                sb.append(String.format("%02x", b));
            return sb + ext;
        } catch (Exception e) {
            // If hashing throws, the String hash in hex is used instead; the extension is still
            // kept.
            return Integer.toHexString(path.hashCode()) + ext;
        }
    }

    public static String humanReadableByteCount(long bytes, boolean si) {
        // When si is true the base is 1000 with prefixes k, M, G and so on; otherwise the base is
        // 1024 with Ki, Mi, Gi and so on.
        int unit = si ? 1000 : 1024;
        // Values below one unit print as plain bytes, for example "999 B".
        if (bytes < unit) return bytes + " B";
        // exp is the largest power of the unit that fits. For 1536 in base 1024, the log ratio is
        // about 1.06, so exp is 1 and the result is "1.5 KiB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // The prefix letters start at kilo, which is why exp - 1 is the index.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }

    /**
     * ms as "MM:SS", or "H:MM:SS" from one hour.
     */
    public static String getTimeFileForamated(int ms) {
        // Integer division drops the leftover milliseconds.
        int s = ms / 1000;
        // For example, 3725000 ms is 3725 s and prints as 1:02:05, while 65000 ms is 65 s and
        // prints as 01:05.
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
    //endregion

    /**
     * The index of the config of that type, or -1.
     */
    public static int getPositionTypeConfig(List<Obj_Configs> configs, int type) {
        // The first matching config wins; any later duplicate is never reached.
        for (int i = 0; i < configs.size(); i++)
            if (configs.get(i).getType() == type) return i;
        return -1;
    }

    //region navigation
    public static void showdialogin(Context context) {
        // The listeners are created before the dialog exists, so a one-element array lets them
        // reach it once it is assigned.
        final Dialog_Custom[] dialog = new Dialog_Custom[1];
        dialog[0] = new Dialog_Custom(context, v -> {
            dialog[0].dismiss();
            // The dialog is dismissed before login starts, so it is not left open over the new
            // screen.
            context.startActivity(new Intent(context, Act_Login.class));
        }, v -> dialog[0].dismiss());
        // Sets the login prompt's fixed title, message and button labels.
        dialog[0].setTitle("حساب کاربری");
        dialog[0].setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        dialog[0].setOkText("بلی ادامه می دهم");
        dialog[0].setCancelText("بیخیال");
        dialog[0].show();
    }

    public static void goToWalletPayDialog(Context context, Intent intent) {
        // Starts the caller's intent as given.
        context.startActivity(intent);
    }

    public static void goToDictionary(Context context) {
        // The dictionary module is initialised again on every call, just before it is started.
        new AppDictionary().init(context);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        OptionDic.start((Activity) context, new ClsSharedPreference(context).getBaseUrlDictionary(), "YOUR_DICTIONARY_APP_ID", 20);
    }

    public static void goToQuizList(Context context) {
        // An empty id opens the quiz list; a numeric id opens one quiz.
        goToQuiz(context, "");
    }

    public static void goToQuizSingle(Context context, int quizId) {
        goToQuiz(context, String.valueOf(quizId));
    }

    private static void goToQuiz(Context context, String id) {
        ClsSharedPreference pref = new ClsSharedPreference(context);
        new AppQuiz().init(context);
        // Passes the stored API URL, token and user uuid; this call also needs an Activity
        // context.
        Option.start((Activity) context, pref.getApiUrl(), pref.get_api_token(), pref.get_uuid(), id);
    }

    /**
     * Routes a slider, banner, ad or offer tap. A video item (file type 1) plays; otherwise
     * action_type names the screen in the words of the dashboard buttons (Adapter_Btn_Main_Daynamic),
     * action_uuid is the value those buttons pass on, target the title (or the address of WEB_URL).
     */
    public static void IntentMain(Context context, int fileType, String actionType, String target, String actionUuid, String path) {
        ClsSharedPreference pref = new ClsSharedPreference(context);
        // A null action_uuid is treated as empty.
        String value = actionUuid == null ? "" : actionUuid;
        boolean hasFile = path != null && !path.isEmpty();
        // IMAGE and VIDEO show the item's own file unless action_uuid names another; a video item plays its own.
        String media = value.isEmpty() && hasFile ? path : value;
        // A video item is forced to VIDEO only when it has a path; a type-1 item without a path
        // keeps its action_type.
        if (fileType == 1 && hasFile) {
            actionType = "VIDEO";
            media = path;
        }
        Intent intent = null;
        // String.valueOf turns a null action_type into "null", which matches no case and falls
        // through to default, where it opens nothing.
        switch (String.valueOf(actionType)) {
            case "ALL_TRAINING_LIST": intent = to(context, Act_List_All_Train.class, "product_uuid", value); break;
            case "PRODUCT_TRAINING_SINGLE": intent = to(context, Act_Training_Single.class, "product_uuid", value); break;
            case "PRODUCT_COURSE_SINGLE": intent = to(context, Act_Course_Single_New.class, "product_uuid", value); break;
            case "ARTICLE_LIST": intent = to(context, Act_List_All_blog.class, "product_uuid", value); break;
            case "ARTICLE_SINGLE": intent = to(context, Act_BlogSingle.class, "product_uuid", value); break;
            // The contact screen chooses its content from the type extra.
            case "CONTACT_US": intent = to(context, Act_contact_new.class, "type", Act_contact_new.TYPE_CONTACT_US); break;
            case "ABOUT_US": intent = to(context, Act_contact_new.class, "type", Act_contact_new.TYPE_ABOUT_US); break;
            case "FREE_FILE_LIST": intent = to(context, Act_FreeFileList.class, "product_uuid", value).putExtra("title", target); break;
            case "APP_GUIDE_LIST": intent = new Intent(context, Act_Learning_App.class); break;
            // The list is filtered by category_uuid, and product_uuid is sent empty.
            case "WEBINAR_LIST": intent = to(context, WebinarActivity.class, "category_uuid", value).putExtra("product_uuid", ""); break;
            case "WEBINAR_SINGLE": intent = to(context, WebinarSingleActivity.class, "product_uuid", value); break;
            case "WEBINAR_CATEGORY": intent = to(context, WebinarCategoryActivity.class, "product_uuid", value); break;
            case "PRODUCT_CATEGORY_SINGLE": intent = to(context, Act_Category_Single.class, "product_uuid", value).putExtra("title", target); break;
            // Here target becomes the title, page carries the action_type itself, and type is 4.
            case "ARTICLE_CATEGORY_LIST": intent = to(context, Act_Category.class, "title", target).putExtra("page", actionType).putExtra("type", 4); break;
            case "SHOP_LIST": intent = to(context, Act_List_All_Shop.class, "category_uuid", value).putExtra("title", target); break;
            case "SHOP_SINGLE": intent = to(context, Act_ShopProductSingle.class, "product_uuid", value); break;
            // Starts the dictionary module directly and returns without an Intent.
            case "DICTIONARY": goToDictionary(context); return;
            // The profile address is built from value; an empty value leaves just the service's
            // base address.
            case "TELEGRAM": intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://telegram.me/" + value)); break;
            case "INSTAGRAM": intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + value)); break;
            case "WEB_URL":
                String url = target != null && !target.isEmpty() ? target : value;
                if (!url.startsWith("http://") && !url.startsWith("https://")) url = "http://" + url;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                break;
            // Shows target as a short toast and opens no screen.
            case "SOON": Toast.makeText(context, "" + target, Toast.LENGTH_SHORT).show(); return;
            default:
                // The rest open the user's own pages and need a login.
                if (!pref.isLoggedIn()) {
                    // When logged out, the login prompt appears only for the account actions in
                    // LOGIN_ACTIONS; any other unknown type is ignored.
                    if (LOGIN_ACTIONS.contains(String.valueOf(actionType))) showdialogin(context);
                    return;
                }
                // Reached only when the user is logged in.
                switch (String.valueOf(actionType)) {
                    case "DOWNLOAD_LIST": intent = new Intent(context, Act_Offline_Train.class); break;
                    case "IMAGE":
                        ArrayList<String> urls = new ArrayList<>();
                        // The image address is the stored file base followed by media.
                        urls.add(pref.get_file_url() + media);
                        // Opens a one-image gallery, with a count of 1 and a position of 1.
                        intent = to(context, Act_ShowPic_adpter.class, "img_count", 1).putExtra("img_position", 1).putStringArrayListExtra("img_url", urls);
                        break;
                    // Plays from the stored file base followed by media, marked as online.
                    case "VIDEO": intent = to(context, Act_VideoPlayer.class, "file_name", pref.get_file_url() + media).putExtra("type", "online"); break;
                    case "PROFILE": intent = new Intent(context, Act_Profile_with_fragment.class); break;
                    case "CHANNEL_LIST": intent = new Intent(context, Act_List_All_Channel.class); break;
                    case "CHANNEL_SINGLE": intent = to(context, Act_ChannelSingle.class, "uuid", value); break;
                    case "FORUM_LIST": intent = new Intent(context, Act_Forum.class); break;
                    case "FORUM_SINGLE": intent = to(context, Act_ForumSingle.class, "message_uuid", value); break;
                    case "USER_PRODUCT_LIST": intent = new Intent(context, Act_MyTrains.class); break;
                    case "USER_RESULT_LIST": intent = to(context, Act_UsersResults.class, "product_uuid", value); break;
                    // Opens the quiz list through the quiz module and returns.
                    case "QUIZ": goToQuizList(context); return;
                    case "FAVOURITE_PRODUCT_LIST": intent = new Intent(context, Act_User_Favorite.class); break;
                    case "WALLET": intent = new Intent(context, Act_WalletCharge.class); break;
                }
        }
        // An action_type that matches no case leaves intent null, so nothing opens.
        if (intent == null) return;
        // Starting an activity from a non-Activity context needs the new-task flag.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can handle an implicit view Intent, the exception is caught and logged
        // instead of crashing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must match the inner switch cases, so that logged-out taps on any of them get the login
     * prompt.
     */
    private static final List<String> LOGIN_ACTIONS = Arrays.asList("DOWNLOAD_LIST", "IMAGE", "VIDEO", "PROFILE",
            "CHANNEL_LIST", "CHANNEL_SINGLE", "FORUM_LIST", "FORUM_SINGLE", "USER_PRODUCT_LIST", "USER_RESULT_LIST",
            "QUIZ", "FAVOURITE_PRODUCT_LIST", "WALLET");

    /**
     * Shorthand for an explicit Intent with one String extra; the overload below does the same for
     * an int extra.
     */
    private static Intent to(Context context, Class<?> screen, String key, String value) {
        return new Intent(context, screen).putExtra(key, value);
    }

    private static Intent to(Context context, Class<?> screen, String key, int value) {
        return new Intent(context, screen).putExtra(key, value);
    }
    //endregion

    /**
     * GridLayoutManager that lays its cells out right to left.
     */
    public static class RtlGridLayoutManager extends GridLayoutManager {
        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected boolean isLayoutRTL() {
            // Always true, so cells are laid out from the right whatever the view's layout
            // direction.
            return true;
        }
    }
}
