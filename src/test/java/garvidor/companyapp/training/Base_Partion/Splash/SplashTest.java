/*
 * Robolectric tests of Splash at start-up: it requests config, then sort configs, then starts the
 * next screen once its intro video ends. Each test changes the server data in api.state or the
 * device's network before building Splash, then checks the started intent, the stored preferences
 * and the request log. Cases cover link extras passed on to Act_Main, forced login, a failed
 * config fetch, blocked and removed users, a server error with retry, and a lost network.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Offline.Act_Offline_Train;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** Splash as the app starts it: config, then sort configs, then the next screen. */
public class SplashTest extends StandInTest {

    private Splash start(Intent intent) {
        // setup runs create, start and resume, so the requests are under way before the video
        // completes.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, intent).setup();
        Splash splash = controller.get();
        // The intro video ends, as the platform's player would report it.
        VideoView video = splash.findViewById(R.id.video_player);
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        return splash;
    }

    private static boolean visible(Splash splash, int id) {
        return splash.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> general() {
        Map<String, Object> settings = (Map<String, Object>) api.state.obj("sort_configs").get("settings");
        return (Map<String, Object>) settings.get("general");
    }

    @Test
    public void configThenSortConfigsThenMainWithTheLinkExtras() {
        Intent link = new Intent().putExtra("type_link", "train").putExtra("value_link", "t-1");
        Splash splash = start(link);
        Intent next = nextStarted();
        assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
        // Link extras given to Splash are passed on to Act_Main unchanged.
        assertEquals("train", next.getStringExtra("type_link"));
        assertEquals("t-1", next.getStringExtra("value_link"));
        assertTrue(splash.isFinishing());
        // The API address and the 50 configs from the config answer are stored.
        assertEquals(api.url(), pref.getApiUrl());
        assertEquals(50, pref.getListConfigs().size());
        assertFalse(pref.getSortConfigs().getSort_config().isEmpty());
        String log = String.join("\n", api.state.log);
        // The order of the request log shows config was asked for before sort-config.
        assertTrue(log.indexOf("/v1/config") < log.indexOf("/v1/sort-config"));
    }

    @Test
    public void forceLoginGoesToLoginWithoutTheLinkExtras() {
        general().put("statusForceLogin", 1L);
        start(new Intent().putExtra("type_link", "train"));
        Intent next = nextStarted();
        assertEquals(Act_Login.class.getName(), next.getComponent().getClassName());
        // Forced login drops the link extras.
        assertNull(next.getStringExtra("type_link"));
    }

    @Test
    public void failedConfigFallsBackToPlaceholdersAndGoesOn() {
        // The config address answers 404; the API itself still works.
        System.setProperty("garvidor.config.url", api.url() + "missing/");
        // The config address is pointed at a missing path, and the stored API address is cleared,
        // so Splash must work without a config answer.
        pref.setApiUrl("");
        start(new Intent());
        assertEquals(Act_Main.class.getName(), nextStarted().getComponent().getClassName());
        // GetConfigs gives 50 placeholders; the last one has status 0 and type 50.
        assertEquals(50, Splash.GetConfigs(null).size());
        assertEquals(0, Splash.GetConfigs(null).get(49).getStatus());
        assertEquals(50, Splash.GetConfigs(null).get(49).getType());
        // The server's API address still ends up stored.
        assertEquals(api.url(), pref.getApiUrl());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void blockedUserClearsTheTablesAndSeesTheBlockedDialog() {
        Map<String, Object> session = login("9121111111");
        ((Map<String, Object>) session.get("user")).put("blocked", true);
        // The session's user is marked blocked above, and a downloaded-file row under "u" is added
        // to show whether the tables get cleared.
        DbAdapter db = new DbAdapter(app());
        db.createDatabase();
        db.open();
        db.INSERT_File("u", "t", "t", "", "c", "c", "", 0, "a.jpg", "a.jpg", "a", "1", "00:00:01");
        db.close();
        Splash splash = start(new Intent());
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        db.open();
        // No rows are left for "u".
        assertEquals(0, db.SELECT_LISTTrain("u").size());
        db.close();
        // Splash stays open with the dialog and starts nothing.
        assertNull(nextScreen());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void removedDeviceLogsOut() {
        Map<String, Object> session = login("9122222222");
        // With the token listed as a removed device, Splash logs out, restarts itself, and the log
        // holds a logout line for the uuid.
        api.state.removedDevices.add((String) session.get("api_token"));
        start(new Intent());
        Intent next = nextStarted();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertFalse(pref.isLoggedIn());
        assertTrue(String.join("\n", api.state.log).contains("logout " + session.get("uuid")));
    }

    @Test
    public void serverErrorShowsRetryAndRetryCallsAgain() {
        // Removing sort_configs makes that request fail with a server error. The data is kept so
        // it can be put back before retry.
        Object sortConfigs = api.state.data.remove("sort_configs");
        Splash splash = start(new Intent());
        waitFor(() -> visible(splash, R.id.rlRetry));
        assertEquals(splash.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        api.state.data.put("sort_configs", sortConfigs);
        // Retry asks again and now leads to Act_Main.
        splash.findViewById(R.id.tvRetry).performClick();
        assertEquals(Act_Main.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void noNetwork() {
        // Lost between the config answer and the sort configs: the no-wifi panel.
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, new Intent()).create();
        // Only create runs, so the network can be dropped while the requests are under way.
        Splash splash = controller.get();
        shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        waitFor(() -> visible(splash, R.id.rlNoWifi));
        assertNull(nextScreen());
        // None at the start: a guest is told to check the network, a member goes to the downloads.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // With no network from the start, a guest's Splash finishes with the check-network toast.
        Splash guest = start(new Intent());
        assertTrue(guest.isFinishing());
        assertEquals(guest.getString(R.string.check_net), ShadowToast.getTextOfLatestToast());
        // After login, the same start goes to the offline training screen.
        login("9123333333");
        start(new Intent());
        assertEquals(Act_Offline_Train.class.getName(), nextStarted().getComponent().getClassName());
    }
}
