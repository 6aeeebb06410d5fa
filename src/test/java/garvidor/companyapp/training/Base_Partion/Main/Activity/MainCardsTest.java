/*
 * Drives the home screen's clickable parts and checks the intent each click starts. Each test
 * first edits `api.state`, and sometimes logs in. It then builds the home with `startHome`, clicks
 * views reached through `item` or the activity's fields, and drains the started intent with
 * `nextIntent`. The intent is checked by its bare class name, data URI or extras. The helpers come
 * statically from `MainHomeTest`. Each click's intent must be drained before the next click,
 * because `nextIntent` pops the oldest started intent.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.Base_Partion.Main.Activity.MainHomeTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Story.Activity.Act_Story;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** J29-J33 and the home's other cards and "more" links: each opens its screen with its extras. */
public class MainCardsTest extends StandInTest {

    /** action, screen (or view uri / toast), extra checked to hold the button's value "v-1". */
    private static final String[][] ACTIONS = {
            {"ALL_TRAINING_LIST", "Act_List_All_Train", "product_uuid"}, {"PRODUCT_TRAINING_SINGLE", "Act_Training_Single", "product_uuid"},
            {"PRODUCT_COURSE_SINGLE", "Act_Course_Single_New", "product_uuid"}, {"ARTICLE_LIST", "Act_List_All_blog", "product_uuid"},
            {"ARTICLE_SINGLE", "Act_BlogSingle", "product_uuid"}, {"DOWNLOAD_LIST", "Act_Offline_Train", null},
            {"IMAGE", "Act_ShowPic_adpter", null}, {"VIDEO", "Act_VideoPlayer", null}, {"PROFILE", "Act_Profile_with_fragment", null},
            {"CHANNEL_LIST", "Act_List_All_Channel", null}, {"CHANNEL_SINGLE", "Act_ChannelSingle", "uuid"},
            {"FORUM_LIST", "Act_Forum", null}, {"FORUM_SINGLE", "Act_ForumSingle", "message_uuid"},
            {"CONTACT_US", "Act_contact_new", null}, {"FREE_FILE_LIST", "Act_FreeFileList", "product_uuid"},
            {"ABOUT_US", "Act_contact_new", null}, {"USER_PRODUCT_LIST", "Act_MyTrains", null},
            {"USER_RESULT_LIST", "Act_UsersResults", "product_uuid"}, {"DICTIONARY", "ModuleScreen", null},
            {"QUIZ", "ModuleScreen", null}, {"APP_GUIDE_LIST", "Act_Learning_App", null},
            {"TELEGRAM", "http://telegram.me/v-1", null}, {"INSTAGRAM", "http://instagram.com/_u/v-1", null},
            {"FAVOURITE_PRODUCT_LIST", "Act_User_Favorite", null}, {"WALLET", "Act_WalletCharge", null},
            {"WEBINAR_LIST", "WebinarActivity", "category_uuid"}, {"WEB_URL", "http://www.v-1", null},
            {"WEBINAR_SINGLE", "WebinarSingleActivity", "product_uuid"}, {"SOON", "toast", null},
            {"WEBINAR_CATEGORY", "WebinarCategoryActivity", "product_uuid"}, {"PRODUCT_CATEGORY_SINGLE", "Act_Category_Single", "product_uuid"},
            {"ARTICLE_CATEGORY_LIST", "Act_Category", null}, {"SHOP_LIST", "Act_List_All_Shop", "category_uuid"},
            {"SHOP_SINGLE", "Act_ShopProductSingle", "product_uuid"}};

    /**
     * Thin alias for `MainHomeTest.nextIntent`, so permission-request intents are skipped and
     * `null` means no screen was started.
     */
    private static Intent next() {
        return nextIntent();
    }

    /**
     * The greedy regex removes everything up to the last dot. For example,
     * `.Base_Partion.Main.Activity.Act_Main` becomes `Act_Main`. It throws on an intent with no
     * component, which is why link actions are checked through `getDataString` instead.
     */
    private static String screen(Intent i) {
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyDashboardActionOpensItsTargetWithItsExtras() {
        // Builds one dashboard button per `ACTIONS` row, each with the value `v-1`, so row p
        // becomes adapter position p in `recyclerButtons2` and the loop below can match each click
        // to its row by index.
        List<Object> buttons = new ArrayList<>();
        for (String[] a : ACTIONS) buttons.add(Map.of("btn_title", a[0], "btn_icon", "", "btn_click_action", a[0], "btn_value", "v-1"));
        // Replaces the second dashboard-button list before the app starts, since the load run by
        // `startHome` is what reads it.
        api.state.obj("sort_configs").put("dashboard_buttons_2", buttons);
        login("9120000000");
        Act_Main main = startHome();
        for (int p = 0; p < ACTIONS.length; p++) {
            String[] a = ACTIONS[p];
            item(main.recyclerButtons2, p).findViewById(R.id.llOnClick).performClick();
            // The `toast` row expects no intent, only a toast carrying the button value. The
            // `continue` skips the intent checks, so no intent is drained for that row.
            if (a[1].equals("toast")) {
                assertEquals("v-1", ShadowToast.getTextOfLatestToast());
                continue;
            }
            // Drained once per click. A missing intent fails with the action name as the message,
            // which tells which row broke.
            Intent i = next();
            assertNotNull(a[0], i);
            if (a[1].startsWith("http")) assertEquals(a[0], a[1], i.getDataString());
            else assertEquals(a[0], a[1], screen(i));
            // Only rows with an extra name are checked, and the key varies by target; for example,
            // `CHANNEL_SINGLE` carries the value under `uuid` and `FORUM_SINGLE` under
            // `message_uuid`.
            if (a[2] != null) assertEquals(a[0], "v-1", i.getStringExtra(a[2]));
        }
    }

    @Test
    public void fixedDashboardButtonsOpenTheirScreensForAMember() {                             // J15
        // Sets status 1 on the config rows of these four types before the app starts; the
        // visibility check below relies on them.
        for (long type : new long[]{9, 13, 32, 34}) api.state.find("configs", "type", type).put("status", 1L);
        // Keeps the session's `api_token` so the quiz module's text can be checked for it.
        String token = (String) login("9120000000").get("api_token");
        Act_Main main = startHome();
        // Pairs each fixed button with its expected class name or, for module screens, a text that
        // the `module` extra must contain.
        Object[][] buttons = {{main.buttonTrain, "Act_List_All_Train"}, {main.buttonProfile, "Act_Profile_with_fragment"},
                {main.buttonMyDownload, "Act_Offline_Train"}, {main.buttonMyTrain, "Act_MyTrains"},
                {main.buttonChannel, "Act_List_All_Channel"}, {main.buttonForum, "Act_Forum"},
                {main.buttonQuiz, "barexamlibrary"}, {main.buttonDictionary, "dictionarymodule"}};
        for (Object[] b : buttons) {
            View button = (View) b[0];
            assertEquals((String) b[1], View.VISIBLE, button.getVisibility());
            button.performClick();
            Intent i = next();
            // `ModuleScreen` intents differ only by their `module` extra, so quiz and dictionary
            // are told apart by a substring of it rather than by class name.
            if (screen(i).equals("ModuleScreen")) assertTrue((String) b[1], i.getStringExtra("module").contains((String) b[1]));
            else assertEquals(b[1], screen(i));
            // The quiz module also receives a `text` extra, which must include `api_token: `
            // followed by the logged-in token.
            if (b[1].equals("barexamlibrary")) assertTrue(i.getStringExtra("text").contains("api_token: " + token));
        }
    }

    @Test
    public void cardsAndMoreLinksOpenTheirScreens() {
        // Runs without login. The expected uuids (`tr-1`, `te-2`, `bl-1`, …) are the seeded items
        // at the clicked positions.
        Act_Main main = startHome();
        item(main.recyclerTrain, 0).findViewById(R.id.layout_clickable).performClick();        // J30
        Intent i = next();
        assertEquals("Act_Training_Single", screen(i));
        assertEquals("tr-1", i.getStringExtra("product_uuid"));
        item(main.recyclerTeachers, 1).findViewById(R.id.layout_clickable).performClick();     // J31
        i = next();
        assertEquals("Act_Teachers_Single", screen(i));
        assertEquals("te-2", i.getStringExtra("m_uuid"));
        item(main.recyclerAds, 1).findViewById(R.id.rl_click).performClick();                  // J32
        assertEquals("Act_List_All_Shop", screen(next()));
        main.imageBannerTop.performClick();                                                    // J11
        assertEquals("Act_List_All_Train", screen(next()));
        // `pagerOffers` is a pager, not a `RecyclerView`, so its first page is built through its
        // adapter's `instantiateItem` rather than through `item`.
        View offer = (View) main.pagerOffers.getAdapter().instantiateItem(main.pagerOffers, 0);  // J12
        offer.findViewById(R.id.linMain).performClick();
        assertEquals("tr-3", next().getStringExtra("product_uuid"));
        item(main.recyclerBlog, 0).performClick();
        assertEquals("bl-1", next().getStringExtra("product_uuid"));
        item(main.recyclerShop, 1).performClick();
        assertEquals("sp-2", next().getStringExtra("product_uuid"));
        item(main.recyclerCategory, 2).performClick();
        assertEquals("cat-bread", next().getStringExtra("product_uuid"));

        // `more` and `target` are parallel arrays: the k-th "more" link must open `target[k]`.
        int[] more = {R.id.tv_more_train, R.id.tv_more_category_single, R.id.tv_more_category_gift, R.id.tv_more_blog,
                R.id.tv_more_shop, R.id.tv_more_teachers, R.id.tv_more_category, R.id.tv_more_free_file};
        String[] target = {"Act_List_All_Train", "Act_Category_Single", "Act_Category_Single", "Act_List_All_blog",
                "Act_List_All_Shop", "Act_MoreTeacher", "Act_Category", "Act_FreeFileList"};
        for (int k = 0; k < more.length; k++) {
            main.findViewById(more[k]).performClick();
            i = next();
            assertEquals(target[k], screen(i));
            // Only the two category-single links (k = 1 and 2) are checked for a uuid. They name
            // which category list opens: `cat-package`, then `cat-gift`.
            if (k == 1 || k == 2) assertEquals(k == 1 ? "cat-package" : "cat-gift", i.getStringExtra("product_uuid"));
        }
        main.buttonContact.performClick();                                                    // J15
        assertEquals("contact_us", next().getStringExtra("type"));
        main.buttonWallet.performClick();
        // In this run without login, the wallet button shows a dialog rather than starting a
        // screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storyOpensTheViewerAndWatchedStoriesLoseTheirRing() {
        Act_Main main = startHome();
        View first = item(main.recyclerStory, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_ring).getVisibility());
        first.findViewById(R.id.iv_story).performClick();
        // The first story's click passes position 0, the `all` mode and both seeded stories.
        Intent i = next();
        assertEquals(0, i.getIntExtra("pos", -1));
        assertEquals("all", i.getStringExtra("type_show"));
        assertEquals(2, i.getParcelableArrayListExtra("stories").size());
        Act_Story story = open(i);                                     // shows story 1 and marks it watched
        assertTrue(story.storyImage != null);
        // Robolectric keeps the activity's `Instrumentation` in the private field
        // `mInstrumentation`. Pausing and resuming through it runs the home's `onPause` and
        // `onResume`, as returning from the viewer would.
        Instrumentation in = ReflectionHelpers.getField(main, "mInstrumentation");
        in.callActivityOnPause(main);
        in.callActivityOnResume(main);
        // Rebinds the rows so ring visibility reflects the state after resume. Only story 0 was
        // opened, so only its ring must turn invisible.
        main.recyclerStory.getAdapter().notifyDataSetChanged();
        assertEquals(View.INVISIBLE, item(main.recyclerStory, 0).findViewById(R.id.v_ring).getVisibility());
        assertEquals(View.VISIBLE, item(main.recyclerStory, 1).findViewById(R.id.v_ring).getVisibility());
    }
}
