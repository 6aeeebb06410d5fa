package garvidor.companyapp.training;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import standin.api.ApiStandIn;

/**
 * Base of the tests that run the app against the API stand-in: the stand-in is started in the
 * process and the app's URLs are pointed at it, as the README's start command does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {
    protected ApiStandIn api;
    protected ClsSharedPreference pref;

    @Before
    public void startStandIn() throws Exception {
        api = ApiStandIn.start(0);
        System.setProperty("garvidor.config.url", api.url());
        System.setProperty("garvidor.api.url", api.url());
        pref = new ClsSharedPreference(app());
        pref.setApiUrl(api.url());
    }

    @After
    public void stopStandIn() throws Exception {
        // Runs what the test left queued, such as ButterKnife's re-enabling of debounced clicks.
        shadowOf(Looper.getMainLooper()).idle();
        api.stop();
        // Answers still on their way, and the errors of requests the stop cut off, arrive while this
        // test's app is alive rather than in the next test.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The screens a test leaves open stay registered with AppCompat, which would recreate them
        // when a later test's start applies its theme.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    protected static Global app() {
        return (Global) RuntimeEnvironment.getApplication();
    }

    /** Logs in as the activation screen does, with a session the stand-in issued. */
    protected Map<String, Object> login(String mobile) {
        Map<String, Object> session = api.state.createSession(mobile);
        pref.set_uuid((String) session.get("uuid"));
        pref.set_api_token((String) session.get("api_token"));
        pref.setLoggedIn(true);
        return session;
    }

    /** Runs the main looper until the condition holds: answers arrive on background threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen of the app that was started, waiting for it (the platform's permission requests are passed over). */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextScreen()) != null);
        return next[0];
    }

    /** The next screen of the app started so far, or null. */
    protected static Intent nextScreen() {
        Intent next;
        do {
            next = shadowOf(app()).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next;
    }

    /** Opens the screen the intent names, as the platform would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
