/*
 * Tests screens reached from the home: the drawer, a story card and intents opened as a push would
 * open them. These are special offers with a retry after a failing slider load, story voting
 * (refused without stars, then stored, then an unknown session logging the user out), the blog
 * list, a wallet charge, the reagent tabs, push settings, and the pay buttons of the
 * shared-training screen. Server data is broken and then restored through `api.state.data`, and
 * results are read back from `api.state` lists and its log.
 */
package garvidor.companyapp.training.Base_Partion;

import static garvidor.companyapp.training.Base_Partion.Main.Activity.MainHomeTest.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Blog.BlogList.Act_List_All_blog;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Reagent.Act_Reagent_Fragment;
import garvidor.companyapp.training.Base_Partion.Setting_Push.Activity.Act_Setting_Push;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared_Train;
import garvidor.companyapp.training.Base_Partion.Special.Special_offerAct;
import garvidor.companyapp.training.Base_Partion.Story.Activity.Act_Story;
import garvidor.companyapp.training.Base_Partion.Story.Dialog.Dialog_Vote;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.Act_WalletCharge;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** J34-J39: the screens the home's drawer, cards and pushes open, against the stand-in. */
public class HomeScreensJobsTest extends StandInTest {

    private static Intent next() {
        return nextIntent();
    }

    /** Opens a drawer item of the home and the screen it starts. */
    private static <T extends android.app.Activity> T fromDrawer(String title) {
        // `T` is only what the caller expects; a drawer item that opens another screen fails with
        // a ClassCastException at the call.
        Act_Main main = startHome();
        main.OnclickListener(title);
        return open(next());
    }

    @Test
    public void specialOffersGridOpensTheOfferAndRetriesAfterAFailure() {
        Object sliders = api.state.data.put("sliders", "broken");
        Special_offerAct special = fromDrawer("پیشنهاد ویژه");
        waitFor(() -> special.retryLayout.getVisibility() == View.VISIBLE);
        api.state.data.put("sliders", sliders);
        special.findViewById(R.id.tvRetry).performClick();
        // After the retry the grid holds both offers and the retry panel is gone.
        waitFor(() -> count(special.recyclerView) == 2);
        assertEquals(View.GONE, special.retryLayout.getVisibility());
        item(special.recyclerView, 0).findViewById(R.id.cv_parent_offers).performClick();
        assertEquals("tr-3", next().getStringExtra("product_uuid"));
    }

    @Test
    public void storyVoteIsStoredAndABadVoteOrSessionIsRefused() {
        login("9120000000");
        Act_Main main = startHome();
        item(main.recyclerStory, 0).findViewById(R.id.iv_story).performClick();
        Act_Story story = open(next());
        story.storyImage.performClick();                                      // on to the second story
        story.findViewById(R.id.tv_vote).performClick();
        Intent intent = next();
        Dialog_Vote vote = open(intent);
        vote.findViewById(R.id.tv_submit).performClick();                     // no stars: refused (422)
        // `showedToast` matches any toast shown so far with that text, not just the latest one.
        waitFor(() -> ShadowToast.showedToast(app().getString(R.string.error_server_Failure)));
        ((RatingBar) vote.findViewById(R.id.rb_vote)).setRating(4);
        vote.findViewById(R.id.tv_submit).performClick();
        waitFor(vote::isFinishing);
        assertEquals("امتیاز شما ثبت شد", ShadowToast.getTextOfLatestToast());
        // The vote is stored against the second story's uuid.
        assertEquals("st-2", api.state.list("product_votes").get(0).get("product_uuid"));
        // The stored vote is read as a Number and compared as a long, so its exact boxed type does
        // not matter.
        assertEquals(4L, ((Number) api.state.list("product_votes").get(0).get("vote")).longValue());

        pref.set_api_token("gone");                                            // unknown session: 401
        Dialog_Vote again = open(intent);
        ((RatingBar) again.findViewById(R.id.rb_vote)).setRating(5);
        again.findViewById(R.id.tv_submit).performClick();
        // An unknown token is refused; the screen must both log the user out and close the dialog.
        waitFor(() -> !pref.isLoggedIn() && again.isFinishing());
    }

    @Test
    public void blogListShowsThePostsAndOpensOne() {
        Act_List_All_blog blogs = fromDrawer("مقالات");
        // Posts load asynchronously, so rows are read only after both are in.
        waitFor(() -> count(blogs.recyclerView) == 2);
        assertEquals("راز پف کردن کیک", ((TextView) item(blogs.recyclerView, 0).findViewById(R.id.tv_title)).getText().toString());
        item(blogs.recyclerView, 1).findViewById(R.id.cl_main).performClick();
        Intent i = next();
        assertTrue(i.getComponent().getClassName().endsWith("Act_BlogSingle"));
        // The second post's row opens the blog detail with its uuid in `product_uuid`.
        assertEquals("bl-2", i.getStringExtra("product_uuid"));
    }

    @Test
    public void walletChargeChecksTheAmountAndItsPaymentStaysUnpaid() {
        login("9120000000");
        Act_WalletCharge wallet = fromDrawer("شارژ کیف پول");
        assertEquals("50,000 تومان", ((TextView) wallet.findViewById(R.id.tvWallet)).getText().toString());
        EditText amount = wallet.findViewById(R.id.edtAmount);
        amount.setText("5000");                                               // under the minimum
        wallet.findViewById(R.id.tvAdd).performClick();
        // 5000 is under the minimum, so only the amount-error toast appears and no row is added.
        assertEquals(app().getString(R.string.wallet_amount_error), ShadowToast.getTextOfLatestToast());
        amount.setText("20000");
        wallet.findViewById(R.id.tvAdd).performClick();
        RecyclerView rows = wallet.findViewById(R.id.rvList);
        // An accepted amount adds one pay row to the list, without paying yet.
        assertEquals(1, count(rows));
        item(rows, 0).findViewById(R.id.tvPay).performClick();
        Intent[] gateway = new Intent[1];
        // The gateway intent arrives only after the server answers, so polling stores it in the
        // one-element array the lambda may write to.
        waitFor(() -> (gateway[0] = next()) != null);
        assertEquals(Intent.ACTION_VIEW, gateway[0].getAction());
        assertTrue(gateway[0].getDataString().contains("v1/gateway"));
        // The server records the charge as sent to the gateway and unpaid, which is why the wallet
        // stays at 50000.
        assertTrue(api.state.log.contains("wallet charge 20000 for user-demo: gateway, unpaid"));
        assertEquals("50000", api.state.find("users", "mobile", "9120000000").get("wallet"));
    }

    @Test
    public void reagentTabsPushSettingsAndSubscriptionScreens() {
        login("9120000000");
        Act_Reagent_Fragment reagent = open(new Intent(app(), Act_Reagent_Fragment.class));   // as the "reagent" push opens it
        ViewPager pager = reagent.findViewById(R.id.viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // The pager opens on its last tab (index 3 of 4).
        assertEquals(3, pager.getCurrentItem());
        assertEquals("اطلاعات", ((TabLayout) reagent.findViewById(R.id.tablayout)).getTabAt(3).getText().toString());
        // Moving to tabs 0 and 1 makes the pager build those fragments, so their loads run and are
        // checked not to crash.
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        reagent.findViewById(R.id.iv_back).performClick();
        assertTrue(reagent.isFinishing());

        Act_Setting_Push push = fromDrawer("تنظیمات پوش نوتیفیکیشن");
        // The push settings form is shown, and submitting it closes the screen.
        assertEquals(View.VISIBLE, push.findViewById(R.id.cl_main).getVisibility());
        push.findViewById(R.id.tv_submit).performClick();
        assertTrue(push.isFinishing());

        Act_Shared_Train shared = open(new Intent(app(), Act_Shared_Train.class)             // as Frg_Training opens it
                .putExtra("product_uuid", "tr-2").putExtra("price", "-4").putExtra("type_param", "training"));
        // Online pay opens the discount-code dialog with the training's uuid in `uuid_value`.
        shared.findViewById(R.id.tv_pay_online).performClick();
        Intent pay = next();
        assertTrue(pay.getComponent().getClassName().endsWith("Dialog_Codeoff"));
        assertEquals("tr-2", pay.getStringExtra("uuid_value"));
        tick();                                                                  // clicks are debounced
        shared.findViewById(R.id.tv_pay_wallet).performClick();
        // Wallet pay opens the wallet variant of the discount-code dialog.
        assertTrue(next().getComponent().getClassName().endsWith("Dialog_Codeoffe_wallet"));
        tick();                                  // lets the debounce re-enable clicks for the tests after this one
    }
}
