/*
 * Runs the launch screen: it plays a muted intro video while fetching app configuration and then
 * per-user sort settings, and leaves for the login or main screen only once both the video and
 * that data are done. The first request goes through configApi at a fixed base URL and returns the
 * API base URL. getSortConfigs then uses that URL to rebuild the Dagger components and inject
 * apiService for the second request. Results are persisted through ClsSharedPreference, and the
 * config list is also held in the static CONFIGS list that GetConfigs returns. Failed config
 * fetches fall back to stored or default configs, offline logged-in users go to offline training,
 * and 401 or 409 sort-config replies clear local tables and files before a logout that restarts
 * this screen.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.Manifest;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Act_Setting;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_SortConfigs;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_ApplicationConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.ApplicationModule;
import garvidor.companyapp.training.Network.DaggerApplicationComponent;
import garvidor.companyapp.training.Network.DaggerNetComponent;
import garvidor.companyapp.training.Network.NetComponent;
import garvidor.companyapp.training.Network.NetModule;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Implements UnauthorizedView so the logout callbacks below can be called from either logout
 * request; each non-empty callback ends by clearing the session and restarting Splash.
 */
public class Splash extends AppCompatActivity implements UnauthorizedView {

    // Set by the application component in getSortConfigs()
    @Inject
    public RetrofitApiInterface apiService;
    /**
     * The no-network, retry and loading overlays: getSortConfigs hides the first two and shows
     * loading before each request, and each failure path shows one of them.
     */
    public RelativeLayout noWifiLayout;
    public RelativeLayout retryLayout;
    public RelativeLayout loadingLayout;
    public TextView versionText;
    public VideoView videoView;
    public View pictureView;
    public AVLoadingIndicatorView progressIndicator;
    /**
     * Built in onCreate against the fixed config host and used only for the first request, unlike
     * apiService, whose base URL comes from that request's reply.
     */
    public RetrofitApiInterface configApi;
    /**
     * Default base URL for configApi, used unless the garvidor.config.url system property is set.
     */
    private final String BASE_URL = "https://panel.provider.example/api/";
    private final int PERMISSION_WRITE_REQUEST_CODE = 1;
    private final int PERMISSION_READ_REQUEST_CODE = 3;
    private Context context;
    /**
     * Static, so it is shared by every Splash instance and by GetConfigs callers; this class only
     * clears and refills it, so the list object itself never changes.
     */
    private static List<Obj_Configs> CONFIGS=new ArrayList<>();
    private NetComponent mNetComponent;
    private ClsSharedPreference sharedPreference;
    private CompositeDisposable disposable;
    /**
     * Kept only so onDestroy can cancel the config call and dispose the sort-config subscription
     * if the screen goes away mid-request.
     */
    private Call<Ser_ApplicationConfig> configCall;
    private Disposable sortConfigRequest;
    private DbAdapter dbAdapter;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Two gates for intent(): video completion sets isDoneVideo, a 200 sort-config reply sets
     * isDoneData, and whichever arrives second triggers navigation.
     */
    private boolean isDoneVideo = false;
    private boolean isDoneData = false;
    public Splash() {

    }



    /**
     * Fills the shared list from preferences only when it is empty and a context is given, then
     * returns the live list itself, so a caller holding it sees later clears and refills. With a
     * null context or no saved list it returns whatever CONFIGS holds, possibly an empty list.
     */
    public static List<Obj_Configs> GetConfigs(Context ctx) {
        if (ctx != null && CONFIGS.size()==0 && new ClsSharedPreference(ctx).getListConfigs() != null) {
            CONFIGS.addAll(new ClsSharedPreference(ctx).getListConfigs());
        }
        return CONFIGS;
    }
    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public final void onDestroy() {
        // The logout requests go on: the blocked account's logout finishes this screen first.
        if (configCall != null) configCall.cancel();
        if (sortConfigRequest != null) sortConfigRequest.dispose();
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Views must be bound before checkTheme and playVideo run, because both use videoView.
        _bindViews();
        context = this;
        // With 60-second read and connect timeouts, a stalled config call can keep the screen
        // waiting that long before onFailure switches to the defaults.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();
        // Lenient parsing lets slightly malformed JSON in the replies still deserialize.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        configApi = new Retrofit.Builder()
                .baseUrl(System.getProperty("garvidor.config.url", BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(okHttpClient)
                .build()
                .create(RetrofitApiInterface.class);

        disposable = new CompositeDisposable();
        // Must be created before checkTheme and before any request, since all of them read or
        // write preferences.
        sharedPreference = new ClsSharedPreference(context);
        checkTheme();

        // The version label gets a "cb" suffix only when the flavor flag in Global equals
        // "product"; otherwise the suffix is empty.
        String flavor = "";
        if ("product".equals(Global.cafebazaar)) {
            flavor = "cb";
        }
        versionText.setText("V 1.2.1_b 33 " + flavor);
        dbAdapter = new DbAdapter(context);
        // The database is created here, before any sort-config reply can clear its tables.
        dbAdapter.createDatabase();

        playVideo();

        int SDK_INT = android.os.Build.VERSION.SDK_INT;
        // The config fetch runs alongside the video; the two paths run independently and meet only
        // in intent().
        getConfig();

        // For Android 13+ (API 33) - Request POST_NOTIFICATIONS
        if (SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Constant for API 33
            // The notification permission is only requested here; nothing in the launch flow waits
            // on the answer.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {

                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);

            }
        }

    }

    private void checkTheme() {
        // The video URI is set whatever the theme setting, so playback never depends on the
        // branches below.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));

        // Only when the user follows the system theme: the current system night bit is saved as
        // the dark-theme flag, so a uiMode with UI_MODE_NIGHT_YES stores true. Both branches set
        // FOLLOW_SYSTEM and the same navigation bar colour.
        if (sharedPreference.getThemeSystem()) {
            if ((Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {

                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.card_background));
                sharedPreference.setThemeDark(true);
                videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.card_background));
                sharedPreference.setThemeDark(false);

            }
        }
    }

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        LinearLayout rlFrame = findViewById(R.id.cl_main);
        retryLayout = findViewById(R.id.rlRetry);
        loadingLayout = findViewById(R.id.rlLoading);
        versionText = findViewById(R.id.tv_version);
        ImageView logo = findViewById(R.id.iv_ic_splash);
        videoView = findViewById(R.id.video_player);
        pictureView = findViewById(R.id.clPicture);
        progressIndicator = findViewById(R.id.pb_submit);

        // Both the no-network and retry buttons restart the whole chain from getConfig, not just
        // the sort-config request that failed.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> clicktvAll_tryconnection());
        findViewById(R.id.tvRetry).setOnClickListener(view -> clicktvAll_tryconnection());
    }

    /**
     * Returns true only on SUCCESS. For a user-recoverable status it shows the platform's
     * resolution dialog with request code 1, and it returns false in every other case.
     */
    private boolean checkGooglePlayServicesAvailable() {
        final int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext());
        if (status == ConnectionResult.SUCCESS) {
            return true;
        }
        if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
            final Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(status, this, 1);
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
        return false;
    }

    private void playVideo() {
        videoView.setVisibility(View.VISIBLE);
        pictureView.setVisibility(View.GONE);
        progressIndicator.setIndicatorColor(getResources().getColor(R.color.colorPrimary));
        UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Scales the view so the video fills it without letterboxing. For example, a 16:9
                // video (1.78) in a 9:16 view (0.56) gives scale 3.16, so the width is stretched
                // by 3.16. A 9:16 video in a 16:9 view gives 0.32, so the height is stretched by
                // 1/0.32, about 3.16.
                float videoRatio = (float) mp.getVideoWidth() / mp.getVideoHeight();
                float screenRatio = (float) videoView.getWidth() / (float) videoView.getHeight();
                float scale = videoRatio / screenRatio;
                if (scale >= 1f) {
                    videoView.setScaleX(scale);
                } else {
                    videoView.setScaleY(1f / scale);
                }
                // Playback is muted; the video runs silently as a visual intro.
                mp.setVolume(0f, 0f);
                videoView.start();

            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Sets the video gate and shows the loading overlay because data may still be
                // pending; intent() navigates only if the data gate is already set.
                isDoneVideo = true;
                Log.e("isDone1", String.valueOf(isDoneVideo));
                loadingLayout.setVisibility(View.VISIBLE);
                intent();
            }
        });

        if (Build.VERSION.SDK_INT >= 26)
            NotificationChannelHelper.clearAudioFocus(videoView);

    }

    /**
     * A still-picture variant of the intro: it hides the video and sets the video gate at once, so
     * navigation then waits only on the data.
     */
    private void showPicture() {
        videoView.setVisibility(View.GONE);
        pictureView.setVisibility(View.VISIBLE);
        progressIndicator.setIndicatorColor(getResources().getColor(R.color.white));
        isDoneVideo = true;
        Log.e("isDone1", String.valueOf(isDoneVideo));
        loadingLayout.setVisibility(View.VISIBLE);
        intent();

    }

    public void clicktvAll_tryconnection() {
        getConfig();
    }

    /**
     * Fallback when the config call fails or returns a non-200 code. It keeps any stored API URL,
     * or stores the one from the garvidor.api.url system property or its default, and it switches
     * the percent flag off.
     */
    private void setDefultConfigIfFailure() {
        if (sharedPreference.getApiUrl().equals("")) {
            sharedPreference.setApiUrl(System.getProperty("garvidor.api.url", "https://app.customer.example/api/"));
        }
        sharedPreference.set_Percent_Active(false);
        CONFIGS.clear();


        // Uses the last saved config list if there is one. Otherwise it builds 50 placeholders
        // with status 0 and types 1 to 50, so index 24 holds type 25, the same slot that a server
        // reply is checked on.
        if (sharedPreference.getListConfigs() != null)
            CONFIGS.addAll(sharedPreference.getListConfigs());
        else {
            Obj_Configs t;

            for (int i = 0; i < 50; i++) {
                t = new Obj_Configs();
                t.setStatus(0);
                t.setType(i + 1);
                CONFIGS.add(t);
            }

        }

        // Launch continues with these defaults: the sort-config request still runs against
        // whatever API URL is now stored.
        getSortConfigs();
    }

    private void intent() {
        // Runs only when both gates are set, so the earlier of the video and data callbacks does
        // nothing here.
        if (isDoneData && isDoneVideo) {
            Intent intent;

            // The force-login status was saved by the sort-config reply just before the data gate
            // was set.
            if (sharedPreference.getStatusForceLogin() == 1) {
                intent = new Intent(context, Act_Login.class);
            } else {
                intent = new Intent(context, Act_Main.class);

                // Forwards the link extras this screen was started with to the main screen; absent
                // extras are forwarded as null.
                intent.putExtra("value_link", getIntent().getStringExtra("value_link"));
                intent.putExtra("type_link", getIntent().getStringExtra("type_link"));

            }
            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish();
        }
    }

    private void getConfig() {
        try {

            if (Global.NetworkConnection(context)) {

                Call<Ser_ApplicationConfig> call = configApi.getConfig("APP_ID_PLACEHOLDER", 33);
                configCall = call;
                call.enqueue(new Callback<Ser_ApplicationConfig>() {
                    @Override
                    public void onFailure(Call<Ser_ApplicationConfig> call, Throwable t) {
                        // A call cancelled by onDestroy also reaches onFailure; returning here
                        // keeps a destroyed screen from starting the fallback and sort-config
                        // request.
                        if (call.isCanceled()) return;
                        setDefultConfigIfFailure();
                    }

                    @Override
                    public void onResponse(Call<Ser_ApplicationConfig> call, Response<Ser_ApplicationConfig> response) {

                        Log.i("TAG", "onResponse: " + new Gson().toJson(response.body()));
                        if (response.code() == 200) {

                            // Status 1 means the config was accepted: its API URL is stored before
                            // getSortConfigs, which builds its network module from that stored
                            // URL.
                            if (response.body().getStatus() == 1) {
                                sharedPreference.setApiUrl(response.body().getApiUrl());

                                // The percent flag comes from the 25th entry, and only if its type
                                // is 25, matching the placeholder layout where type is index + 1.
                                // If the type differs, the stored flag is left as it was.
                                if (response.body().getConfigs().get(24).getType() == 25) {
                                    if (response.body().getConfigs().get(24).getStatus() == 1)
                                        sharedPreference.set_Percent_Active(true);
                                    else sharedPreference.set_Percent_Active(false);
                                }

                                // Clear-then-add keeps the shared list instance that GetConfigs
                                // callers may hold.
                                CONFIGS.clear();
                                CONFIGS.addAll(response.body().getConfigs());
                                // The whole reply body is persisted so GetConfigs and
                                // setDefultConfigIfFailure can rebuild the list later.
                                sharedPreference.setListConfigs(response.body());
                                Log.e("db => ", "db");
                                getSortConfigs();

                            } else {
                                // Any other status ends the splash, showing the server message
                                // first when it is non-empty.
                                if (!response.body().getMsg().isEmpty()) {
                                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }
                                finish();
                            }
                        } else {
                            setDefultConfigIfFailure();
                        }
                    }
                });
            } else {
                // Offline, a logged-out user gets a toast and the screen closes, while a logged-in
                // user is sent to offline training with type "train"; the splash finishes in both
                // cases.
                if (!sharedPreference.isLoggedIn()) {
                    Toast.makeText(context, R.string.check_net, Toast.LENGTH_SHORT).show();

                } else {
                    Intent intent = new Intent(context, Act_Offline_Train.class);
                    intent.putExtra("type", "train");
                    context.startActivity(intent);
                }
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Hides only the loading overlay; the retry and no-network overlays are left as they are.
     */
    private void removeWait() {
        loadingLayout.setVisibility(View.GONE);
    }
    private Ser_SortConfigs ser_sortConfigs;


    public void getSortConfigs() {
        // The components are rebuilt on every call because the API base URL may have just changed.
        // The injection must come before the apiService use below, or the request would go through
        // a missing or stale service.
        mNetComponent = DaggerNetComponent.builder()
                .appModule(Global.appModule)
                .netModule(new NetModule(sharedPreference.getApiUrl()))
                .build();
        Global.applicationComponent = DaggerApplicationComponent.builder()
                .netComponent(mNetComponent)
                .applicationModule(new ApplicationModule())
                .build();
        ((Global) getApplication()).getGitHubComponent().inject_splash(this);

        try {
            noWifiLayout.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            if (Global.NetworkConnection(context)) {
                try {
                    // The arguments are the stored uuid and token, 0, 33 and the device SDK level;
                    // the network work runs on the io scheduler and the reply is handled on the
                    // main thread.
                    apiService.getSort_Config(sharedPreference.get_uuid(), sharedPreference.get_api_token(), 0, 33, Build.VERSION.SDK_INT)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<Response<Ser_SortConfigs>>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // Stored in the composite and in sortConfigRequest, which
                                    // onDestroy disposes on its own.
                                    disposable.add(sortConfigRequest = d);
                                }

                                @Override
                                public void onNext(Response<Ser_SortConfigs> response) {
                                    if (response.code() == 200) {
                                        sharedPreference.setSortConfigs(response.body());
                                        // Re-read from preferences, so the fields below come from
                                        // the saved form of the reply rather than the raw body.
                                        ser_sortConfigs = sharedPreference.getSortConfigs();
                                        sharedPreference.setBaseUrlDictionary(ser_sortConfigs.getSettings().getGeneral().getBaseUrlDictionary());
                                        sharedPreference.setRuleUrl(ser_sortConfigs.getSettings().getGeneral().getRules_url());
                                        // Force-login must be stored before intent() below, which
                                        // reads it to choose the login or main screen.
                                        sharedPreference.setStatusForceLogin(ser_sortConfigs.getSettings().getGeneral().getStatusForceLogin());
                                        Log.e("sortconfig => ", ser_sortConfigs.toString());
                                        isDoneData = true;
                                        Log.e("isDone2", String.valueOf(isDoneData));
                                        intent();
                                    } else if (response.code() == 401) {
                                        // 401: the session is rejected, so local tables and files
                                        // are cleared and the blocked-account dialog decides what
                                        // happens next. Navigation never happens because the data
                                        // gate stays false.
                                        removeWait();

                                        Permission();
                                        dbAdapter.open();
                                        // The same five tables are cleared on both 401 and 409.
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                        dbAdapter.close();
                                        showdialogSingle();
                                    } else if (response.code() == 409) {
                                        removeWait();

                                        Permission();
                                        dbAdapter.open();
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("fav_file");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("story");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("channel");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("view_file");
                                        dbAdapter.close();
                                        SetLogOut();
                                        Toast.makeText(context, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();

                                    } else {
                                        // Any other code leaves the gates unset and shows the
                                        // retry overlay; retrying restarts from getConfig.
                                        Toast.makeText(context, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
                                        retryLayout.setVisibility(View.VISIBLE);


                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // On a transport error the retry overlay is shown, plus an
                                    // extra hint toast when the active network runs over a VPN.
                                    removeWait();
                                    Toast.makeText(context, R.string.errorserver, Toast.LENGTH_SHORT).show();
                                    retryLayout.setVisibility(View.VISIBLE);

                                    if (isVpnEnabled(context)) {
                                        Toast.makeText(context, "برای استفاده از اپ vpn خود را خاموش نگه دارید", Toast.LENGTH_SHORT).show();
                                    }

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (NumberFormatException e) {
                    Log.i("numberformat", "");
                }


            } else {
                noWifiLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * True only when there is an active network whose capabilities include the VPN transport; with
     * no active network or no capabilities it returns false.
     */
    public boolean isVpnEnabled(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null) {
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
            }
        }
        return false;
    }

    /**
     * When storage permission is needed and read access is missing, it requests read; otherwise,
     * when write is missing, it requests write. A call that requests either permission deletes
     * nothing. The local and SD file directories are removed only when no permission is needed or
     * both are already granted.
     */
    private void Permission() {
        if (!Global.checkNotNeedPermissionStorage() && !checkPermissionReadEx()) {
            requestPermissionReadEx();

        } else if (!Global.checkNotNeedPermissionStorage() && !checkPermissionWriteEx()) {
            requestPermissionWriteEx();

        } else {
           Act_Setting.deleteDirectory(new File(Global.getProviderFindFile(context).getLocalDirFiles()));
           Act_Setting.deleteDirectory(new File(Global.getProviderFindFile(context).getSdDirFiles()));
        }
    }

    private boolean checkPermissionReadEx() {
        return ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
    private boolean checkPermissionWriteEx() {
        return ContextCompat.checkSelfPermission(Splash.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionReadEx() {
        // The read and write requests use codes 3 and 1, so a permission result can tell them
        // apart.
        ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWriteEx() {
        ActivityCompat.requestPermissions(Splash.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE_REQUEST_CODE);
    }


    @Override
    public void SetLogOut() {

        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        apiService.logout(sharedPreference.get_uuid(),
                        sharedPreference.get_api_token(),
                        Global.getDeviceId(context),
                        Global.getMacAddr(),
                        0,
                        33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        removeWait();
                        if (response.code() == 201) {
                            Responce_logout(response.body());

                        } else if (response.code() == 401) {
                            onFailure_logout(null);

                        } else {
                            sharedPreference.logoutUser();
                            Intent i = new Intent(context, Splash.class);
                            // NEW_TASK with CLEAR_TASK makes the new Splash the only activity, so
                            // the old screens cannot be reached with Back.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(i);
                            Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        removeWait();
                        sharedPreference.logoutUser();

                        Intent i = new Intent(context, Splash.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(i);
                        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showdialogSingle() {

        // A non-cancelable dialog. Its first button starts the logout and finishes this screen
        // right away, without waiting for the reply. Its second button ends the whole process
        // through System.exit(0).
        Dialog_CustomeInst = new Dialog_Custom(context, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(context), Global.getMacAddr(), 0);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
            }
        });
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("\u062e\u064c\u0628");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }


    /**
     * Takes its credentials as arguments. A 201 reply goes to Responce_logout and other codes to
     * onServerFailure_logout, so both clear the user and restart Splash. A 401 reply hands off to
     * SetLogOut, which sends a second logout request; its own 401 goes to onFailure_logout, so the
     * chain stops after two requests.
     */
    public void Logout(String uuid, String api_token, String android_id, String mac_address, int status_change) {
        apiService.logout(uuid, api_token, android_id, mac_address, status_change, 33)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {

                        if (response.code() == 201) {
                            Responce_logout(response.body());

                        } else if (response.code() == 401) {
                            SetLogOut();

                        } else {

                            onServerFailure_logout(response.body());

                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        // A transport error passes its message on, but onFailure_logout ignores it
                        // and logs out locally anyway.
                        onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Both wait hooks are empty; this screen manages its loading overlay directly through
     * removeWait and the layouts.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String t) {
        sharedPreference.logoutUser();

        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();

        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void Responce_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent i = new Intent(context, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    /**
     * Registered in a field initializer, so it exists before the activity is started, as
     * registerForActivityResult requires, and onCreate can launch it.
     */
    public final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                // The result of the notification permission request is not used
                isGranted.booleanValue();
            });
}
