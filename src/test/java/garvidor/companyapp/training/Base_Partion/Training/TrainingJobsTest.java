/*
 * Drives the training screens end to end under Robolectric, against the server state inherited
 * from StandInTest. Each test logs in and edits the server-side maps (training details, the
 * session's user). It then opens an activity and waits with waitFor for its asynchronous loads.
 * Finally it checks views, the next started intent, the latest dialog or toast, and how often a
 * request shows up in the request log. The tests share only the inherited api, pref and the
 * default EventBus, and Global.cafebazaar is put back after it is changed.
 */
package garvidor.companyapp.training.Base_Partion.Training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Offline.Adapter.Item_ViewPager_File;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Act_TicketFani;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Act_Comments;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Shared.Act_Shared_Train;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.MyTrians.Act_MyTrains;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single_Percent.Act_Training_Single_Percent;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Train.Frg_Training;
import garvidor.companyapp.training.Base_Partion.Training.Fragment.Type_Trains.Frg_Training_Type;
import garvidor.companyapp.training.Component.CustomGuideView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;
import standin.module.ModuleScreen;
import webinar.UsersResults.Act_UsersResults;

/** The training screens as the app opens them, against the API stand-in. */
public class TrainingJobsTest extends StandInTest {

    /**
     * Returns only once the fragment's title has text, which is the sign that the details reply
     * has been bound; callers read the other fragment views after this point.
     */
    private Act_Training_Single training(String uuid) {
        Act_Training_Single a = open(new Intent(app(), Act_Training_Single.class).putExtra("product_uuid", uuid));
        waitFor(() -> a.trainingFragment.titleText != null && a.trainingFragment.titleText.getText().length() > 0);
        return a;
    }

    /**
     * Same wait as training(), but it hands back the controller so a test can drive pause() and
     * resume() itself; setup() has already run create through resume.
     */
    private ActivityController<Act_Training_Single> trainingController(String uuid) {
        ActivityController<Act_Training_Single> c = Robolectric.buildActivity(Act_Training_Single.class,
                new Intent(app(), Act_Training_Single.class).putExtra("product_uuid", uuid)).setup();
        waitFor(() -> text(c.get().trainingFragment.titleText).length() > 0);
        return c;
    }

    /**
     * Counts log lines that contain part anywhere, so "tr-1&page=2" matches any request carrying
     * that fragment. The stream runs while holding the log's monitor, so writers that lock the
     * same list cannot change it mid-count.
     */
    private long calls(String part) {
        synchronized (api.state.log) {
            return api.state.log.stream().filter(l -> l.contains(part)).count();
        }
    }

    /**
     * Casts without a check: a view that is not a TextView throws ClassCastException.
     */
    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /**
     * Returns the live details map for uuid, or null when it is absent; tests edit it in place so
     * the next load sees the change.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> details(String uuid) {
        return (Map<String, Object>) api.state.obj("training_details").get(uuid);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> user(Map<String, Object> session) {
        return (Map<String, Object>) session.get("user");
    }

    /** Gives the user a training, as only the stand-in's own state can (purchases are never confirmed). */
    @SuppressWarnings("unchecked")
    private static void grant(Map<String, Object> session, String uuid, boolean expired) {
        ((List<Object>) user(session).computeIfAbsent("trainings", k -> new ArrayList<>())).add(Map.of("uuid", uuid, "expired", expired));
    }

    /**
     * Asserts that the next started intent targets screen. It returns the named extra through
     * String.valueOf, so extras of any type compare as strings, and an absent extra comes back as
     * "null". Passing null for extra skips reading the extras.
     */
    private String started(Class<?> screen, String extra) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return extra == null ? null : String.valueOf(next.getExtras().get(extra));
    }

    /** The first row of the list, laid out as on a screen. */
    private static View row(RecyclerView list) {
        // Measuring and laying out at a fixed 1080x4000 makes the RecyclerView bind its rows;
        // without it, findViewHolderForAdapterPosition returns null and the .itemView below
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private static String title(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        // Returns "" while no row exists yet, so a waitFor that compares the title keeps polling
        // instead of throwing.
        return row == null ? "" : text(row.itemView.findViewById(R.id.tv_title));
    }

    private static void click(View root, int id) {
        // Throws NullPointerException if no view with id exists under root.
        root.findViewById(id).performClick();
    }

    @Test
    public void myTrainingsActiveAndExpiredAndACardOpensTheTraining() {
        Map<String, Object> session = login("9124000001");
        // tr-1 is granted as active and tr-3 as expired, so each tab of the screen should hold
        // exactly one card.
        grant(session, "tr-1", false);
        grant(session, "tr-3", true);
        Act_MyTrains my = open(new Intent(app(), Act_MyTrains.class));
        waitFor(() -> my.recyclerView.getAdapter().getItemCount() == 1);
        // The active tab's first page is requested once, which shows that the first load does not
        // fire twice.
        assertEquals(1, calls("kind=my_training&is_active=1&page=1"));
        TabLayout tabs = my.findViewById(R.id.tabLayout);
        // Selecting the second tab switches the list to the expired trainings; the title check
        // tells the two lists apart.
        tabs.getTabAt(1).select();
        waitFor(() -> title(my.recyclerView).equals("آموزش نان حجیم"));
        assertEquals(1, my.recyclerView.getAdapter().getItemCount());
        tabs.getTabAt(0).select();
        waitFor(() -> title(my.recyclerView).equals("آموزش کیک اسفنجی"));
        // Clicking the first card's clickable layout should start the single-training screen for
        // tr-1.
        row(my.recyclerView).findViewById(R.id.layout_clickable).performClick();
        Intent next = nextStarted();
        assertEquals(Act_Training_Single.class.getName(), next.getComponent().getClassName());
        assertEquals("tr-1", next.getStringExtra("product_uuid"));
        Act_Training_Single a = open(next);
        waitFor(() -> text(a.trainingFragment.titleText).equals("آموزش کیک اسفنجی"));
        Frg_Training f = a.trainingFragment;
        // Because the user owns tr-1, the price slot shows the registered label and the payment
        // layout is hidden.
        assertEquals("ثبت نام شده", text(f.priceText));
        assertFalse(shown(f.paymentLayout));
        assertEquals("۱۲۰ هنرجو", text(f.userAccessCountText));
        assertTrue(shown(a.toolbarLayout));
        assertTrue(shown(a.commentContainer));
        // The comment count shown in the header comes from tr-1's details.
        assertEquals("2", text(a.tvCountComment));
        waitFor(() -> !shown(a.loadingLayout));
    }

    @Test
    public void coursesPageOnAndAReloadAddsNoSecondPager() {
        Act_Training_Single a = training("tr-1");
        Frg_Training f = a.trainingFragment;
        // Seven items means that page 2 has been appended to page 1.
        waitFor(() -> f.listView.getAdapter().getItemCount() == 7);
        assertEquals(1, calls("tr-1&page=2"));
        assertTrue(shown(f.displayPriceLayout));
        assertTrue(text(f.priceText).endsWith(" تومان"));
        // Retry from the host and from the page: each loads page 1 again and pages once.
        click(a.retryLayout, R.id.tvRetry);
        // A retry from the host reloads from page 1 and pages once more. The list stays at 7 items
        // rather than 14, so a reload replaces the rows instead of appending to them.
        waitFor(() -> calls("tr-1&page=2") == 2 && f.listView.getAdapter().getItemCount() == 7);
        click(f.retryLayoutView, R.id.tvRetry);
        waitFor(() -> calls("tr-1&page=2") == 3 && f.listView.getAdapter().getItemCount() == 7);
        // No page 3 is ever asked for, so paging stops after page 2.
        assertEquals(0, calls("tr-1&page=3"));
        assertEquals(2, f.tagList.getAdapter().getItemCount());
    }

    @Test
    public void eachPriceCodeShowsItsTextAndButton() {
        login("9124000002");
        Frg_Training f = training("tr-3").trainingFragment;
        // This user does not own tr-3, so the payment layout shows and the plain price display is
        // hidden.
        assertTrue(shown(f.paymentLayout));
        assertFalse(shown(f.displayPriceLayout));
        // Each pair is a price_code and the price text it should produce; a null text means the
        // payment layout should be hidden instead. The last case, -4, is left in place for the
        // checks after the loop.
        String[][] cases = {{"-5", "ظرفیت این دوره تکمیل شده است"}, {"-3", "غیر قابل خرید"}, {"-1", null}, {"-4", "اشتراکی"}};
        for (String[] c : cases) {
            // Writing into the live details map and retrying from the page makes the next load
            // return the new code.
            details("tr-3").put("price_code", c[0]);
            click(f.retryLayoutView, R.id.tvRetry);
            waitFor(() -> c[1] == null ? !shown(f.paymentLayout) : text(f.priceText).equals(c[1]));
        }
        assertTrue(shown(f.paymentLayout));
        assertEquals("خرید اشتراک", text(f.paymentText));
        f.paymentText.performClick();
        Intent next = nextStarted();
        assertEquals(Act_Shared_Train.class.getName(), next.getComponent().getClassName());
        // The price code itself, not an amount, is passed on as the "price" extra.
        assertEquals("-4", next.getStringExtra("price"));
        Act_Shared_Train shared = open(next);
        // Paying online from the shared-training screen starts Dialog_Codeoff, carrying the
        // training uuid.
        click(shared.getWindow().getDecorView(), R.id.tv_pay_online);
        assertEquals("tr-3", started(Dialog_Codeoff.class, "uuid_value"));
        // tr-4 is free: it shows the free label and no payment layout.
        Frg_Training free = training("tr-4").trainingFragment;
        assertEquals("رایگان", text(free.priceText));
        assertFalse(shown(free.paymentLayout));
    }

    @Test
    public void buyGoesToThePaymentDialogsAndTheCourseStaysUnbought() {
        Map<String, Object> session = login("9124000003");
        ActivityController<Act_Training_Single> c = trainingController("tr-1");
        Frg_Training f = c.get().trainingFragment;
        // Saved so the test can show after the two payment attempts that the course still shows as
        // unbought.
        String price = text(f.priceText);
        f.paymentText.performClick();
        Intent wallet = nextStarted();
        assertEquals(Dialog_Codeoffe_wallet.class.getName(), wallet.getComponent().getClassName());
        // The wallet dialog gets the raw amount from tr-1's details as a string, with the rule
        // shown.
        assertEquals("390000", wallet.getStringExtra("price"));
        assertTrue(wallet.getBooleanExtra("show_rule", false));
        Dialog_Codeoffe_wallet w = open(wallet);
        w.payText.performClick();
        // The wait passes once a single wallet-pay request is logged and the pay button is still
        // visible on the dialog.
        waitFor(() -> calls("/v1/orders/pay-wallet") == 1 && shown(w.payText));
        String flavor = Global.cafebazaar;
        // Changing the flavour field sends the buy click down the branch that shows a dialog with
        // an online-pay button. The finally restores the old value so later tests are not
        // affected.
        Global.cafebazaar = "bazaar";
        try {
            f.paymentText.performClick();
        } finally {
            Global.cafebazaar = flavor;
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_online).performClick();
        Dialog_Codeoff online = open(nextStarted());
        online.payText.performClick();
        // The dialog may either finish or keep its pay button after the request, so the wait
        // accepts either.
        waitFor(() -> calls("POST /v1/orders/pay?") == 1 && (online.isFinishing() || shown(online.payText)));
        // Pausing and resuming makes the page come back to the foreground; its price must still
        // match the saved text.
        c.pause().resume();
        waitFor(() -> text(f.priceText).equals(price));
        // Because no purchase is confirmed, the session's user never gains a trainings list.
        assertNull(user(session).get("trainings"));
    }

    @Test
    public void favouriteNeedsLoginThenFlipsTheMark() {
        Frg_Training f = training("tr-1").trainingFragment;
        // With no one logged in, the favourite click opens a login prompt instead of calling the
        // server.
        f.favImage.performClick();
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("برای استفاده ابتدا وارد حساب کاربری شوید", text(prompt.findViewById(R.id.tv_dialog_message)));
        // Confirming the prompt starts the login screen.
        prompt.findViewById(R.id.tv_dialog_ok).performClick();
        started(Act_Login.class, null);
        Map<String, Object> session = login("9124000004");
        f.favImage.performClick();
        waitFor(() -> "به لیست علاقه مندی ها اضافه شد".equals(ShadowToast.getTextOfLatestToast()));
        // The first click as a logged-in user adds tr-1 to the session's favourites, and the
        // second click below removes it.
        assertEquals(List.of("tr-1"), user(session).get("favorites"));
        f.favImage.performClick();
        waitFor(() -> "از لیست علاقه مندی ها حذف شد".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), user(session).get("favorites"));
    }

    @Test
    public void reminderResultsQuizAndGiveAccess() {
        login("9124000005");
        Frg_Training f = training("tr-1").trainingFragment;
        f.reminderImage.performClick();
        // The extra key "tarin_uuid" is used exactly as spelled here; it must match the key the
        // screen writes.
        assertEquals("tr-1", started(Act_ReminderList.class, "tarin_uuid"));
        click(f.getView(), R.id.tv_userResult);
        assertEquals("tr-1", started(Act_UsersResults.class, "product_uuid"));
        click(f.getView(), R.id.tvQuizs);
        // Only a substring check is made, because the module screen's "text" extra embeds the uuid
        // inside a longer value.
        assertTrue(started(ModuleScreen.class, "text").contains("tr-1"));
        click(f.getView(), R.id.tv_add);
        // This user does not own tr-1, so the add button only shows this toast and starts nothing.
        assertEquals("\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f",
                ShadowToast.getTextOfLatestToast());
        // With tr-2's details, the same button opens the introduce list instead.
        click(training("tr-2").trainingFragment.getView(), R.id.tv_add);
        assertEquals("tr-2", started(Act_Introduce_List.class, "product_uuid"));
    }

    @Test
    public void supportReservationIsActivatedOnceThenSupportOpens() {
        Map<String, Object> session = login("9124000006");
        Frg_Training f = training("tr-1").trainingFragment;
        waitFor(() -> f.listView.getAdapter().getItemCount() == 7);   // page 2, which also sets the status, is in
        f.supportLayout.performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // The first support click asks for confirmation before the reservation is made.
        assertEquals("پشتیبانی این دوره را فعال می کنید؟", text(dialog.findViewById(R.id.tvDialogc_desc)));
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        // Confirming starts the support ticket screen and closes the dialog.
        assertEquals("tr-1", started(Act_TicketFani.class, "product_uuid"));
        assertFalse(dialog.isShowing());
        // The reservation is recorded in the session's user on the server side.
        assertEquals(List.of("tr-1"), user(session).get("support_reserved"));
        f.supportLayout.performClick();
        assertEquals("tr-1", started(Act_TicketFani.class, "product_uuid"));
        // The second click opens support directly, and no new dialog has been shown since the
        // first one.
        assertTrue(ShadowDialog.getLatestDialog() == dialog);
    }

    @Test
    public void supportGuideShowsOnceThoughTheCoursesComeInTwoPages() {
        login("9124000012");
        Act_Training_Single a = training("tr-1");
        waitFor(() -> a.trainingFragment.listView.getAdapter().getItemCount() == 7);   // page 2 is in
        ViewGroup content = a.findViewById(android.R.id.content);
        int guides = 0;
        // Counts the guide views added directly under the content view. Exactly one must exist,
        // even though two course pages arrived.
        for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof CustomGuideView) guides++;
        assertEquals(1, guides);
    }

    @Test
    public void tabsCommentsConversationBackAndCloseEvent() {
        Act_Training_Single a = training("tr-1");
        // Logged out, the comments tab shows a dialog and the pager stays on the training page.
        a.tvComment.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, a.pager.getCurrentItem());
        login("9124000007");
        a.tvComment.performClick();
        // After login the same click moves the pager to index 1 and shows the add-conversation
        // button.
        assertEquals(1, a.pager.getCurrentItem());
        assertTrue(shown(a.addConversationLayout));
        click(a.addConversationLayout, R.id.tv_add_conversation);
        Intent next = nextStarted();
        assertEquals(Act_SelectType.class.getName(), next.getComponent().getClassName());
        // The conversation screen receives a product type of 1 for a training.
        assertEquals(1, next.getIntExtra("type_product", 0));
        a.tvTrain.performClick();
        assertEquals(0, a.pager.getCurrentItem());
        // Returning to the training tab hides the add-conversation button again.
        assertFalse(shown(a.addConversationLayout));
        a.trainingFragment.commentLayout.performClick();
        next = nextStarted();
        assertEquals(Act_Comments.class.getName(), next.getComponent().getClassName());
        // Opening comments from the fragment passes comment_able as 1.
        assertEquals(1, next.getIntExtra("comment_able", 0));
        open(next);
        // Waits until two questions requests are logged, which shows the comments screen has
        // loaded.
        waitFor(() -> calls("/v1/questions?") == 2);
        // This event must finish the single-training activity whichever page it is on.
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Act_Training_Single, null));
        waitFor(a::isFinishing);
        Act_Training_Single b = training("tr-2");
        // tr-2 shows no comment container.
        assertFalse(shown(b.commentContainer));
        // Back is looked up from the decor view, because it sits in the activity's toolbar and not
        // in the fragment.
        click(b.getWindow().getDecorView(), R.id.ivBack);
        assertTrue(b.isFinishing());
    }

    @Test
    public void descriptionExpandsAndTheCourseReloadsAfterAPurchaseOrAnEvent() {
        ActivityController<Act_Training_Single> c = trainingController("tr-1");
        Frg_Training f = c.get().trainingFragment;
        f.expandToggle.performClick();
        // The toggle swaps the label between the expanded string and the collapsed string on each
        // click.
        assertEquals(app().getString(R.string.cloaseloadmoretext), text(f.expandText));
        f.expandToggle.performClick();
        assertEquals(app().getString(R.string.loadmoretext), text(f.expandText));
        // With the bought flag set, the next resume reloads page 1 and clears the flag.
        pref.setBuycourse(true);
        c.pause().resume();
        waitFor(() -> calls("tr-1&page=1") == 2 && !pref.getBuycourse());
        // The update event also causes a single reload on the next resume.
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.update_frg_training_onResume, null));
        c.pause().resume();
        waitFor(() -> calls("tr-1&page=1") == 3);
        // With neither the flag nor the event pending, a resume does not reload, so the count
        // stays at 3.
        c.pause().resume();
        assertEquals(3, calls("tr-1&page=1"));
    }

    @Test
    public void unknownSessionLogsOutAndNoNetworkShowsItsPanel() {
        Map<String, Object> session = login("9124000008");
        // Ending the session on the server makes the next authenticated request fail as unknown.
        api.state.endSession((String) session.get("uuid"), (String) session.get("api_token"));
        open(new Intent(app(), Act_Training_Single.class).putExtra("product_uuid", "tr-1"));
        // The single-training screen then sends the user to Splash and clears the login.
        started(Splash.class, null);
        assertFalse(pref.isLoggedIn());
        login("9124000009");
        api.state.endSession(pref.get_uuid(), pref.get_api_token());
        // The My Trainings screen handles a dead session the same way.
        open(new Intent(app(), Act_MyTrains.class));
        started(Splash.class, null);
        assertFalse(pref.isLoggedIn());
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline, so the no-Wi-Fi panel is
        // shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        Act_Training_Single a = open(new Intent(app(), Act_Training_Single.class).putExtra("product_uuid", "tr-1"));
        waitFor(() -> shown(a.noWifiLayout));
    }

    @Test
    public void percentScreenFromTheCardFillsItsThreeTabs() {
        Map<String, Object> session = login("9124000010");
        grant(session, "tr-1", false);
        // A progress of 100 for co-1 puts that course in the done tab.
        user(session).put("progress", Map.of("co-1", 100));
        // With this preference on, a card opens the percent screen instead of the plain one.
        pref.set_Percent_Active(true);
        Act_MyTrains my = open(new Intent(app(), Act_MyTrains.class));
        waitFor(() -> my.recyclerView.getAdapter().getItemCount() == 1);
        row(my.recyclerView).findViewById(R.id.layout_clickable).performClick();
        Intent next = nextStarted();
        assertEquals(Act_Training_Single_Percent.class.getName(), next.getComponent().getClassName());
        ActivityController<Act_Training_Single_Percent> c = Robolectric.buildActivity(Act_Training_Single_Percent.class, next).setup();
        Act_Training_Single_Percent p = c.get();
        waitFor(() -> p.trainingFragment.viewPager.getAdapter() != null);
        Item_ViewPager_File tabs = (Item_ViewPager_File) p.trainingFragment.viewPager.getAdapter();
        assertEquals(app().getString(R.string.training), tabs.getPageTitle(1));
        assertEquals("ثبت نام شده", text(p.trainingFragment.priceText));
        Frg_Training_Type done = (Frg_Training_Type) tabs.getItem(0);
        Frg_Training_Type rest = (Frg_Training_Type) tabs.getItem(1);
        // The first tab holds the single completed course and the second holds the remaining ones
        // (4 or more).
        waitFor(() -> done.recyclerView != null && done.recyclerView.getAdapter().getItemCount() == 1
                && rest.recyclerView != null && rest.recyclerView.getAdapter().getItemCount() >= 4);
        // The third tab's list is only checked after it is selected, so the wait covers its load.
        p.trainingFragment.viewPager.setCurrentItem(2);
        Frg_Training_Type all = (Frg_Training_Type) tabs.getItem(2);
        waitFor(() -> all.recyclerView != null && all.recyclerView.getAdapter().getItemCount() >= 5);
        p.tvComment.performClick();
        assertEquals(1, p.viewPager.getCurrentItem());
        // With the bought flag set, resuming restarts the percent screen with a fresh intent and
        // finishes this one.
        pref.setBuycourse(true);
        c.pause().resume();
        assertEquals(Act_Training_Single_Percent.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(p.isFinishing());
        // The intent is reused to open a new instance, so the finish event is tested on a live
        // activity.
        Act_Training_Single_Percent q = open(next);
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Act_Training_Single_Percent, null));
        waitFor(q::isFinishing);
    }

    private static Intent percent(String uuid) {
        return new Intent(app(), Act_Training_Single_Percent.class).putExtra("product_uuid", uuid);
    }

    /** Lets the slider's clock run on by the given seconds, then tells which slide it shows. */
    private static int after(ViewPager slider, int seconds) {
        // Moves the main looper's clock forward, so delayed posts fall due and run, including the
        // slider's ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return slider.getCurrentItem();
    }

    private static void touch(View v, int action) {
        // Builds an event at x=10 and y=10 with zero down time, event time and meta state; only
        // the action changes between calls.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void percentSliderAdvancesAndPausesWhileTouchedAndItsTabsBackAndConversation() {
        login("9124000011");
        // The list is copied before being grown, and the first slide is duplicated twice. The
        // count check below shows that the details carried one slide.
        List<Object> slides = new ArrayList<>((List<Object>) details("tr-1").get("slider"));
        slides.add(slides.get(0));
        slides.add(slides.get(0));
        details("tr-1").put("slider", slides);
        Act_Training_Single_Percent p = open(percent("tr-1"));
        waitFor(() -> shown(p.toolbarLayout));
        ViewPager slider = p.viewPagerSlider;
        assertEquals(3, slider.getAdapter().getCount());
        assertTrue(shown(p.rlCommentContainer));
        assertFalse(shown(p.rlLoading));
        // With no touch, the slider moves from 0 to 1 after 5 seconds.
        assertEquals(1, after(slider, 5));
        // A tap waits 10 s and leaves a single chain of ticks; a drag holds the slider until released.
        touch(slider, MotionEvent.ACTION_UP);
        // After the tap the next move comes at 10 s, not at 9 s. 5 s after that it wraps from
        // slide 2 back to 0 because there are 3 slides.
        assertEquals(1, after(slider, 9));
        assertEquals(2, after(slider, 1));
        assertEquals(0, after(slider, 5));
        touch(slider, MotionEvent.ACTION_MOVE);
        // While a move is in progress, 30 seconds pass with no change.
        assertEquals(0, after(slider, 30));
        touch(slider, MotionEvent.ACTION_UP);
        assertEquals(1, after(slider, 10));
        p.tvComment.performClick();
        click(p.clAddConversation, R.id.tv_add_conversation);
        Intent next = nextStarted();
        assertEquals(Act_SelectType.class.getName(), next.getComponent().getClassName());
        assertEquals("tr-1", next.getStringExtra("product_uuid"));
        assertEquals(1, next.getIntExtra("type_product", 0));
        p.tvTrain.performClick();
        assertEquals(0, p.viewPager.getCurrentItem());
        assertFalse(shown(p.clAddConversation));
        // The train tab hides both the conversation button and the comments list.
        assertFalse(shown(p.rlComments));
        click(p.getWindow().getDecorView(), R.id.ivBack);
        assertTrue(p.isFinishing());
        // tr-2 has no toolbar and no comment section, and shows the all-trainings panel instead of
        // the train panel.
        Act_Training_Single_Percent q = open(percent("tr-2"));
        waitFor(() -> !shown(q.rlLoading));
        assertFalse(shown(q.toolbarLayout));
        assertFalse(shown(q.rlCommentContainer));
        assertTrue(shown(q.rlTrainAll));
        assertFalse(shown(q.rlTrain));
    }

    @Test
    public void percentFailedOrOfflineLoadShowsItsPanelAndRetryRefills() {
        // The details are removed so the load fails; the removed value is kept so it can be put
        // back before the retry.
        Object tr1 = api.state.obj("training_details").remove("tr-1");
        Act_Training_Single_Percent p = open(percent("tr-1"));
        waitFor(() -> shown(p.rlRetry));
        // A failed load shows the server-failure toast and the retry panel, with no offline,
        // loading or toolbar view showing.
        assertEquals(app().getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(p.rlNoWifi) || shown(p.rlLoading) || shown(p.toolbarLayout));
        api.state.obj("training_details").put("tr-1", tr1);
        click(p.rlRetry, R.id.tvRetry);
        waitFor(() -> shown(p.toolbarLayout) && text(p.trainingFragment.titleText).equals("آموزش کیک اسفنجی"));
        assertFalse(shown(p.rlRetry));
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be restored before the reconnect click.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Act_Training_Single_Percent q = open(percent("tr-1"));
        // The offline check runs before any request is made, so the panel shows right after open
        // with no wait.
        assertTrue(shown(q.rlNoWifi));
        assertFalse(shown(q.rlRetry));
        shadowOf(cm).setActiveNetworkInfo(online);
        // Clicking "try connection" once the network is back loads the screen fully, including its
        // comment section.
        click(q.rlNoWifi, R.id.tvAll_tryconnection);
        waitFor(() -> shown(q.toolbarLayout) && !shown(q.rlNoWifi) && !shown(q.rlLoading));
        assertTrue(shown(q.rlCommentContainer));
    }
}
