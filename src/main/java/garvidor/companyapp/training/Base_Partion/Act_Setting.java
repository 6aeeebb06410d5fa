/*
 * Settings screen that loads stored preferences into its controls and writes user changes back
 * through ClsSharedPreference: auto-play, theme, crash reporting, SD storage, font size and
 * storage permission. onCreate must inflate the layout, bind the view fields and only then run
 * init, because init reads and writes those fields. Deletion requests pass through rl_delete_* or
 * tv_delete_image, then an optional dialog that stops PlayerService, then a confirmation dialog
 * that clears database rows and the local and SD directories. Font size is held in the radio
 * buttons and saved only on submit, which relaunches the app from its launch intent.
 */
package garvidor.companyapp.training.Base_Partion;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;

public class Act_Setting extends AppCompatActivity {
    private Context contInst;
    private DbAdapter dbInst;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Kept as one instance so setOffSdStorage can detach and reattach the same listener object
     * around a programmatic uncheck.
     */
    private final CompoundButton.OnCheckedChangeListener sdStorageCheckedListener = this::onSdStorageChecked;
    private List<Obj_Configs> configs;
    private ClsSharedPreference sharedPreference;

    private void onThemeSystemChecked(CompoundButton buttonView, boolean isChecked) {
        // The stored flag is flipped rather than set from isChecked, so it matches the box only
        // because init sets the box from this same flag before attaching this listener.
        sharedPreference.setThemeSystem(!sharedPreference.getThemeSystem());
        // While the app follows the system, the manual theme switch is greyed out so the two
        // cannot disagree.
        if (sharedPreference.getThemeSystem())
            themeSwitch.setEnabled(false);
        else
            themeSwitch.setEnabled(true);

        // تشخیص حالت شب/روز سیستم
        // The switch and stored flag mirror the system's current night state. While the box is
        // ticked, the app keeps following the system.
        if ((Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            // Ticked gives FOLLOW_SYSTEM; unticked pins the system's current state as an explicit
            // mode, so the look does not change at that moment. Example: system dark and box
            // unticked gives MODE_NIGHT_YES, the dark flag is stored as true and the switch shows
            // checked.
            AppCompatDelegate.setDefaultNightMode(sharedPreference.getThemeSystem() ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().setNavigationBarColor(ContextCompat.getColor(Act_Setting.this, R.color.card_background));
            sharedPreference.setThemeDark(true);
            // This setChecked does not reach scTheme, because scTheme is wired as a click
            // listener, which fires only on user taps.
            themeSwitch.setChecked(true);
        } else {
            AppCompatDelegate.setDefaultNightMode(sharedPreference.getThemeSystem() ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().setNavigationBarColor(ContextCompat.getColor(Act_Setting.this, R.color.card_background));
            sharedPreference.setThemeDark(false);
            themeSwitch.setChecked(false);
        }
    }

    private void onSubmitClick(View v) {
        tv_submit();
    }

    private void onLargeFontClick(View v) {
        tv_large();
    }

    private void onDeleteAllClick(View v) {
        rl_delete_all();
    }

    private void handleStoragePermissionClick(View v) {
        onStoragePermissionClick();
    }

    private void handleThemeClick(View v) {
        scTheme();
    }

    private void handlePdfDeleteClick(View v) {
        rl_delete_pdf();
    }

    private void handleAutoPlayClick(View v) {
        click();
    }

    private void handleImageDeleteClick(View v) {
        tv_delete_image();
    }

    private void handleBackClick(View v) {
        Back();
    }

    private void handleSmallFontClick(View v) {
        tv_small();
    }

    private void handleVideoDeleteClick(View v) {
        rl_delete_video();
    }

    /**
     * Turning the switch on asks the file provider to enable SD access; if that returns false the
     * switch is flipped back without re-entering this method. Turning it off only clears the
     * stored flag.
     */
    private void onSdStorageChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (!Global.getProviderFindFile(contInst).setSdAccess(contInst)) {
                setOffSdStorage();
            } else
                sharedPreference.setSdAccess(true);
        } else
            sharedPreference.setSdAccess(false);
    }

    private void handleVoiceDeleteClick(View v) {
        rl_delete_voice();
    }

    private void handleChannelDeleteClick(View v) {
        rl_delete_channel();
    }

    private void handleMediumFontClick(View v) {
        tv_medium();
    }

    public TextView titleText;
    public ConstraintLayout channelLayout;
    public RadioButton smallFontRadio;
    public RadioButton mediumFontRadio;
    public RadioButton largeFontRadio;
    public Switch autoPlaySwitch;
    public Switch themeSwitch;
    public Switch crashReportSwitch;
    public Switch sdStorageSwitch;
    public View sdStorageLayout;
    public View themeLayout;
    public CheckBox themeSystemCheckBox;
    public View storagePermissionLayout;
    public TextView permissionStatusText;

    /**
     * Must run after setContentView, since findViewById returns null before the layout is
     * inflated. The auto-play and theme switches get click listeners rather than checked-change
     * listeners, so the setChecked calls in init do not write preferences back.
     */
    private void _bindViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        channelLayout = (ConstraintLayout) findViewById(R.id.cl_chanal);
        smallFontRadio = (RadioButton) findViewById(R.id.rb_small);
        mediumFontRadio = (RadioButton) findViewById(R.id.rb_medium);
        largeFontRadio = (RadioButton) findViewById(R.id.rb_large);
        autoPlaySwitch = (Switch) findViewById(R.id.swType_autoplay);
        themeSwitch = (Switch) findViewById(R.id.scTheme);
        crashReportSwitch = (Switch) findViewById(R.id.scCrash);
        sdStorageSwitch = (Switch) findViewById(R.id.scSdStorage);
        sdStorageLayout = (View) findViewById(R.id.clSdStorage);
        themeLayout = (View) findViewById(R.id.clTheme);
        themeSystemCheckBox = (CheckBox) findViewById(R.id.cbThemeSystem);
        storagePermissionLayout = (View) findViewById(R.id.clStoragePermission);
        permissionStatusText = (TextView) findViewById(R.id.tvPermissionStatus);

        storagePermissionLayout.setOnClickListener(this::handleStoragePermissionClick);
        findViewById(R.id.tv_large).setOnClickListener(this::onLargeFontClick);
        findViewById(R.id.tv_small).setOnClickListener(this::handleSmallFontClick);
        findViewById(R.id.tv_medium).setOnClickListener(this::handleMediumFontClick);
        findViewById(R.id.tv_submit).setOnClickListener(this::onSubmitClick);
        findViewById(R.id.swType_autoplay).setOnClickListener(this::handleAutoPlayClick);
        findViewById(R.id.scTheme).setOnClickListener(this::handleThemeClick);
        findViewById(R.id.tv_all_delete).setOnClickListener(this::onDeleteAllClick);
        findViewById(R.id.tv_delete_video).setOnClickListener(this::handleVideoDeleteClick);
        findViewById(R.id.tv_delete_image).setOnClickListener(this::handleImageDeleteClick);
        findViewById(R.id.tv_delete_voice).setOnClickListener(this::handleVoiceDeleteClick);
        findViewById(R.id.tv_delete_pdf).setOnClickListener(this::handlePdfDeleteClick);
        findViewById(R.id.tv_delete_canal).setOnClickListener(this::handleChannelDeleteClick);
        findViewById(R.id.iv_back).setOnClickListener(this::handleBackClick);
    }

    /**
     * Medium is the fallback: any stored value other than the three known strings checks the
     * medium button. A null value would throw at the first equals.
     */
    private void changeDefaultFont(String fontSize) {
        RadioButton radioButton = mediumFontRadio;
        if (fontSize.equals("Small")) {
            radioButton = smallFontRadio;
        } else if (fontSize.equals("Medium")) {
            radioButton = mediumFontRadio;
        } else if (fontSize.equals("Large")) {
            radioButton = largeFontRadio;
        }
        radioButton.setChecked(true);
    }

    /**
     * Writes nothing when no button is checked. The checks run in order and each one writes, so if
     * several were checked the last match, Large, would be the value stored.
     */
    private void changeFontSize() {
        if (smallFontRadio.isChecked())
            sharedPreference.set_font_size("Small");
        if (mediumFontRadio.isChecked())
            sharedPreference.set_font_size("Medium");
        if (largeFontRadio.isChecked())
            sharedPreference.set_font_size("Large");
    }

    /**
     * Removes depth-first: files first, subdirectories by recursion, then the directory itself.
     * The result reflects only the final delete, so a nested failure leaves the directory
     * non-empty and shows up only as false here. A missing directory skips the loop and returns
     * false. A plain file gives a null listing, so only the file itself is deleted.
     */
    public static boolean deleteDirectory(File dir) {
        if (dir != null && dir.exists()) {
            File[] files = dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
        }
        return (dir.delete());
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Confirming stops playback and continues to the removal confirmation; cancelling drops the
     * whole deletion request.
     */
    private void dialog_stopservice(final String type_delete) {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override//Ok_dialog
            public void onClick(View v) {
                // Dismiss must come first, because showDialogRemoveData below replaces the shared
                // dialog field with the next dialog.
                Dialog_CustomeInst.dismiss();
                // Checked again because the service may have stopped while the dialog was open;
                // the stop is sent as a custom action through startService.
                if (isMyServiceRunning(PlayerService.class)) {
                    Intent intent_stop = new Intent(contInst, PlayerService.class);
                    intent_stop.setAction("garvidor.company.training.component.action.stopservicep");
                    startService(intent_stop);
                }
                showDialogRemoveData(type_delete);
            }
        }, new View.OnClickListener() {//Cancel_dialog)
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("توقف پخش");
        Dialog_CustomeInst.setMessag("پخش فایل صوتی متوقف شود؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setCancelText("نه،ادامه بده");
        Dialog_CustomeInst.show();
    }

    /**
     * Returns true for a null context, a null array or an empty array, and false at the first
     * permission not granted. Example: an empty array from init skips the loop, so no request is
     * made.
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

    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name against the services the activity manager reports
        // as running.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * بررسی مجوز دسترسی به فضای ذخیره‌سازی
     */
    private boolean isStoragePermissionGranted() {
        // When Global reports that storage permission is not needed on this device, the check
        // passes without consulting the runtime permissions.
        if (Global.checkNotNeedPermissionStorage()) {
            return true;
        }
        return hasPermissions(contInst, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * مدیریت کلیک روی دکمه مجوز ذخیره‌سازی
     */
    private void onStoragePermissionClick() {
        // Either reports the current grant or sends the user to system settings; the status label
        // is refreshed in onResume when they return.
        if (isStoragePermissionGranted()) {
            Toast.makeText(contInst, "دسترسی خواندن و نوشتن قبلاً داده شده است", Toast.LENGTH_SHORT).show();
        } else {
            openAppSettings();
        }
    }

    /**
     * باز کردن تنظیمات اپلیکیشن
     */
    private void openAppSettings() {
        try {
            // Opens the details page for this app's own package, where permissions can be toggled.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // اگر نتوانستیم مستقیماً به تنظیمات برویم، به صفحه تنظیمات اصلی برویم
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }

    private void setConfig() {
        try {
            configs = Splash.GetConfigs(contInst);
            // Only the entry at index 22, with type 23 and status 0, hides the channel section.
            // Any exception, such as a shorter list, is caught and leaves the section visible.
            if (configs.get(22).getType() == 23 && configs.get(22).getStatus() == 0) {
                channelLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOffSdStorage() {
        // Clears the preference directly and detaches the listener so setChecked(false) does not
        // fire onSdStorageChecked again; the same instance is reattached afterwards.
        sharedPreference.setSdAccess(false);
        sdStorageSwitch.setOnCheckedChangeListener(null);
        sdStorageSwitch.setChecked(false);
        sdStorageSwitch.setOnCheckedChangeListener(sdStorageCheckedListener);
    }

    /**
     * Each type key clears its database rows, then its directories on both local and SD storage.
     * The channel key deletes directories only. An unrecognised key matches no case, so the
     * activity still finishes and shows an empty toast.
     */
    private void showDialogRemoveData(final String type_delete) {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override//Ok_dialog
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
                String msg_response = "";
                switch (type_delete) {
                    case "all":
                        // Each case opens the adapter before its deletes and closes it before any
                        // file work.
                        dbInst.open();
                        dbInst.DELETE_ALL_DATA_TABLE("files");
                        dbInst.DELETE_ALL_DATA_TABLE("fav_file");


                        dbInst.close();

                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getLocalDirFiles()));
                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getSdDirFiles()));
                        msg_response = "تمامی فایل ها حذف گردید";

                        break;

                    case "pdf":
                        dbInst.open();
                        // The pdf case removes download rows of type "3" only, with no favourite
                        // rows, unlike the image, video and voice cases.
                        dbInst.DELETE_BYTYPE_DOWNLOAD("3");
                        dbInst.close();

                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getLocalDirFilePdf()));
                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getSdDirFilePdf()));
                        msg_response = "تمامی فایل های متنی حذف گردید";
                        break;
                    case "image":
                        dbInst.open();
                        dbInst.DELETE_BYTYPE_DOWNLOAD("0");
                        dbInst.DELETE_BYTYPE_Fav("0");
                        dbInst.close();

                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getLocalDirFileImage()));
                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getSdDirFileImage()));
                        msg_response = "تمامی فایل های عکسی حذف گردید";
                        break;

                    case "video":
                        dbInst.open();
                        dbInst.DELETE_BYTYPE_DOWNLOAD("1");
                        dbInst.DELETE_BYTYPE_Fav("1");
                        dbInst.close();

                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getLocalDirFileVideo()));
                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getSdDirFileVideo()));
                        msg_response = "تمامی فایل های ویدیویی حذف گردید";
                        break;

                    case "voice":
                        dbInst.open();
                        dbInst.DELETE_BYTYPE_DOWNLOAD("2");
                        dbInst.DELETE_BYTYPE_Fav("2");
                        dbInst.close();

                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getLocalDirFileVoice()));
                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getSdDirFileVoice()));
                        msg_response = "تمامی فایل های صوتی حذف گردید";
                        break;

                    case "channel":
                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getLocalDirFileChannel()));
                        deleteDirectory(new File(Global.getProviderFindFile(contInst).getSdDirFileChannel()));
                        msg_response = "تمامی فایل های کانال حذف گردید";
                        break;

                }
                // The screen closes after any confirmed deletion; the toast is created after
                // finish with the activity as context.
                finish();
                Toast.makeText(contInst, msg_response, Toast.LENGTH_SHORT).show();

            }
        }, new View.OnClickListener() {//Cancel_dialog)
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setMessag("تمامی فایل های دانلود شده حذف شود؟");
        Dialog_CustomeInst.setOkText("بلی ، حذف شود");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.setTitle("حذف داده های نرم افزاری");
        Dialog_CustomeInst.show();
    }

    /**
     * به‌روزرسانی وضعیت مجوز ذخیره‌سازی
     */
    private void updateStoragePermissionStatus() {
        // Guards against a layout without the status view, since onResume calls this on every
        // return to the screen.
        if (permissionStatusText == null) return;
        
        // Shows green when granted, including when Global reports the permission is not needed,
        // and red otherwise.
        if (isStoragePermissionGranted()) {
            permissionStatusText.setText("داده شده");
            permissionStatusText.setTextColor(ContextCompat.getColor(this, R.color.green_4caf50));
        } else {
            permissionStatusText.setText("داده نشده");
            permissionStatusText.setTextColor(ContextCompat.getColor(this, R.color.red_primary));
        }
    }

    public void Back() {
        finish();
    }

    /**
     * Runs on tap, after the switch has already toggled, so the stored value follows the new
     * state.
     */
    public void click() {

        if (autoPlaySwitch.isChecked())
            sharedPreference.set_auto_play(true);
        else
            sharedPreference.set_auto_play(false);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting);
        _bindViews();
        init();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // به‌روزرسانی وضعیت مجوز ذخیره‌سازی
        updateStoragePermissionStatus();
    }

    private void init() {
        // contInst and sharedPreference must be set before anything below reads them; every
        // control is loaded from stored values first, and listeners are attached afterwards.
        contInst = this;
        dbInst = new DbAdapter(this);
        titleText.setText(R.string.setting);
        sharedPreference = new ClsSharedPreference(contInst);

        if (sharedPreference.get_auto_play()) {
            autoPlaySwitch.setChecked(true);
        } else {
            autoPlaySwitch.setChecked(false);
        }

        // بررسی نمایش بخش تم در config
        int showThemeConfig = sharedPreference.getShowThemeConfig();
        // Any stored value other than 1 hides the theme section.
        if (showThemeConfig != 1) {
            // اگر config برابر 1 نباشد، بخش تم را مخفی کنیم
            themeLayout.setVisibility(View.GONE);
        }

        if (sharedPreference.getThemeDark()) {
            themeSwitch.setChecked(true);
        } else {
            themeSwitch.setChecked(false);
        }
        themeSystemCheckBox.setChecked(sharedPreference.getThemeSystem());
        if (sharedPreference.getThemeSystem())
            themeSwitch.setEnabled(false);
        else
            themeSwitch.setEnabled(true);

        // درخواست مجوزهای ذخیره‌سازی در زمان اجرای برنامه
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        
        if (Global.checkNotNeedPermissionStorage()) {
            // An empty array makes hasPermissions return true, so no runtime request is made
            // below.
            permissions = new String[0];
        }
        
        if (!hasPermissions(this, permissions)) {
            // Requested with code 1 only when at least one listed permission is missing.
            ActivityCompat.requestPermissions(this, permissions, 1);
        }

        // مقداردهی اولیه Switch بر اساس تنظیمات ذخیره شده
        boolean checkCrashReport = sharedPreference.getCheckCrashReport();
        // Set before the listener is attached, so loading the saved value does not rewrite the
        // preference or reapply the crash config.
        crashReportSwitch.setChecked(checkCrashReport);

        crashReportSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                sharedPreference.setCheckCrashReport(b);
                // Each toggle saves the choice and rebuilds the crash-screen configuration at once
                // with enabled set to the new state; the other options stay fixed, including a
                // 3000 ms minimum between crashes.
                CaocConfig.Builder.create()
                        .backgroundMode(1)
                        .enabled(b) // true: enabled, false: disabled
                        .showErrorDetails(true)
                        .showRestartButton(true)
                        .logErrorOnRestart(false)
                        .trackActivities(true)
                        .minTimeBetweenCrashesMs(3000)
                        .errorDrawable(R.mipmap.ic_launcher)
                        .apply();
            }
        });

        // The SD section is shown only when the stored config value is exactly "1".
        sdStorageLayout.setVisibility(sharedPreference.getConfigSdStorage().equals("1") ? View.VISIBLE : View.GONE);
        // Set SdStorage switch state
        sdStorageSwitch.setChecked(sharedPreference.isSdAccess());
        // Attached after the initial setChecked for the same reason as the crash switch, so
        // restoring the saved state does not call the provider.
        sdStorageSwitch.setOnCheckedChangeListener(sdStorageCheckedListener);
        changeDefaultFont(sharedPreference.get_font_size());
        setConfig();
        // Attached last, because onThemeSystemChecked flips the stored flag and would invert it if
        // it fired on the setChecked above.
        themeSystemCheckBox.setOnCheckedChangeListener(this::onThemeSystemChecked);
    }

    /**
     * Pattern shared by every delete entry point: if PlayerService is running, the user first
     * confirms stopping it; otherwise the removal confirmation opens directly.
     */
    public void rl_delete_all() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("all");
        } else {
            showDialogRemoveData("all");
        }

    }

    public void rl_delete_channel() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("channel");
        } else {
            showDialogRemoveData("channel");
        }

    }

    public void rl_delete_pdf() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("pdf");
        } else {
            showDialogRemoveData("pdf");
        }

    }

    public void rl_delete_video() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("video");
        } else {
            showDialogRemoveData("video");
        }

    }

    public void rl_delete_voice() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("voice");
        } else {
            showDialogRemoveData("voice");
        }

    }

    /**
     * Sets an explicit mode, never FOLLOW_SYSTEM, and stores the dark flag. It is reachable only
     * while the switch is enabled, that is, while the follow-system box is unticked.
     */
    public void scTheme() {
        if (themeSwitch.isChecked()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            getWindow().setNavigationBarColor(ContextCompat.getColor(Act_Setting.this, R.color.card_background));
            sharedPreference.setThemeDark(true);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            getWindow().setNavigationBarColor(ContextCompat.getColor(Act_Setting.this, R.color.card_background));
            sharedPreference.setThemeDark(false);
        }

    }

    public void tv_delete_image() {
        if (isMyServiceRunning(PlayerService.class)) {
            dialog_stopservice("image");
        } else {
            showDialogRemoveData("image");
        }

    }

    /**
     * Tapping a label only checks its radio button; nothing is saved until submit.
     */
    public void tv_large() {
        largeFontRadio.setChecked(true);
    }

    public void tv_medium() {
        mediumFontRadio.setChecked(true);
    }

    public void tv_small() {
        smallFontRadio.setChecked(true);
    }

    /**
     * Saves the chosen size, then starts the package's launch intent with CLEAR_TOP and NEW_TASK
     * and finishes this screen, so the app reopens from its entry activity.
     */
    public void tv_submit() {
        changeFontSize();
        Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
