/*
 * Tests the home's navigation drawer, its header icons, config-driven hiding, update prompts,
 * logout, forced logouts and the storage permission prompt. Drawer titles are collected from the
 * adapter's groups and fed one by one to `Act_Main.OnclickListener`. The class name of each
 * started intent is then looked up in `TARGETS`. Without login, `*`-marked targets must instead
 * show the login dialog, whose ok button must open `Act_Login`. Settings and configs are edited
 * through `general` and `config` before the app starts, so the home's load picks them up.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.Base_Partion.Main.Activity.MainHomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Navigation_Drawer_Item;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_SubItem_NavigationDrawer;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Navigation_Drawer;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** J19-J28: profile icon, drawer, configs, toolbar, update, logout, blocked user/device, back, permissions. */
public class MainDrawerTest extends StandInTest {

    /** Drawer title -> screen it opens (with a login first for "*"-marked ones). */
    private static final Map<String, String> TARGETS = Map.ofEntries(
            Map.entry("ثبت نام/ ورود", "Act_Login"), Map.entry("پروفایل کاربری", "*Act_Profile_with_fragment"),
            Map.entry("شارژ کیف پول", "*Act_WalletCharge"), Map.entry("دسته\u200cبندی ها", "Act_Category"),
            Map.entry("پیشنهاد ویژه", "Special_offerAct"), Map.entry("اساتید", "Act_MoreTeacher"),
            Map.entry("دوره های من", "*Act_MyTrains"), Map.entry("علاقه مندی ها", "*Act_User_Favorite"),
            Map.entry("مقالات", "Act_List_All_blog"), Map.entry("مقالات برگزیده", "*Act_FavBlog"),
            Map.entry("محصولات مورد علاقه", "*Act_FavProduct"), Map.entry("سبد خرید", "*Act_List_Buy_Packet"),
            Map.entry("پیگیری سفارشات", "*Act_OrderList"), Map.entry("فایل های نشان شده", "*Act_FenteTro_Train"),
            Map.entry("دانلودهای من", "*Act_Offline_Train"), Map.entry("تنظیمات پوش نوتیفیکیشن", "*Act_Setting_Push"),
            Map.entry("تنظیمات", "*Act_Setting"), Map.entry("صندوق پیام", "*Act_Message"),
            Map.entry("آموزش اپلیکیشن", "Act_Learning_App"), Map.entry("تماس با ما", "Act_contact_new"),
            Map.entry("درباره ما", "Act_contact_new"), Map.entry("قوانین", "Act_WebView"),
            Map.entry("پشتیبانی", "Act_Category_Single"));

    /**
     * Flattens the drawer. A group with subitems contributes only its subitems' titles; a group
     * without contributes its own. This gives the leaf titles the tests pass to `OnclickListener`.
     */
    private static List<String> titles(Act_Main main) {
        List<String> out = new ArrayList<>();
        Adapter_Navigation_Drawer adapter = (Adapter_Navigation_Drawer) main.recyclerNavigationDrawer.getAdapter();
        for (Obj_Navigation_Drawer_Item g : adapter.getData()) {
            if (g.getSubItems() == null || g.getSubItems().isEmpty()) out.add(g.getTitle());
            else for (Obj_SubItem_NavigationDrawer s : g.getSubItems()) out.add(s.getTitle());
        }
        return out;
    }

    /**
     * Bare class name of the next started screen, or `null` when nothing was started; unlike
     * `MainCardsTest.screen`, it tolerates a missing intent.
     */
    private static String opened() {
        Intent i = nextIntent();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** The login prompt (gated items for a guest): its ok goes to Act_Login. */
    private static boolean askedLogin() {
        // Returns false when no dialog is showing. Otherwise it compares the message with the
        // login text and clicks ok, even when the message differs. It then requires `Act_Login` to
        // have started, which also drains that intent for the caller.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return false;
        boolean login = "برای استفاده ابتدا وارد حساب کاربری شوید".contentEquals(((TextView) d.findViewById(R.id.tv_dialog_message)).getText());
        d.findViewById(R.id.tv_dialog_ok).performClick();
        return login && "Act_Login".equals(opened());
    }

    @SuppressWarnings("unchecked")
    private void general(String key, Object value) {
        // Edits the `general` block inside the settings of `sort_configs` in place. Callers run it
        // before the app starts, so the loaded settings include the change.
        Map<String, Object> settings = (Map<String, Object>) api.state.obj("sort_configs").get("settings");
        ((Map<String, Object>) settings.get("general")).put(key, value);
    }

    private void config(int type, long status) {
        // Finds the configs row whose `type` equals the value passed as a long, the same boxed
        // type the other tests use for numeric fields, and sets its status.
        api.state.find("configs", "type", (long) type).put("status", status);
    }

    @Test
    public void guestDrawerOpensFreeScreensAndAsksLoginForTheRest() {
        Act_Main main = startHome();
        assertEquals("کاربر مهمان", main.textUserName.getText().toString());
        List<String> titles = titles(main);
        assertTrue(titles.contains("ثبت نام/ ورود"));
        assertFalse(titles.contains("خروج از حساب کاربری") || titles.contains("قوانین") || titles.contains("پشتیبانی"));
        for (String t : titles) {
            // This title is skipped. Every other title needs an entry in `TARGETS`; otherwise
            // `want` is `null` and `startsWith` throws.
            if (t.equals("بروزرسانی")) continue;
            main.OnclickListener(t);
            String want = TARGETS.get(t);
            // A `*` target requires login, so this run must get the login dialog instead of the
            // screen.
            if (want.startsWith("*")) assertTrue(t, askedLogin());
            else assertEquals(t, want, opened());
        }
        main.findViewById(R.id.iv_navbar).performClick();                 // the drawer's own rows
        item(main.recyclerNavigationDrawer, 4).findViewById(R.id.ll_group).performClick();   // expands "راه های ارتباطی"
        ((ViewGroup) item(main.recyclerNavigationDrawer, 4).findViewById(R.id.ll_sub)).getChildAt(2).performClick();
        assertEquals("Act_contact_new", opened());
        // Opened without animation, so the close click acts on a drawer already fully open at the
        // right.
        main.drawerLayout.openDrawer(Gravity.RIGHT, false);
        main.findViewById(R.id.ivCloseDrawer).performClick();             // E9: closes the drawer at the right
        waitFor(() -> {  // the slide runs as the screen draws
            // `DrawerLayout` advances its slide in `computeScroll`, which nothing calls here
            // otherwise. Each poll steps the slide, and `tick` lets the app's time pass.
            main.drawerLayout.computeScroll();
            return tick() && !main.drawerLayout.isDrawerOpen(Gravity.RIGHT);
        });
        main.findViewById(R.id.ivProfile).performClick();                 // J19
        assertEquals("Act_Login", opened());
        main.findViewById(R.id.ivSearch).performClick();                  // J22
        assertEquals("Act_Search", opened());
        main.findViewById(R.id.ivMessage).performClick();
        assertTrue(askedLogin());
        // The first back press only shows the exit hint toast; the second finishes the activity.
        main.onBackPressed();                                             // J26
        assertEquals("برای خروج دکمه بازگشت را دوباره بزنید.", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void memberDrawerOpensEveryScreenWithItsExtras() {
        // Gives the rules screen a URL before the app loads its settings.
        general("rules_url", "https://example.org/rules");
        login("9120000000");
        // Changed on the stored user after login but before `startHome`, so the home's load sees
        // the new value.
        api.state.find("users", "mobile", "9120000000").put("user_type", 2L);
        // Name and family are written to preferences directly; the header joins them with a space,
        // as the next check shows.
        pref.setName("کاربر");
        pref.setFamily("نمونه");
        Act_Main main = startHome();
        assertEquals("کاربر نمونه", main.textUserName.getText().toString());
        assertEquals(View.VISIBLE, main.layoutCountPm.getVisibility());     // one unread message
        assertEquals("1", main.textPmCount.getText().toString());
        for (String t : titles(main)) {
            if (t.equals("بروزرسانی") || t.equals("خروج از حساب کاربری")) continue;
            main.OnclickListener(t);
            Intent i = nextIntent();
            // Matches the class name's suffix after a dot, with the `*` marker stripped, since
            // after login gated titles open their screens directly.
            assertTrue(t, i.getComponent().getClassName().endsWith("." + TARGETS.get(t).replace("*", "")));
            if (t.equals("تماس با ما")) assertEquals("contact_us", i.getStringExtra("type"));
            if (t.equals("درباره ما")) assertEquals("about_us", i.getStringExtra("type"));
            // The rules title opens `Act_WebView` with the link extra `rules`, not the URL set
            // above.
            if (t.equals("قوانین")) assertEquals("rules", i.getStringExtra("link"));
            if (t.equals("پشتیبانی")) assertTrue(i.getBooleanExtra("is_supporter_action", false));
        }
        main.findViewById(R.id.ivMessage).performClick();
        assertEquals("Act_Message", opened());
        // Opening the message screen must hide the unread badge shown earlier.
        assertEquals(View.GONE, main.layoutCountPm.getVisibility());

        pref.setName("مریم");                                            // J28: onResume refreshes
        android.app.Instrumentation in = ReflectionHelpers.getField(main, "mInstrumentation");
        in.callActivityOnPause(main);
        in.callActivityOnResume(main);
        assertEquals("مریم نمونه", main.textUserName.getText().toString());
    }

    @Test
    public void configsHideFeaturesAndSections() {
        // Sets status 0 on the config rows of these ten types before login. The drawer titles and
        // home sections checked below must then be absent or hidden.
        for (int type : new int[]{1, 2, 4, 7, 8, 11, 15, 16, 20, 23}) config(type, 0);
        login("9120000000");
        Act_Main main = startHome();
        List<String> titles = titles(main);
        for (String t : new String[]{"اساتید", "علاقه مندی ها", "محصولات مورد علاقه", "مقالات برگزیده", "تنظیمات پوش نوتیفیکیشن",
                "آموزش اپلیکیشن", "فایل های نشان شده", "مقالات"}) assertFalse(t, titles.contains(t));
        for (View v : new View[]{main.recyclerTags, main.recyclerTeachers, main.layoutTeachers, main.recyclerStory, main.recyclerAds,
                main.layoutShop, main.layoutBlog}) assertEquals(View.GONE, v.getVisibility());
        main.findViewById(R.id.ivProfile).performClick();     // config 10 (discussions) is on in the seed
        assertEquals("Act_Profile_with_fragment", opened());
    }

    @Test
    public void optionalAndForcedUpdates() {
        // Settings for the optional update case, written before the home loads them.
        general("update_status_android", 1L);
        general("optional_version_android", "34");
        general("update_msg", "رفع اشکال");
        general("new_app_url", "https://example.org/app.apk");
        Act_Main main = startHome();
        assertEquals(View.VISIBLE, main.layoutNewVersion.getVisibility());
        assertEquals("نسخه جدید منتشر شده است", main.textUpdateDrawer.getText().toString());
        // Update-now starts a screen carrying the update message, without the `type` extra that
        // the forced case sets to `force`.
        main.findViewById(R.id.btnUpdateNow).performClick();
        Intent i = nextIntent();
        assertEquals("رفع اشکال", i.getStringExtra("update_msg"));
        assertNull(i.getStringExtra("type"));
        // The later button only hides the drawer's update row.
        main.findViewById(R.id.btnLater).performClick();
        assertEquals(View.GONE, main.layoutNewVersion.getVisibility());

        // With `version_android` also set, a fresh start through Splash must first start
        // `Dialog_NewVersion` with type `force` and the app link.
        general("version_android", "34");
        Act_Main again = startApp();
        Intent force = nextIntent();
        assertEquals("Dialog_NewVersion", force.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("force", force.getStringExtra("type"));
        assertEquals("https://example.org/app.apk", force.getStringExtra("link_app"));
        assertNotNull(again);
    }

    @Test
    public void logoutEndsTheSession() {
        Map<String, Object> session = login("9120000000");
        Act_Main main = startHome();
        // Logout is started through its drawer title; the confirmation dialog's ok button carries
        // it out.
        main.OnclickListener("خروج از حساب کاربری");
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_dialog_ok).performClick();
        // Logout completes asynchronously, so the test polls until the login preference is cleared
        // before checking the Splash intent.
        waitFor(() -> !pref.isLoggedIn());
        assertEquals("Splash", opened());
        // The stored session must be gone, so its uuid and token no longer resolve.
        assertNull(api.state.session((String) session.get("uuid"), (String) session.get("api_token")));
    }

    @Test
    public void blockedUserAndBlockedDeviceAreLoggedOut() {
        login("9120000000");
        Act_Main main = startHome();
        // Blocks the user after the home has loaded; the next load, started by `pull`, is what
        // must report it.
        api.state.find("users", "mobile", "9120000000").put("blocked", true);
        pull(main);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("حساب کاربری شما مسدود شده است", ((TextView) d.findViewById(R.id.tv_dialog_message)).getText().toString());
        d.findViewById(R.id.tv_dialog_ok).performClick();
        // Ok on the block dialog must log out, finish the home and show a toast; these happen
        // asynchronously, so the test polls for all three.
        waitFor(() -> !pref.isLoggedIn() && main.isFinishing() && "خارج شدید".equals(ShadowToast.getTextOfLatestToast()));

        login("9120000001");
        // Second case: another number logs in, and its stored device list is replaced with two
        // entries. A fresh start must then log it out with the toast checked below.
        api.state.find("users", "mobile", "9120000001").put("devices", new ArrayList<>(List.of("a", "b")));
        startApp();
        waitFor(() -> !pref.isLoggedIn() && ShadowToast.showedToast("دستگاه شما حذف شده است"));
    }

    @Test
    public void storagePermissionIsAskedOnceOnOlderAndroid() {
        // Saves the real SDK level and sets it to 29 so the older-Android path runs; the `finally`
        // block restores it for later tests.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        login("9120000000");
        try {
            Act_Main main = startHome();
            Dialog d = ShadowDialog.getLatestDialog();
            // Accepting the explanation dialog must record it as seen and request three
            // permissions.
            d.findViewById(R.id.tv_ok).performClick();
            assertTrue(pref.getSeenPermission());
            assertEquals(3, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
            // Reports request code 1 as granted; result 0 is `PERMISSION_GRANTED`.
            main.onRequestPermissionsResult(1, new String[0], new int[]{0});
            assertEquals("دسترسی ثبت شد", ShadowToast.getTextOfLatestToast());
            // Clears the recorded dialogs so the check after the second start sees only that
            // start's dialogs, of which there must be none.
            ShadowDialog.reset();
            startApp();
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
