/*
 * Tests incoming links. `follow` resolves a link through the manifest's filters, opens the matched
 * screen, and checks that it finishes at once after starting Splash with `type_link` and
 * `value_link` extras. The tests then map custom-scheme and site paths to those extras, and open
 * each link type through `LinkIntentProvider`, both logged in and as a guest. They also check that
 * the home opens the linked screen only once, not again on refresh.
 */
package garvidor.companyapp.training.Base_Partion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.Activity.LinkIntentProvider;
import garvidor.companyapp.training.Base_Partion.Main.Activity.MainHomeTest;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** Links opened from outside: the screen the manifest gives them, Splash, then Act_Main's link provider. */
public class DeepLinkTest extends StandInTest {

    /** Opens the link as the platform does (the screen its manifest filter names); returns the Splash it starts. */
    private static Intent follow(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Resolution uses the real manifest filters, so a link no filter accepts returns null.
        ResolveInfo info = app().getPackageManager().resolveActivity(view, 0);
        // The link is the assertion message, so a failing row in a table names itself.
        assertNotNull(link, info);
        view.setClassName(app(), info.activityInfo.name);
        // The receiving screen only forwards to Splash and finishes straight away.
        assertTrue(open(view).isFinishing());
        Intent splash = nextStarted();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        return splash;
    }

    @Test
    public void appLinkGoesThroughSplashToTheScreenOfTheLink() {
        // A custom-scheme link passes its `type_link` and `value_link` query values straight into
        // the Splash extras.
        Intent splash = follow("garvidor.companyapp.training://dehkadecakehome?type_link=training&value_link=t-1");
        assertEquals("training", splash.getStringExtra("type_link"));
        assertEquals("t-1", splash.getStringExtra("value_link"));
        Splash start = open(splash);
        // The splash video never plays in tests, so its completion listener is fired by hand to
        // let Splash move on to the home.
        shadowOf((VideoView) start.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        Act_Main main = open(nextStarted());
        // The home starts the linked screen itself, right after it opens.
        Intent target = nextStarted();
        assertEquals(Act_Training_Single.class.getName(), target.getComponent().getClassName());
        assertEquals("t-1", target.getStringExtra("product_uuid"));
        // a refresh of the home does not open the link again
        waitFor(() -> MainHomeTest.tick() && MainHomeTest.get(main, "counter").equals(MainHomeTest.get(main, "totalItems")));
        MainHomeTest.pull(main);
        waitFor(() -> MainHomeTest.tick() && !main.swipeRefresh.isRefreshing());
        // The refresh must start nothing, so the link is consumed after its first use.
        assertNull(nextScreen());
    }

    @Test
    public void eachSitePathMapsToItsLinkTypeAndValue() {
        // Each row holds a site path, the link type it must give, and the value it must give;
        // "forum/categories" with no id gives an empty value.
        String[][] rows = {
                {"training/detail/t-1", "training", "t-1"},
                {"training/course/c-1", "course", "c-1"},
                {"training/list?product_uuid=p-1", "training_list", "p-1"},
                {"category/single/k-1", "category", "k-1"},
                {"category/list/k-2", "category_list", "k-2"},
                {"forum/categories/f-1", "forum_category", "f-1"},
                {"forum/categories", "forum_category", ""},
                {"forum/list/f-2", "forum_list", "f-2"},
                {"forum/single/f-3", "forum", "f-3"},
                {"training/question/q-1", "discuss", "q-1"},
                {"user-experience/list/u-1", "user_result", "u-1"},
                {"product/single/s-1", "shopproduct", "s-1"},
                {"product/list/l-1", "shop_list", "l-1"},
                // a list link without a query does not crash
                {"training/list", "training_list", ""},
                // a query or fragment is not part of the id; the product id need not come first
                {"training/detail/t-1?utm_source=sms#top", "training", "t-1"},
                {"training/list?ref=home&product_uuid=p-1", "training_list", "p-1"},
                {"training/list?product_uuid", "training_list", ""},
        };
        for (String[] row : rows) {
            // Every path is followed on the same https host, so the manifest filter for site links
            // is exercised for each row.
            Intent splash = follow("https://academy.example/" + row[0]);
            assertEquals(row[0], row[1], splash.getStringExtra("type_link"));
            assertEquals(row[0], row[2], splash.getStringExtra("value_link"));
        }
    }

    @Test
    public void linkProviderOpensTheScreenOfEachLinkTypeAndAsksAGuestToLogInForGatedOnes() {
        // A bare activity is enough as the provider's context, since only the intents it starts
        // are checked.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // type, screen, extra holding the value (null: none), whether a login is needed
        String[][] rows = {
                {"training", "Train_Single.Act_Training_Single", "product_uuid", ""},
                {"course", "CourseNew.Activity.Act_Course_Single_New", "product_uuid", ""},
                {"training_list", "AllTrain.Act_List_All_Train", "product_uuid", ""},
                {"category", "Category_SIngle.Act_Category_Single", "product_uuid", ""},
                {"category_list", "Category.Act_Category", null, ""},
                {"forum_category", "ForumList.Act_Forum", null, "login"},
                {"forum_list", "ForumList.Act_Forum", null, "login"},
                {"forum", "ForumSingle.Act_ForumSingle", "message_uuid", "login"},
                {"discuss", "DiscussSingle.Act_DiscussSingle", "message_uuid", "login"},
                {"user_result", "UsersResults.Act_UsersResults", "product_uuid", "login"},
                {"shopproduct", "SingleProduct.Activity.Act_ShopProductSingle", "product_uuid", ""},
                {"shop_list", "Shop.Act_List_All_Shop", "category_uuid", ""},
        };
        for (String[] row : rows) {
            // With the flag true, every known type opens its screen and passes "v-1" in the named
            // extra; rows with a null extra only check the screen.
            new LinkIntentProvider(home, pref).link_intent(row[0], "v-1", true);
            Intent screen = nextStarted();
            assertTrue(row[0], screen.getComponent().getClassName().endsWith("." + row[1]));
            if (row[2] != null) assertEquals(row[0], "v-1", screen.getStringExtra(row[2]));
            // With the flag false, only rows without "login" open their screen; gated rows start
            // nothing and show a dialog.
            new LinkIntentProvider(home, pref).link_intent(row[0], "v-1", false);
            assertEquals(row[0], row[3].isEmpty(), nextScreen() != null);
            if (!row[3].isEmpty()) {
                // The dialog's OK sends the guest to the login screen.
                ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
                assertEquals(Act_Login.class.getName(), nextStarted().getComponent().getClassName());
            }
        }
        // a link type the app does not know opens nothing
        new LinkIntentProvider(home, pref).link_intent("unknown", "x", true);
        // An unknown type starts no screen.
        assertNull(nextScreen());
    }

    @Test
    public void appLinkWithoutAQueryStillOpensTheApp() {
        // A custom-scheme link without a query still reaches Splash; the link extras are simply
        // absent.
        Intent splash = follow("garvidor.companyapp.training://dehkadecakehome");
        assertNull(splash.getStringExtra("type_link"));
        assertNull(splash.getStringExtra("value_link"));
    }
}
