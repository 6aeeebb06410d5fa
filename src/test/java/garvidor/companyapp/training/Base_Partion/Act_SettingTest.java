/*
 * Robolectric tests that drive the settings screen as a user would. fromDrawer logs in, starts the
 * home screen, picks the settings drawer entry and opens the intent it sent. The first test flips
 * each control and checks the preference it writes, resetting the global night mode in finally.
 * The second test seeds one row per file type in both tables and one folder per type. It then runs
 * each delete choice in order and checks which rows and folders remain.
 */
package garvidor.companyapp.training.Base_Partion;

import static garvidor.companyapp.training.Base_Partion.Main.Activity.MainHomeTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ProviderFindFile;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** Settings, opened from the home drawer. */
public class Act_SettingTest extends StandInTest {

    /**
     * Opens the activity from the intent the home screen actually sent, so the drawer wiring is
     * tested too.
     */
    private Act_Setting fromDrawer() {
        login("9120000000");
        Act_Main main = startHome();
        main.OnclickListener("تنظیمات");
        return open(nextIntent());
    }

    @Test
    public void fontAutoplayThemeCrashSdAndPermissionRow() {
        @SuppressWarnings("unchecked")
        Map<String, Object> general = (Map<String, Object>) ((Map<String, Object>) api.state.obj("sort_configs").get("settings")).get("general");
        // Set before the screen opens, so that the SD storage row is shown.
        general.put("config_sd_storage", "1");
        Act_Setting setting = fromDrawer();
        // Permission is already granted here, so tapping the row only reports that access exists.
        assertEquals("داده شده", setting.permissionStatusText.getText().toString());
        setting.storagePermissionLayout.performClick();
        assertEquals("دسترسی خواندن و نوشتن قبلاً داده شده است", ShadowToast.getTextOfLatestToast());

        setting.autoPlaySwitch.performClick();
        // Compared with the switch state rather than a constant, so the check holds whatever the
        // saved default is.
        assertEquals(setting.autoPlaySwitch.isChecked(), pref.get_auto_play());
        boolean crash = pref.getCheckCrashReport();
        setting.crashReportSwitch.performClick();
        assertEquals(!crash, pref.getCheckCrashReport());

        assertEquals(View.VISIBLE, setting.sdStorageLayout.getVisibility());
        setting.sdStorageSwitch.performClick();                 // no removable card here: switched back off
        assertFalse(setting.sdStorageSwitch.isChecked());
        assertFalse(pref.isSdAccess());

        assertEquals(View.VISIBLE, setting.themeLayout.getVisibility());
        // The finally block restores the process-wide night mode, so later tests do not start in
        // the dark theme.
        try {
            setting.themeSwitch.performClick();
            assertTrue(pref.getThemeDark());
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            setting.themeSystemCheckBox.performClick();
            assertTrue(pref.getThemeSystem());
            // Following the system theme disables the manual theme switch.
            assertFalse(setting.themeSwitch.isEnabled());
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }

        // Picks Large; submit then saves it, finishes the screen and opens Splash.
        setting.findViewById(R.id.tv_large).performClick();
        setting.findViewById(R.id.tv_submit).performClick();
        assertEquals("Large", pref.get_font_size());
        assertTrue(setting.isFinishing());
        // The Splash class name is built from Global's package, so the check follows a rename of
        // the root package.
        assertEquals(Global.class.getPackage().getName().replace(".Component", "") + ".Base_Partion.Splash.Splash",
                nextIntent().getComponent().getClassName());
    }

    @Test
    public void eachDeleteChoiceClearsItsRowsAndFolders() {
        Act_Setting first = fromDrawer();
        // Creates the database first, so the files and fav_file tables exist before the inserts.
        new DbAdapter(app()).createDatabase();
        SQLiteDatabase db = app().openOrCreateDatabase("training.db", 0, null);
        ProviderFindFile files = Global.getProviderFindFile(app());
        String[] dirs = {files.getLocalDirFileImage(), files.getLocalDirFileVideo(), files.getLocalDirFileVoice(), files.getLocalDirFilePdf()};
        for (int type = 0; type < 4; type++) {
            // Type k goes with dirs[k]: 0 image, 1 video, 2 voice, 3 pdf.
            db.execSQL("INSERT INTO files (user_uuid, type, path) VALUES (?, ?, ?)", new Object[]{"u", type, "p" + type});
            db.execSQL("INSERT INTO fav_file (user_uuid, type, path) VALUES (?, ?, ?)", new Object[]{"u", type, "p" + type});
            // Calling mkdirs on the parent of a dummy child creates the folder itself. It returns
            // false, failing the assert, if the folder already existed.
            assertTrue(new File(dirs[type], "f").getParentFile().mkdirs());
        }
        new File(files.getLocalDirFileChannel()).mkdirs();

        int[] click = {R.id.tv_delete_image, R.id.tv_delete_video, R.id.tv_delete_voice, R.id.tv_delete_pdf, R.id.tv_delete_canal, R.id.tv_all_delete};
        String[] dir = {dirs[0], dirs[1], dirs[2], dirs[3], files.getLocalDirFileChannel(), files.getLocalDirFiles()};
        Act_Setting setting = first;
        // The choices run in order on one database, so each expected count includes the earlier
        // deletions.
        for (int k = 0; k < click.length; k++) {
            // Each delete finishes the screen, so every later choice needs a fresh instance.
            if (k > 0) setting = open(new Intent(app(), Act_Setting.class));
            setting.findViewById(click[k]).performClick();
            // Confirms the dialog that each choice opens.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
            assertTrue(setting.isFinishing());
            assertFalse(dir[k], new File(dir[k]).exists());
            long rows = DatabaseUtils.queryNumEntries(db, "files"), favs = DatabaseUtils.queryNumEntries(db, "fav_file");
            // image, video, voice clear both tables; pdf only the downloads; channel neither; all both.
            long[][] left = {{3, 3}, {2, 2}, {1, 1}, {0, 1}, {0, 1}, {0, 0}};
            // For example, after video (k=1) the rows of types 0 and 1 are gone from both tables,
            // leaving 2 and 2. Pdf then removes only its download row, leaving 0 and 1. The
            // message carries the index and the last toast to locate a failing step.
            assertEquals(k + ":" + ShadowToast.getTextOfLatestToast(), left[k][0], rows);
            assertEquals(left[k][1], favs);
        }
        // After delete-all, the last toast must be the all-files message.
        assertEquals("تمامی فایل ها حذف گردید", ShadowToast.getTextOfLatestToast());
        db.close();
    }
}
