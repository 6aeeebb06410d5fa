/*
 * Drives the home screen under Robolectric to check its looping top slider with its dot row, and
 * checks the coach-mark overlay both on the home and alone on a bare activity. Each home test
 * opens the splash, ends its intro video by hand and then opens the activity the splash started.
 * The slider test reads the pager, its adapter and the dot row. The guide tests find the overlay
 * among the content frame's direct children and click its right button. The static helpers only
 * read views, so no state carries over between tests.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.CustomGuideView;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.InfiniteImageSlideAdapter_round;
import garvidor.companyapp.training.StandInTest;

/** The home's round endless slider with its dots, and the coach marks. */
public class MainSliderGuideTest extends StandInTest {

    /**
     * The splash starts its next screen only after its video completes, so the test calls the
     * VideoView's completion listener itself, with a null player. Without that call, nextStarted()
     * would have no intent to open.
     */
    private Act_Main home() {
        Splash splash = open(new Intent(app(), Splash.class));
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        return open(nextStarted());
    }

    /**
     * Looks only at the direct children of android.R.id.content, not deeper. It returns null when
     * no CustomGuideView is attached there, which is how the tests tell that a guide has been
     * dismissed.
     */
    private static CustomGuideView guide(Activity a) {
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof CustomGuideView) return (CustomGuideView) content.getChildAt(i);
        }
        return null;
    }

    /**
     * A dot counts as lit only when its ImageView carries a filter equal to a SRC_ATOP filter of
     * colorPrimary. A dot with no filter, another colour or another mode reads as unlit.
     * PorterDuffColorFilter equality compares colour and mode, so a freshly built filter matches
     * the one the indicator set.
     */
    private static boolean lit(Activity a, LinearLayout dots, int i) {
        int primary = a.getColor(R.color.colorPrimary);
        return new PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_ATOP).equals(((ImageView) dots.getChildAt(i)).getColorFilter());
    }

    @Test
    public void roundSliderLoopsWithItsDotsAndATapOpensTheSlide() {
        Act_Main main = home();
        ViewPager pager = main.findViewById(R.id.viewpagerTop);
        // The adapter is attached only after the home has its slides, so the test waits for it
        // before casting.
        waitFor(() -> pager.getAdapter() != null);
        InfiniteImageSlideAdapter_round adapter = (InfiniteImageSlideAdapter_round) pager.getAdapter();
        LinearLayout dots = main.findViewById(R.id.infiniteIndicator);
        // two seeded slides, started on the last slide of the middle loop
        assertEquals(2, adapter.getRealCount());
        // Two real slides spread over 2000 pages let the pager scroll far in either direction.
        // Page 1001 lights dot 1 and page 1002 lights dot 0, so the dot follows the page position
        // modulo the real count of 2.
        assertEquals(2000, adapter.getCount());
        assertEquals(1001, pager.getCurrentItem());
        assertEquals(2, dots.getChildCount());
        assertTrue(lit(main, dots, 1) && !lit(main, dots, 0));
        // Passing false jumps without a scroll animation, so the indicator changes at once.
        pager.setCurrentItem(1002, false);
        assertTrue(lit(main, dots, 0) && !lit(main, dots, 1));

        // Idling lays the pages out. The page whose left edge equals the pager's scroll offset is
        // the one on screen, so only that page's click area is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) page.findViewById(R.id.rlClick).performClick();
        }
        Intent slide = nextStarted();
        assertEquals(Act_Training_Single.class.getName(), slide.getComponent().getClassName());
        assertEquals("tr-1", slide.getStringExtra("product_uuid"));
    }

    @Test
    public void guestSeesTheLoginGuideOnceAndItsButtonOpensLogin() {
        Act_Main main = home();
        // The login guide appears by itself for a guest once the home has loaded, and the
        // showcase_profile flag is set by the time it shows.
        waitFor(() -> guide(main) != null);
        assertTrue(pref.getShowcase_profile());
        guide(main).findViewById(R.id.btnRight).performClick();
        assertEquals(Act_Login.class.getName(), nextStarted().getComponent().getClassName());
        // The guide is removed only after a 300 ms step of the main looper, so the lookup returns
        // null only once that time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(guide(main));
    }

    @Test
    public void trainSupportGuideShowsItsTextAndRemembersTheCheckbox() {
        // A bare Activity hosts the guide so that CustomGuideView is tested apart from any screen;
        // any View can serve as the target it points at.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View target = new View(host);
        host.setContentView(target);
        new CustomGuideView(host, target, "پشتیبانی این دوره").show(host);
        shadowOf(Looper.getMainLooper()).idle();
        CustomGuideView guide = guide(host);
        assertEquals("پشتیبانی این دوره", ((TextView) guide.findViewById(R.id.tvTitle)).getText().toString());
        ((CheckBox) guide.findViewById(R.id.checkbox)).setChecked(true);
        // Checking the box records showcase_trainSupport at once, before the right button closes
        // the guide.
        assertTrue(pref.getShowcase_trainSupport());
        guide.findViewById(R.id.btnRight).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(guide(host));
    }
}
