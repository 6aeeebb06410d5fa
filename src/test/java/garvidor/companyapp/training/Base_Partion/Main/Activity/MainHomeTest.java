/*
 * Holds the helpers the home-screen tests import statically, and tests how the home builds its
 * sections. The helpers chain together: `startApp` runs Splash to its next intent and opens it,
 * and `startHome` waits until the home's `counter` equals a nonzero `totalItems`. `nextIntent`,
 * `item`, `pull` and `bar` read or drive the activity, partly by reflection on private fields. The
 * tests edit `api.state` before starting, then check section order, item counts, placeholders with
 * no network, retry bars after failed answers, and pull-to-refresh.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** J1-J18: the home screen as Splash opens it, against the stand-in. */
public class MainHomeTest extends StandInTest {

    /** Starts the app at Splash, ends its intro video and opens the screen it goes to. */
    public static <T extends android.app.Activity> T startApp() {
        // `open` comes from the base class; the generic return lets callers assign the result to
        // any activity type.
        return open(splashNext());
    }

    /** Starts Splash, ends its intro video and returns the intent of the screen it goes to. */
    static Intent splashNext() {
        // `setup` runs create, start and resume. The test then polls Splash's private `isDoneData`
        // flag before ending the video, so the next intent is taken only after the data work is
        // done.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(() -> (boolean) get(splash, "isDoneData"));
        // Calls the `VideoView`'s completion listener directly, as if the intro video had played
        // to its end.
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        return nextStarted();
    }

    /** The next intent the app started (a screen or a view of a link), past permission prompts; null when none. */
    public static Intent nextIntent() {
        Intent i;
        // Permission requests show up in the started-activity queue under Robolectric, so they are
        // popped and skipped. Each call removes the intent it returns, so repeated calls walk the
        // queue in order.
        do i = shadowOf(app()).getNextStartedActivity();
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction()));
        return i;
    }

    /** The home, with every section's answer handled. */
    public static Act_Main startHome() {
        Act_Main main = startApp();
        // `counter` and `totalItems` are private fields. Requiring `totalItems > 0` keeps a
        // not-yet-started state (0 equals 0) from counting as loaded, and `tick` runs posted work
        // between polls.
        waitFor(() -> tick() && (int) get(main, "totalItems") > 0 && get(main, "counter").equals(get(main, "totalItems")));
        return main;
    }

    /** Lets 50 ms of the app's time pass (animations, delayed posts), as waiting on a device would. */
    public static boolean tick() {
        // `idleFor` advances the paused main looper's clock and runs what falls due. It returns
        // true so it can lead a condition chained with `&&`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        // Only fields declared on the object's exact class are found. An inherited field or a
        // wrong name ends in an `AssertionError`.
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the snackbar is on screen or queued, once its animations have run. */
    static boolean bar(Act_Main main, String name) {
        // Lets a second of animations run first, so a dismissed bar has finished sliding out and a
        // shown one has settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((Snackbar) get(main, name)).isShownOrQueued();
    }

    /** Pulls the home down, as the swipe gesture does. */
    public static void pull(Act_Main main) {
        ((SwipeRefreshLayout.OnRefreshListener) get(main.swipeRefresh, "mListener")).onRefresh();
    }

    /** The item view of a list at a position, after laying the list out. */
    public static View item(RecyclerView rv, int pos) {
        // Measures and lays the list out at 3000×3000 so that enough rows are bound. A position
        // outside the laid-out rows has no view holder, and the call throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 3000, 3000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    public static int count(RecyclerView rv) {
        // A list with no adapter yet counts as empty.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> sortEntry(int type) {
        // Finds the `sort_config` entry whose `type` matches, comparing through `intValue` because
        // stored numbers may be any `Number` type; an absent type fails the test.
        for (Map<String, Object> m : (List<Map<String, Object>>) api.state.obj("sort_configs").get("sort_config")) {
            if (((Number) m.get("type")).intValue() == type) return m;
        }
        throw new AssertionError(type);
    }

    @Test
    public void sectionsFollowSortConfigsAndFillFromTheirRequests() {
        sortEntry(12).put("sort", 0L);          // blogs first
        sortEntry(11).put("status", 0L);        // ads switched off
        api.state.list("teachers").clear();     // an empty section hides
        Act_Main main = startHome();

        // Blogs now come first and the slider second. Ads and the channel/forum block are absent,
        // which leaves 15 children.
        assertEquals(R.id.layout_blogs, main.layoutBase.getChildAt(0).getId());
        assertEquals(R.id.layout_slider, main.layoutBase.getChildAt(1).getId());
        assertNull(main.layoutBase.findViewById(R.id.layout_ads));
        assertNull(main.layoutBase.findViewById(R.id.layout_channel_forume));
        assertEquals(15, main.layoutBase.getChildCount());
        // The switched-off ads section must not even be requested.
        for (String line : api.state.log) assertFalse(line, line.contains("firstpage/ads"));

        assertEquals(2, count(main.recyclerBlog));
        assertEquals(3, count(main.recyclerTrain));
        assertEquals(2, count(main.recyclerCategorySingle));
        assertEquals(1, count(main.recyclerCategoryGift));
        assertEquals(2, count(main.recyclerStory));
        assertEquals(3, count(main.recyclerCategory));
        assertEquals(3, count(main.recyclerTags));
        assertEquals(2, count(main.recyclerShop));
        assertEquals(2, count(main.recyclerFreeFiles));
        assertEquals(2, main.pagerOffers.getAdapter().getCount());
        // The seeded buttons are split between the two button lists; only their total is checked.
        assertEquals(7, count(main.recyclerButtons) + count(main.recyclerButtons2));
        assertEquals(View.VISIBLE, main.imageBannerFooter.getVisibility());
        assertEquals(View.VISIBLE, main.frameSlider.getVisibility());
        // The teachers list was emptied, so its block must hide.
        assertEquals(View.GONE, main.layoutTeachersList.getVisibility());
        assertFalse(bar(main, "snackbarLoading"));
        assertFalse(bar(main, "snackbarRetry"));
        assertEquals(View.GONE, main.viewRetrySplash.getVisibility());
    }

    @Test
    public void placeholdersFillTheSectionsUntilAnswersCome() {                                  // J3
        // Splash runs with the network on; the network is cut only before the home opens, so the
        // sections keep their placeholder rows.
        Intent home = splashNext();
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);                 // no network: no answer replaces them
        Act_Main main = open(home);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // These are placeholder counts, not data; for example, 5 story rows against 2 seeded
        // stories.
        assertEquals(3, count(main.recyclerTrain));
        assertEquals(3, count(main.recyclerBlog));
        assertEquals(3, count(main.recyclerShop));
        assertEquals(4, count(main.recyclerCategory));
        assertEquals(4, count(main.recyclerTeachers));
        assertEquals(5, count(main.recyclerStory));
        assertEquals(2, main.pagerTop.getAdapter().getCount());
        assertEquals(2, main.pagerOffers.getAdapter().getCount());
        item(main.recyclerStory, 0).findViewById(R.id.iv_story).performClick();
        assertNull(nextIntent());                                 // a placeholder story opens nothing
    }

    @Test
    public void failedSectionsShowRetryAndRetryRefillsThem() {
        // `put` returns the previous value, which is kept so the same data can be restored before
        // the retry.
        Object blogs = api.state.data.put("blogs", "broken");     // the blogs answer fails (500)
        Object offers = api.state.data.put("sliders", "broken");  // so do the four slider places
        Act_Main main = startHome();
        assertEquals(View.GONE, main.layoutBlog.getVisibility());
        assertEquals(View.GONE, main.layoutSpecialOffer.getVisibility());
        assertTrue(bar(main, "snackbarRetry"));
        assertFalse(bar(main, "snackbarLoading"));

        api.state.data.put("blogs", blogs);
        api.state.data.put("sliders", offers);
        main.findViewById(R.id.tv_retry).performClick();
        // Polls until blogs and offers are refilled and every request has answered.
        waitFor(() -> tick() && count(main.recyclerBlog) == 2 && main.pagerOffers.getAdapter().getCount() == 2
                && get(main, "counter").equals(get(main, "totalItems")));
        assertFalse(bar(main, "snackbarRetry"));
        assertFalse(bar(main, "snackbarLoading"));
        assertEquals(View.VISIBLE, main.layoutBlog.getVisibility());
    }

    @Test
    public void sectionsThatFailAgainAfterRetryGetTheRetryBarAgain() {
        api.state.data.put("blogs", "broken");
        api.state.data.put("teachers", "broken");
        Act_Main main = startHome();
        assertTrue(bar(main, "snackbarRetry"));
        main.findViewById(R.id.tv_retry).performClick();
        // Both fail again while the app's clock stands still, so the dismissed bar is still sliding out.
        waitFor(() -> get(main, "counter").equals(get(main, "totalItems")));
        assertTrue(bar(main, "snackbarRetry"));
    }

    @Test
    public void pullToRefreshReloadsWithoutRepeatsAndNoNetworkOffersRetry() {
        Act_Main main = startHome();
        // Adds a third blog. After `pull`, blogs must number 3 while tags and stories stay at 3
        // and 2, showing the refresh replaces items rather than appending them.
        api.state.list("blogs").add(new LinkedHashMap<>(Map.of("uuid", "bl-9", "sort", 9L, "title", "تازه")));
        pull(main);
        waitFor(() -> tick() && count(main.recyclerBlog) == 3 && get(main, "counter").equals(get(main, "totalItems")));
        assertEquals(3, count(main.recyclerTags));
        assertEquals(2, count(main.recyclerStory));
        assertFalse(main.swipeRefresh.isRefreshing());

        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Reruns the home's setup with no network, which must hide the scroll view and offer the
        // try-connection view.
        main.initi(new ClsSharedPreference(app()).getSortConfigs());
        assertEquals(View.GONE, main.scrollMain.getVisibility());
        // Records the log size before the retry; more than ten new requests shows the sections
        // were reloaded.
        int before = api.state.log.size();
        shadowOf(cm).setActiveNetworkInfo(online);
        waitFor(() -> main.findViewById(R.id.tvAll_tryconnection) != null);
        main.findViewById(R.id.tvAll_tryconnection).performClick();
        waitFor(() -> api.state.log.size() > before + 10);
        assertEquals(View.VISIBLE, main.scrollMain.getVisibility());

        main.findViewById(R.id.tvRetrySplash).performClick();   // J18: start over at Splash
        assertEquals(Splash.class.getName(), nextIntent().getComponent().getClassName());
    }
}
