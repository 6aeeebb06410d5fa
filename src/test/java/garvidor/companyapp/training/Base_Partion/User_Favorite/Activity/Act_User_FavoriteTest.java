/*
 * Checks the favourites screen. Breaking the favourite tab list in the server data first brings up
 * the retry panel. After the data is restored, retry builds the tabs into a ViewPager that opens
 * on tab 1. Each tab's fragment lists favourites of its kind, read from the first laid-out row.
 */
package garvidor.companyapp.training.Base_Partion.User_Favorite.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.User_Favorite.Fragment.Frg_User_Favorite;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** Favourites: tabs from the server, each tab listing that kind of favourite. */
public class Act_User_FavoriteTest extends StandInTest {

    /**
     * Lays the list out at a fixed size so rows bind, and returns "" while no row exists, so
     * waitFor keeps polling.
     */
    private static String firstTitle(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Selects the tab first, then takes its fragment from the pager's adapter so the test can read
     * its list.
     */
    private static Frg_User_Favorite page(Act_User_Favorite a, int position) {
        a.viewPager.setCurrentItem(position);
        return (Frg_User_Favorite) ((FragmentPagerAdapter) a.viewPager.getAdapter()).getItem(position);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void tabsFromTheServerListEachKindWithRetryAndBack() {
        Map<String, Object> user = (Map<String, Object>) login("9126000001").get("user");
        user.put("favorites", new ArrayList<>(List.of("tr-1", "co-2")));
        // A broken tab list makes the server fail: the retry panel, then retry loads the tabs.
        Object tabs = api.state.data.put("favorite_tabs", "broken");
        Act_User_Favorite a = open(new Intent(app(), Act_User_Favorite.class));
        waitFor(() -> a.retryLayout.getVisibility() == View.VISIBLE);
        api.state.data.put("favorite_tabs", tabs);
        a.findViewById(R.id.tvRetry).performClick();
        waitFor(() -> a.viewPager.getAdapter() != null);
        assertEquals("جلسه ها", a.viewPager.getAdapter().getPageTitle(1));
        // The pager opens on tab 1.
        assertEquals(1, a.viewPager.getCurrentItem());
        Frg_User_Favorite courses = page(a, 1);
        waitFor(() -> courses.recyclerView != null && firstTitle(courses.recyclerView).equals("جلسه دوم: هم زدن"));
        Frg_User_Favorite trainings = page(a, 0);
        waitFor(() -> trainings.recyclerView != null && firstTitle(trainings.recyclerView).equals("آموزش کیک اسفنجی"));
        assertEquals(1, trainings.recyclerView.getAdapter().getItemCount());
        // The back icon finishes the activity.
        a.findViewById(R.id.iv_back).performClick();
        assertTrue(a.isFinishing());
    }
}
