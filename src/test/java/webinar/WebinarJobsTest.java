/*
 * Exercises the webinar screens against the test's seeded api.state. The first test goes from a
 * dashboard button with action WEBINAR_CATEGORY to the category screen, then to the paged list,
 * and on to the single-webinar screen. The second test covers three other cases: an empty list, a
 * failed category load that recovers on retry, and an unusable token that ends the session.
 */
package webinar;

import static garvidor.companyapp.training.Base_Partion.Main.Activity.MainHomeTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;
import webinar.category.WebinarCategoryActivity;
import webinar.list.WebinarActivity;

/** J40-J41: webinar categories (dashboard WEBINAR_CATEGORY) and the paged webinar list. */
public class WebinarJobsTest extends StandInTest {

    @Test
    public void categoriesOpenThePagedListWhoseItemsOpenTheWebinar() {
        // Seeds the second dashboard row with one button whose click action is WEBINAR_CATEGORY,
        // so item 0 of recyclerButtons2 is that button.
        api.state.obj("sort_configs").put("dashboard_buttons_2", List.of(Map.of("btn_title", "وبینارها", "btn_icon", "",
                "btn_click_action", "WEBINAR_CATEGORY", "btn_value", "")));
        Act_Main main = startHome();
        item(main.recyclerButtons2, 0).findViewById(R.id.llOnClick).performClick();
        WebinarCategoryActivity categories = open(nextIntent());
        waitFor(() -> count(categories.recyclerView) == 1);                 // only the webinar kind (2)
        item(categories.recyclerView, 0).performClick();
        Intent toList = nextIntent();
        // The chosen category reaches the list only through the category_uuid extra.
        assertEquals("cat-webinar", toList.getStringExtra("category_uuid"));

        WebinarActivity list = open(toList);
        waitFor(() -> count(list.recyclerView) == 10);
        item(list.recyclerView, 9);                                          // the end of page 1 is on screen
        // Reaching item 9 loads the next page, which adds two rows: 10 + 2 = 12.
        waitFor(() -> count(list.recyclerView) == 12);
        // The log must hold a page-2 webinars request and no page-3 one, so one scroll to the end
        // loads exactly one further page.
        assertTrue(api.state.log.stream().anyMatch(l -> l.contains("webinars?") && l.contains("page=2")));
        assertFalse(api.state.log.stream().anyMatch(l -> l.contains("webinars?") && l.contains("page=3")));
        item(list.recyclerView, 11).performClick();
        Intent single = nextIntent();
        assertEquals("WebinarSingleActivity", single.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        // Item 11, the twelfth row, must pass its uuid on as product_uuid.
        assertEquals("wb-12", single.getStringExtra("product_uuid"));
    }

    @Test
    public void emptyFailedAndUnauthorizedLists() {
        api.state.list("webinars").clear();
        WebinarActivity empty = open(new Intent(app(), WebinarActivity.class).putExtra("category_uuid", "cat-webinar"));
        waitFor(() -> empty.noItemText.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.no_webinar), empty.noItemText.getText().toString());

        // put returns the real categories, which are kept so they can be restored before the
        // retry.
        Object categories = api.state.data.put("categories", "broken");
        WebinarCategoryActivity failed = open(new Intent(app(), WebinarCategoryActivity.class));
        waitFor(() -> failed.retryLayout.getVisibility() == View.VISIBLE);
        api.state.data.put("categories", categories);
        failed.findViewById(R.id.tvRetry).performClick();
        waitFor(() -> count(failed.recyclerView) == 1);

        // With the token replaced by an unknown value, the list must log the user out and finish
        // itself.
        login("9120000000");
        pref.set_api_token("gone");
        WebinarActivity out = open(new Intent(app(), WebinarActivity.class));
        waitFor(() -> !pref.isLoggedIn() && out.isFinishing());
    }
}
