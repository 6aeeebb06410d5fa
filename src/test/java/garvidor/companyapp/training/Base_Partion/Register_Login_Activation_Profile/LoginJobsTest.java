/*
 * Robolectric tests of login and logout, each run from Splash with its intro video ended, against
 * a server whose data, sessions and request log live in api.state. Settings are put into the
 * general map of sort_configs before a screen opens, and statusForceLogin set to 1 sends Splash to
 * Act_Login. Each test drives views directly, waits for the toast or dialog that ends a request,
 * and then checks the request log, the preferences in pref and the next started intent. Login
 * codes are read back from the log lines written for each send, in the form "login code for
 * 98*<number> by <way>: <code>".
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Navigation_Drawer_Item;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Navigation_Drawer;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;
import standin.api.State;

/** Login by a code from the stand-in's log, and logout, each from Splash as the app starts. */
@Config(qualifiers = "fa-rIR")
public class LoginJobsTest extends StandInTest {
    /**
     * The screen opened after login or logout must start a fresh, cleared task, so the tests mask
     * an intent's flags with both flags and compare the result whole.
     */
    private static final int NEW_TASK = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    /** Splash with its intro video ended: the intent of the screen it goes to. */
    private Intent startApp() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Calling the completion listener with null does what the player would do at the end of
        // the video; after it, the next screen's intent is expected.
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        return nextStarted();
    }

    /** The login screen as force login opens it. */
    private Intent loginScreen() {
        // Set before Splash starts, so the check below can expect Act_Login rather than Act_Main.
        general().put("statusForceLogin", 1L);
        Intent next = startApp();
        assertEquals(Act_Login.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> general() {
        // The general settings sit two maps deep in the sort_configs object, and they are changed
        // in place, so later answers carry any put made through this map.
        return (Map<String, Object>) ((Map<String, Object>) api.state.obj("sort_configs").get("settings")).get("general");
    }

    /** Types the number, taps the button and waits for the toast it ends in. */
    private static String send(Act_Login login, View button, String mobile) {
        // Resets first, so the wait below ends on this click's toast and not on one left from an
        // earlier send.
        ShadowToast.reset();
        login.mobileInput.setText(mobile);
        button.performClick();
        // Every outcome, refusal or success, ends in a toast, so waiting for one also waits for
        // any request to finish.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private int count(String text) {
        int n = 0;
        // Loops over a copy, so lines that answers add on other threads cannot disturb the loop.
        for (String line : new ArrayList<>(api.state.log)) if (line.contains(text)) n++;
        return n;
    }

    /** The last code the stand-in sent to the number, read from its log. */
    private String code(String mobile) {
        String code = null;
        for (String line : new ArrayList<>(api.state.log)) {
            // Keeps the last match, so after a resend this is the newest code. The code is the
            // text after the line's final space: a line ending in "by sms: 1234" gives 1234.
            if (line.startsWith("login code for 98*" + mobile + " by ")) code = line.substring(line.lastIndexOf(' ') + 1);
        }
        assertNotNull(code);
        return code;
    }

    private static void idle(int ms) {
        // Advances the main looper by that much time and runs the tasks that become due, such as
        // the activation screen's timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void loginScreenPicksIranAndFollowsTheSettings() {
        // Bale is hidden by this 0, while WhatsApp keeps the value the data already has. The rules
        // address makes the rules text show.
        general().put("show_login_bale_button", 0L);
        general().put("rules_url", "https://rules.invalid/terms");
        Act_Login login = open(loginScreen());
        // The country spinner starts on Iran, "98,IR", under the fa-rIR qualifiers set on the
        // class.
        assertEquals("98,IR", ((garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Country)
                login.countrySpinner.getSelectedItem()).getValue());
        assertEquals("+98", login.codeText.getText().toString());
        assertEquals(View.VISIBLE, login.submitWhatsappLayout.getVisibility());
        assertEquals(View.GONE, login.submitBaleLayout.getVisibility());
        assertEquals(View.VISIBLE, login.rulesText.getVisibility());
        login.rulesText.performClick();
        // Tapping the rules text starts a view intent for the configured address.
        Intent rules = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals("https://rules.invalid/terms", rules.getDataString());
    }

    @Test
    public void wrongNumbersAndRefusalsEachSayWhyAndStoreNothing() {
        long now = System.currentTimeMillis();
        List<Map<String, Object>> users = api.state.list("users");
        // Each of these users meets a different refusal: blocked, two devices already registered,
        // and three code sends stamped now.
        users.add(State.map("uuid", "u-b", "mobile", "9121000001", "blocked", true));
        users.add(State.map("uuid", "u-d", "mobile", "9121000002", "devices", new ArrayList<>(Arrays.asList("d1", "d2"))));
        users.add(State.map("uuid", "u-c", "mobile", "9121000003", "codes_sent", new ArrayList<>(Arrays.asList(now, now, now))));
        Act_Login login = open(loginScreen());

        // The first three cases fail in the app itself (empty number, too short, no network),
        // which is why the log has no login request afterwards.
        assertEquals("شماره موبایل را وارد نمایید", send(login, login.submitText, ""));
        assertEquals("لطفا شماره تماس وارد شده را بررسی نمایید", send(login, login.submitText, "912123"));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the app sees no connection. The saved network info is put back
        // right after.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("اینترنت خود را بررسی نمایید.", send(login, login.submitText, "09121234567"));
        shadowOf(cm).setActiveNetworkInfo(network);
        assertEquals(0, count("/v1/auth/login"));

        // From here on, each send reaches the server: an 8121 number, then the blocked,
        // device-limited and rate-limited users, then the WhatsApp button the settings now turn
        // off.
        assertEquals("شماره وارد شده صحیح نمی باشد", send(login, login.submitText, "8121234567"));
        assertEquals("حساب کاربری شما توسط مدیریت مسدود شده است", send(login, login.submitText, "09121000001"));
        assertEquals("تعداد دستگاه های شما بیش از حد مجاز است", send(login, login.submitText, "09121000002"));
        assertEquals("برای ورود به اپلیکیشن 5 دقیقه دیگر تلاش کنید", send(login, login.submitText, "09121000003"));
        general().put("show_login_whatsapp_button", 0L);   // the server hides the button the app still shows
        assertEquals("خطا در ارسال کد فعال سازی!", send(login, login.submitWhatsappText, "09121000004"));
        // Five of the seven sends reached the login endpoint, and not one of them produced a code.
        assertEquals(5, count("/v1/auth/login?"));
        assertEquals(0, count("login code for"));
        // A refusal stores no phone, starts no screen and leaves the send button visible.
        assertEquals("", pref.get_phone());
        assertFalse(login.isFinishing());
        assertNull(nextScreen());
        assertEquals(View.VISIBLE, login.submitText.getVisibility());
    }

    @Test
    public void aGoodNumberByEachWayStoresTheTimerAndOpensActivation() {
        // One login intent is reused, and a fresh login activity opens for each way.
        Intent screen = loginScreen();
        String[][] ways = {{"sms", "9121234561"}, {"whatsapp", "9121234562"}, {"bale", "9121234563"}};
        for (String[] way : ways) {
            Act_Login login = open(screen);
            View button = way[0].equals("sms") ? login.submitText : way[0].equals("whatsapp") ? login.submitWhatsappText : login.submitBaleText;
            ShadowToast.reset();
            login.mobileInput.setText("0" + way[1]);
            long before = System.currentTimeMillis();
            button.performClick();
            button.performClick();   // again before the answer
            // After the second click the latest toast is still the wait message, and the single
            // log line checked below shows that no second request went out.
            assertEquals("لطفا منتظر بمانید", ShadowToast.getTextOfLatestToast());
            Intent next = nextStarted();
            assertEquals(Act_Activation.class.getName(), next.getComponent().getClassName());
            assertEquals("کد تایید ارسال گردید", ShadowToast.getTextOfLatestToast());
            assertTrue(login.isFinishing());
            // The phone is stored as the country code, a star and the number without its leading
            // 0, so 09121234561 becomes 98*9121234561.
            assertEquals("98*" + way[1], pref.get_phone());
            // The timer start must fall between the clock just before the click and now.
            assertTrue(pref.getTimerCode() >= before && pref.getTimerCode() <= System.currentTimeMillis());
            assertEquals(120, pref.get_expire_time());
            // The 60 here is the resend wait in seconds, which the activation test below moves
            // past.
            assertEquals(60, pref.get_active_duration());
            assertEquals(1, count("login code for 98*" + way[1] + " by " + way[0] + ": "));
        }
    }

    @Test
    public void activationResendsAfterTheTimerAndTheRightCodeLogsIn() {
        Act_Login login = open(loginScreen());
        send(login, login.submitText, "09120000000");
        Act_Activation activation = open(nextStarted());
        assertFalse(activation.tvResend.isEnabled());

        pref.submitTimerCode(System.currentTimeMillis() - 61000);   // the wait runs out
        // The timer start was moved 61000 ms back, just past the 60-second wait. Idling lets the
        // screen's timer notice and enable resend.
        idle(1000);
        assertTrue(activation.tvResend.isEnabled());
        ShadowToast.reset();
        activation.tvResend.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("کد تایید ارسال گردید", ShadowToast.getTextOfLatestToast());
        // Two sms sends to the number: the one from the login screen and the resend.
        assertEquals(2, count("login code for 98*9120000000 by sms: "));
        // Resend is disabled again because the timer restarts.
        assertFalse(activation.tvResend.isEnabled());

        String code = code("9120000000");
        StringBuilder wrong = new StringBuilder();
        // Shifts each digit up by one, with 9 wrapping to 0, so the wrong code has the same length
        // but differs in every place: 4719 becomes 5820.
        for (char c : code.toCharArray()) wrong.append((char) ('0' + (c - '0' + 1) % 10));
        ShadowToast.reset();
        activation.etCode.setText(wrong);
        activation.tvSubmit.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("کد تایید صحیح نمی باشد", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.isLoggedIn());
        // A wrong code neither logs in nor opens a screen.
        assertNull(nextScreen());

        activation.etCode.setText(code);
        activation.tvSubmit.performClick();
        Intent next = nextStarted();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_TASK, next.getFlags() & NEW_TASK);
        assertTrue(pref.isLoggedIn());
        // The uuid, name and mobile checked here are those the server data holds for 09120000000.
        assertEquals("user-demo", pref.get_uuid());
        assertNotNull(api.state.session(pref.get_uuid(), pref.get_api_token()));
        // Starting again with the session stored now leads to Act_Main.
        Act_Main main = open(startApp());
        assertEquals("کاربر نمونه", main.textUserName.getText().toString());
        assertEquals("09120000000", main.textMobile.getText().toString());
    }

    @Test
    public void aSupporterLogsInAndSeesSupportInTheDrawer() {
        Act_Login login = open(loginScreen());
        send(login, login.submitText, "09121110001");   // sp-1 of the supporters list
        Act_Activation activation = open(nextStarted());
        activation.etCode.setText(code("9121110001"));
        activation.tvSubmit.performClick();
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        Act_Main main = open(startApp());
        // The drawer's adapter is not there at once, so the test waits for it.
        waitFor(() -> main.recyclerNavigationDrawer.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (Obj_Navigation_Drawer_Item item : ((Adapter_Navigation_Drawer) main.recyclerNavigationDrawer.getAdapter()).getData()) titles.add(item.getTitle());
        assertTrue(titles.contains("پشتیبانی"));
    }

    @Test
    public void drawerLogoutEndsTheSessionAndRestartsSplash() {
        // login returns the session map, whose uuid and api_token are used at the end to check
        // that the server ended it.
        Map<String, Object> session = login("9120000000");
        Act_Main main = open(startApp());
        View[] found = new View[1];
        waitFor(() -> main.recyclerNavigationDrawer.getAdapter() != null);
        main.recyclerNavigationDrawer.scrollToPosition(main.recyclerNavigationDrawer.getAdapter().getItemCount() - 1);   // the last row
        // Rows are bound only after layout, so the test waits until one shows the logout title.
        // The one-element array carries the found view out of the lambda.
        waitFor(() -> (found[0] = find(main.recyclerNavigationDrawer, "خروج از حساب کاربری")) != null);
        // The title text may not handle clicks itself, so the loop below climbs to the first
        // ancestor whose performClick reports a handled click.
        View row = found[0];
        while (!row.performClick()) row = (View) row.getParent();
        // Confirms the logout dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Intent next = nextStarted();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertEquals(NEW_TASK, next.getFlags() & NEW_TASK);
        assertEquals("خارج شدید", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.isLoggedIn());
        assertEquals("", pref.get_api_token());
        // The server no longer knows the old session.
        assertNull(api.state.session((String) session.get("uuid"), (String) session.get("api_token")));
    }

    @Test
    public void a401OnMainLogsOutWithoutLooping() {
        Map<String, Object> session = login("9120000000");
        Intent home = startApp();
        // Splash ran while the session was live; ending the session now makes Main's requests fail
        // with the 401 the test is named for.
        api.state.endSession((String) session.get("uuid"), (String) session.get("api_token"));
        Act_Main main = open(home);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("حساب کاربری شما مسدود شده است", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(main.isFinishing());
        assertFalse(pref.isLoggedIn());
        // Exactly one logout request is expected, and after the settle there must still be only
        // one, which a logout that set off more logouts would break.
        waitFor(() -> count("/v1/auth/logout?") == 1);
        settle();
        assertEquals(1, count("/v1/auth/logout?"));
    }

    @Test
    public void a401OnSplashLogsOutWithoutLooping() {
        Map<String, Object> session = login("9120000000");
        // The session is ended before Splash starts, so Splash's own requests meet it.
        api.state.endSession((String) session.get("uuid"), (String) session.get("api_token"));
        Robolectric.buildActivity(Splash.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("خارج شدید", ShadowToast.getTextOfLatestToast());
        assertFalse(pref.isLoggedIn());
        settle();
        // Two logout requests are expected here, and the settle proves that no more follow.
        assertEquals(2, count("/v1/auth/logout?"));
    }

    /** Half a second for answers still on their way (a loop would go on sending). */
    private static void settle() {
        // The deadline is in wall-clock time, and waitFor polls until it has passed.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static TextView find(View v, String text) {
        // Depth-first search for a TextView whose trimmed text equals the given text; it returns
        // the first match, or null.
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return (TextView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
