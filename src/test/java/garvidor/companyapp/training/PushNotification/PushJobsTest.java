/*
 * Exercises MyFirebaseMessagingService and Act_Getpush: token upload, notification 7 built from
 * data messages, and where each action_type's tap leads. deliver() builds an intent shaped as FCM
 * delivers it, with id_push 7, a title and a body plus the given pairs. It cancels earlier
 * notifications and runs handleIntent, so each lookup of id 7 sees only the latest message. tap()
 * reads the intent saved in the PendingIntent, while contentIntent.send() goes through the
 * platform so that nextStarted sees the start. Login, waiting and screen helpers come from
 * StandInTest.
 */
package garvidor.companyapp.training.PushNotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.StandInTest;
import standin.module.ModuleScreen;

/** FCM token and messages as FCM hands them to the service, the notification tap, and Act_Getpush. */
public class PushJobsTest extends StandInTest {

    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Delivers an FCM data message (extras as name, value pairs) and returns notification 7. */
    private static Notification deliver(String... extras) {
        // A fresh service per message; the two-argument form reuses one.
        return deliver(Robolectric.setupService(MyFirebaseMessagingService.class), extras);
    }

    /** The same, to a service that is already running. */
    private static Notification deliver(MyFirebaseMessagingService service, String... extras) {
        // id_push 7 is the id the notification is then looked up by; a pair with the same name as
        // a fixed extra replaces it.
        Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("id_push", "7")
                .putExtra("gcm.notification.title", "عنوان").putExtra("gcm.notification.body", "متن");
        // Pairs are read two at a time; an odd trailing name has no value and is dropped.
        for (int i = 0; i + 1 < extras.length; i += 2) fcm.putExtra(extras[i], extras[i + 1]);
        // Cancelling first makes a message that posts nothing leave getNotification(7) null rather
        // than returning an older notification.
        manager().cancelAll();
        service.handleIntent(fcm);
        return shadowOf(manager()).getNotification(7);
    }

    private static Intent tap(Notification n) {
        // getSavedIntent reads the wrapped intent without sending it, so nothing is started.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void newTokenIsSentToTheApiWithTheSession() {
        Map<String, Object> session = login("9121234567");
        // The upload happens asynchronously, so the test polls the push_tokens map, keyed by
        // Global.getDeviceId2, until the entry appears.
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("fcm-1");
        Map<String, Object> tokens = api.state.obj("push_tokens");
        waitFor(() -> tokens.containsKey(Global.getDeviceId2(app())));
        Map<?, ?> sent = (Map<?, ?>) tokens.get(Global.getDeviceId2(app()));
        assertEquals("fcm-1", sent.get("token"));
        assertEquals(session.get("uuid"), sent.get("user_uuid"));
    }

    @Test
    public void messageShowsABigPictureNotificationOnItsChannelAndTheTapOpensItsScreen() throws Exception {
        // A local HttpServer on a port the system picks serves /p.png for the big picture; the
        // finally block stops it even when an assertion fails.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/p.png", ex -> {
            // The response body is the decoded bytes of the encoded string, sent with their exact
            // length.
            byte[] png = Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
            ex.sendResponseHeaders(200, png.length);
            ex.getResponseBody().write(png);
            ex.close();
        });
        images.start();
        try {
            Notification n = deliver("action_type", "training", "link", "t-1",
                    "image", "http://127.0.0.1:" + images.getAddress().getPort() + "/p.png");
            // The channel id is a fixed Persian prefix joined with the app name from resources;
            // the channel's visible name is expected to be the message title.
            String channel = "اعلان " + app().getString(garvidor.companyapp.training.R.string.app_name);
            assertEquals(channel, n.getChannelId());
            assertEquals("عنوان", manager().getNotificationChannel(channel).getName().toString());
            assertEquals("عنوان", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals("متن", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The big-picture style is recognised by the template class name stored in the extras,
            // and EXTRA_PICTURE holds the downloaded bitmap.
            assertEquals(Notification.BigPictureStyle.class.getName(), n.extras.getString(Notification.EXTRA_TEMPLATE));
            assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        } finally {
            images.stop(0);
        }
        // without an image the notification is a plain one
        assertNull(deliver("action_type", "training", "link", "t-1").extras.getString(Notification.EXTRA_TEMPLATE));
        // the tap, as the platform sends it
        shadowOf(manager()).getNotification(7).contentIntent.send();
        // The PendingIntent sent through the platform starts an activity, which nextStarted then
        // picks up.
        Intent opened = nextStarted();
        assertEquals(Act_Training_Single.class.getName(), opened.getComponent().getClassName());
        assertEquals("t-1", opened.getStringExtra("product_uuid"));
    }

    @Test
    public void aMessageTakesNoFieldOfThePreviousOneToTheSameService() {
        // One service receives both messages: first a training action with an image URL on port 1,
        // then only a link.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        deliver(service, "action_type", "training", "link", "tr-2", "image", "http://127.0.0.1:1/p.png");
        Notification n = deliver(service, "link", "x-1");
        // No template and a Splash target show that neither the image nor the training action_type
        // carried over.
        assertNull(n.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals(Splash.class.getName(), tap(n).getComponent().getClassName());
    }

    /** action_type, screen, the extra that carries the link, L when a login is needed. */
    private static final String[][] TARGETS = {
            {"product_support_list", "Act_Support", "product_uuid", ""},
            {"product_support_single", "Act_Support_Single", "question_uuid", ""},
            {"ticket_single", "Act_TicketFani", "product_uuid", "L"},
            {"blogSingle", "Act_BlogSingle", "product_uuid", ""},
            {"supporter_single", "Act_TicketFani", "ticket_uuid", "L"},
            {"supporter_list", "Act_Supporter", "product_uuid", "L"},
            {"course", "Act_Course_Single_New", "product_uuid", ""},
            {"category", "Act_Category_Single", "product_uuid", ""},
            {"shopproduct", "Act_ShopProductSingle", "product_uuid", ""},
            {"commentshopproduct", "Act_CommentProduct", "product_uuid", "L"},
            {"openapp", "Splash", "", ""},
            {"comment", "Act_Training_Single", "product_uuid", ""},
            {"quizList", "Act_Getpush", "link", ""},
            {"webinarSingle", "WebinarSingleActivity", "product_uuid", ""},
            {"channelSingle", "Act_ChannelSingle", "uuid", ""},
            {"singlechannel", "Act_ChannelSingle", "uuid", "L"},
            {"reagent", "Act_Reagent_Fragment", "", "L"},
            {"forum", "Act_ForumSingle", "message_uuid", ""},
            {"discuss", "Act_DiscussSingle", "message_uuid", ""},
            {"commentchannelpost", "Act_ChannelComment", "messageTitle_uuid", "L"},
            {"message", "Act_Message", "", "L"},
            {"something-new", "Splash", "", ""},
    };

    @Test
    public void eachActionTypeOpensItsScreenAndAGuestGoesToSplashWhereLoginIsNeeded() {
        // The table runs twice, as a guest and then logged in; the login holds for the rest of the
        // loop.
        for (boolean loggedIn : new boolean[]{false, true}) {
            if (loggedIn) login("9121234567");
            for (String[] row : TARGETS) {
                Intent open = tap(deliver("action_type", row[0], "link", "x-1"));
                // Only rows marked L redirect, and only for a guest; an empty row[2] means no
                // extra is checked.
                boolean toSplash = row[3].equals("L") && !loggedIn;
                String screen = toSplash ? "Splash" : row[1];
                // Matching with a leading dot keeps a longer class name that merely ends the same
                // way from passing.
                assertTrue(row[0] + " -> " + open, open.getComponent().getClassName().endsWith("." + screen));
                if (!toSplash && !row[2].isEmpty()) assertEquals(row[0], "x-1", open.getStringExtra(row[2]));
            }
        }
        // supporter_single also sets user_type 2, which ticket_single, reaching the same screen,
        // is not checked for.
        assertEquals(2, tap(deliver("action_type", "supporter_single", "link", "x-1")).getIntExtra("user_type", 0));
        // a message without action_type is shown too and opens the app
        assertEquals(Splash.class.getName(), tap(deliver("link", "x-1")).getComponent().getClassName());
        // links leave the app
        assertEquals("http://telegram.me/chan", tap(deliver("action_type", "telegram", "link", "chan")).getDataString());
        assertEquals("https://t.me/chan", tap(deliver("action_type", "telegram", "link", "https://t.me/chan")).getDataString());
        assertEquals("http://site.test", tap(deliver("action_type", "linksite", "link", "site.test")).getDataString());
        Intent gram = tap(deliver("action_type", "instagram", "link", "page"));
        assertEquals("http://instagram.com/page", gram.getDataString());
        // The notification's instagram intent names no package, unlike the telegram intent
        // Act_Getpush starts below.
        assertNull(gram.getPackage());
        // close still yields a tap intent, with an empty data string.
        assertEquals("", tap(deliver("action_type", "close")).getDataString());
    }

    @Test
    public void dictionaryAndQuizPushesReachTheirModulesThroughGetpush() {
        login("9121234567");
        // Each row holds the action_type, the link, and a fragment expected in the module extra;
        // quizSingle's link 12 must reappear as product_uuid in the text extra.
        String[][] pushes = {{"dictionary", "", "dictionarymodule"}, {"quizSingle", "12", "barexamlibrary"}, {"quizList", "", "barexamlibrary"}};
        for (String[] push : pushes) {
            Intent getpush = tap(deliver("action_type", push[0], "link", push[1]));
            // Act_Getpush is opened from the tapped intent as the platform would open it; it
            // starts ModuleScreen and finishes itself.
            Act_Getpush screen = open(getpush);
            Intent module = nextStarted();
            assertEquals(ModuleScreen.class.getName(), module.getComponent().getClassName());
            assertTrue(module.getStringExtra("module").contains(push[2]));
            if (push[2].equals("barexamlibrary")) {
                assertTrue(module.getStringExtra("text").contains("product_uuid: " + push[1]));
            }
            assertTrue(screen.isFinishing());
        }
    }

    private static Act_Getpush getpush(String type, String link) {
        return open(new Intent(app(), Act_Getpush.class).putExtra("app_name", "sampleacademy")
                .putExtra("action_type", type).putExtra("link", link));
    }

    @Test
    public void getpushRoutesEachOtherActionAndCloses() {
        getpush("openapp", "");
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        Act_Getpush closed = getpush("linksite", "site.test");
        // linksite starts a view intent with no component, so it is read with
        // getNextStartedActivity, which nextStarted would pass over.
        assertEquals("http://site.test", shadowOf(app()).getNextStartedActivity().getDataString());
        assertTrue(closed.isFinishing());
        getpush("telegram", "chan");
        Intent telegram = shadowOf(app()).getNextStartedActivity();
        // Unlike the notification path, Act_Getpush aims the telegram link at the
        // org.telegram.messenger package.
        assertEquals("org.telegram.messenger", telegram.getPackage());
        assertEquals("http://telegram.me/chan", telegram.getDataString());
        getpush("instagram", "page");
        // This instagram link uses the /_u/ path, unlike the notification's plain profile URL.
        assertEquals("http://instagram.com/_u/page", shadowOf(app()).getNextStartedActivity().getDataString());
        getpush("training", "t-1");
        // Other types, such as training, go to Splash, with type_link and value_link carrying the
        // action and the link.
        Intent other = nextStarted();
        assertEquals(Splash.class.getName(), other.getComponent().getClassName());
        assertEquals("training", other.getStringExtra("type_link"));
        assertEquals("t-1", other.getStringExtra("value_link"));
        assertTrue(getpush("close", "").isFinishing());
        // close finishes the screen and starts nothing.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
