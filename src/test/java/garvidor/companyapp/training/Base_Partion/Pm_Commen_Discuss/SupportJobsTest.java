/*
 * Robolectric tests drive the supporter list, ticket thread, inbox, comments, support questions,
 * question upload and discussion screens against one shared `api.state`. Each test logs in a
 * seeded account and may add to or change `api.state` lists first. It then opens a screen, polls
 * with `waitFor` until the RecyclerView adapter reaches an expected count, clicks views, and
 * follows the next started Intent into the following screen. Assertions check what the views show
 * and also what `api.state` holds, either in its collections or in its request log. Rows are only
 * reachable after the main looper has run the layout that binds them.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss;

import static garvidor.companyapp.training.Base_Partion.Main.Activity.MainHomeTest.nextIntent;
import static garvidor.companyapp.training.Base_Partion.Main.Activity.MainHomeTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.Act_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle.Act_Message_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Act_Support;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Send.Act_SendSupportMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Single.Act_Support_Single;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Act_TicketFani;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Frg_TicketFaniTest;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.Act_UploadMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Comment.Act_Comments;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity.Act_Profile_with_fragment;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Supporter.Act_Supporter;
import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;
import standin.api.State;

/** Supporters, the inbox, comments, support questions, a new question with a file, discussions. */
@SuppressWarnings("unchecked")
public class SupportJobsTest extends StandInTest {

    /**
     * Every screen under test keeps its list under the same id, rvList, so one lookup serves them
     * all; callers rely on that view being a RecyclerView.
     */
    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.rvList);
    }

    /**
     * Scrolling only requests a layout. Idling the main looper runs it, so the holder for the
     * position is bound before `findViewHolderForAdapterPosition`. Without that idle the call
     * returns null and reading `itemView` throws. The position must lie inside the adapter's
     * current count.
     */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins every request-log entry with newlines and searches the whole text. It tells whether
     * any request so far contained `s`, but not which request it was or how many times it
     * happened.
     */
    private boolean logged(String s) {
        return String.join("\n", api.state.log).contains(s);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void supporterAnswersFromTheSupporterListAndDeletesACustomerMessage() {
        login("9121110001");
        // the supporter_list push and the category screen open it with the product
        Act_Supporter screen = open(new Intent(app(), Act_Supporter.class).putExtra("product_uuid", "tr-1"));
        // The adapter can still be null until the first load attaches it, so the null check comes
        // before the count of the one ticket.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 1);
        // Clicking the description starts the ticket thread screen. The extras asserted next, user
        // type 2 and ticket tk-1, are what that screen loads the thread from.
        row(list(screen), 0).findViewById(R.id.tvDescription).performClick();
        Intent intent = nextStarted();
        assertEquals(2, intent.getIntExtra("user_type", 0));
        assertEquals("tk-1", intent.getStringExtra("ticket_uuid"));
        Act_TicketFani act = open(intent);
        RecyclerView rv = list(act);
        // tk-1 is seeded with two answers in the shared state.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        List<Obj_Answers> rows = ((garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew.Adapter_Ticket_Single) rv.getAdapter()).getData();
        assertEquals("user", rows.get(0).getType()); // the supporter's own answer, seen from the supporter side
        assertEquals("admin", rows.get(1).getType());
        assertEquals(intent.getStringExtra("title"), ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        // the customer's message goes through the supporter's delete (DeleteMessageConfirmListener picks admin-delete)
        row(rv, 1).findViewById(R.id.ivDelete).performClick();
        // Only the most recently shown dialog is taken, so the delete confirmation must be the
        // last dialog opened before this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The state hands back the ticket's live answers list. After the delete it holds only
        // an-2, and the new answer later shows up in this same reference without a second lookup.
        List<Map<String, Object>> answers = (List<Map<String, Object>>) api.state.find("support_tickets", "uuid", "tk-1").get("answers");
        assertEquals(1, answers.size());
        assertEquals("an-2", answers.get(0).get("uuid"));
        assertTrue(String.join("\n", api.state.log).contains("admin-delete"));
        // the customer's reserve of the course's support does not hold the supporter's answer back
        assertEquals(View.GONE, act.findViewById(R.id.cvReserve).getVisibility());
        // The send bar is reached by child positions: the first child of layoutMain2, then its
        // third child. Inside it, child 1 is the text field and child 4 is the send button, so
        // reordering that layout breaks these lookups.
        ViewGroup bar = (ViewGroup) ((ViewGroup) ((ViewGroup) act.findViewById(R.id.layoutMain2)).getChildAt(0)).getChildAt(2);
        ((EditText) bar.getChildAt(1)).setText("پودر را الک کنید");
        bar.getChildAt(4).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Index 1 because one answer survived the delete and the new one is appended after it. The
        // stored author is admin, although the thread showed the supporter's own answer with type
        // user.
        assertEquals("admin", answers.get(1).get("author"));
        assertEquals("پودر را الک کنید", answers.get(1).get("text"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void supporterListRefreshedStillPagesOnce() {
        login("9121110001");
        // Cloning tk-1 25 times gives product tr-1 26 tickets. That is one page of 20, then a
        // second page of 6, so reaching 26 proves page 2 loaded in full.
        for (int i = 0; i < 25; i++) {
            Map<String, Object> t = new java.util.LinkedHashMap<>(api.state.find("support_tickets", "uuid", "tk-1"));
            t.put("uuid", "tk-x" + i);
            api.state.list("support_tickets").add(t);
        }
        Act_Supporter screen = open(new Intent(app(), Act_Supporter.class).putExtra("product_uuid", "tr-1"));
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 20);
        screen.findViewById(R.id.ivRefresh).performClick();  // E8: a refresh adds no second pager
        waitFor(() -> list(screen).getAdapter().getItemCount() == 20);
        // Scrolling to the last row of page one, index 19, triggers the next page. A duplicated
        // pager would request again and log page=3, which the last assertion rules out.
        list(screen).scrollToPosition(19);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 26);
        assertTrue(logged("page=2"));
        assertFalse(logged("page=3"));
    }

    @Test
    public void inboxShowsPublicThenPrivateAndOpensAMessage() {
        login("9120000000");
        Act_Message screen = open(new Intent(app(), Act_Message.class));
        // The public tab loads first; this account sees one public message.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 1);
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // Tab 0 is the private tab. The test waits for the visibility=private request in the log
        // before counting rows, because the old public count of 1 would otherwise satisfy the next
        // wait at once.
        tabs.getTabAt(0).select();
        waitFor(() -> String.join("\n", api.state.log).contains("visibility=private"));
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        // The row's click area opens the single message screen and passes the message uuid as
        // messageTitle_uuid.
        row(list(screen), 0).findViewById(R.id.rl_click).performClick();
        Intent single = nextStarted();
        assertEquals(Act_Message_Single.class.getName(), single.getComponent().getClassName());
        assertEquals("msg-1", single.getStringExtra("messageTitle_uuid"));
    }

    @Test
    public void commentsListLikeToggleAndAddConversation() {
        login("9125550011");
        Act_Comments screen = open(new Intent(app(), Act_Comments.class).putExtra("product_uuid", "tr-1").putExtra("comment_able", 1));
        // Row 1 holds cm-1, whose likes list the toggle below changes.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() == 2);
        TextView like = row(list(screen), 1).findViewById(R.id.tvLike);
        // The label is a heart followed by the like count. The first click adds the user's uuid to
        // cm-1's likes and shows 1; the second removes it and shows 0. The row is looked up again
        // on every poll because rebinding can replace the view.
        assertEquals("♥ 0", like.getText().toString());
        like.performClick();
        waitFor(() -> "♥ 1".equals(((TextView) row(list(screen), 1).findViewById(R.id.tvLike)).getText().toString()));
        assertTrue(((List<Object>) api.state.find("comments", "uuid", "cm-1").get("likes")).contains(pref.get_uuid()));
        row(list(screen), 1).findViewById(R.id.tvLike).performClick();
        waitFor(() -> "♥ 0".equals(((TextView) row(list(screen), 1).findViewById(R.id.tvLike)).getText().toString()));
        // With comment_able 1 the add-conversation control is usable. It starts the type chooser
        // and passes the product uuid on.
        screen.findViewById(R.id.tv_add_conversation).performClick();
        Intent add = nextStarted();
        assertEquals(Act_SelectType.class.getName(), add.getComponent().getClassName());
        assertEquals("tr-1", add.getStringExtra("product_uuid"));
    }

    @Test
    public void conversationsWithATextAndWithAnImageAreAddedToTheCourse() {
        login("9125550016");
        Act_Comments comments = open(new Intent(app(), Act_Comments.class).putExtra("product_uuid", "tr-3").putExtra("comment_able", 1));
        // Registers the gallery provider under the authority test.gallery and gives its image uri
        // a 5000-byte stream, so the upload has content to read.
        Robolectric.setupContentProvider(Frg_TicketFaniTest.Gallery.class, "test.gallery");
        shadowOf(app().getContentResolver()).registerInputStream(Frg_TicketFaniTest.Gallery.IMAGE, new ByteArrayInputStream(new byte[5000]));
        // Each pass walks comments, then the type chooser, then the upload screen. Only the second
        // text contains the checked word, so only that pass attaches an image.
        for (String text : new String[]{"نان من خوب پف کرد", "این هم عکس نان"}) {
            comments.findViewById(R.id.tv_add_conversation).performClick();
            Act_SelectType select = open(nextStarted());
            select.findViewById(R.id.tvConversation).performClick();
            Act_UploadMessage screen = open(nextStarted());
            if (text.contains("عکس")) {
                screen.findViewById(R.id.ivAttach).performClick();
                // Answers the picker Intent that the attach click started with RESULT_OK and the
                // gallery image as data, as a user's choice would.
                shadowOf(screen).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Frg_TicketFaniTest.Gallery.IMAGE));
            }
            ((EditText) screen.findViewById(R.id.edtContent)).setText(text);
            screen.findViewById(R.id.tvSend).performClick();
            // Sending finishes both the upload screen and the chooser. Both flags are awaited so
            // the next pass starts again from the comments screen.
            waitFor(() -> screen.isFinishing() && select.isFinishing());
        }
        Map<String, Object> withImage = api.state.find("comments", "description", "این هم عکس نان");
        // The image comment points at the first stored upload and belongs to the logged-in user.
        assertEquals(api.state.list("support_uploads").get(0).get("uuid"), withImage.get("file_uuid"));
        assertEquals(pref.get_uuid(), withImage.get("user_uuid"));
        // Reopened without comment_able, the list shows both new comments. Row 1 holds the first
        // text sent, so the later comment is listed first. The trim allows for whitespace the
        // content view may carry.
        Act_Comments listed = open(new Intent(app(), Act_Comments.class).putExtra("product_uuid", "tr-3"));
        waitFor(() -> list(listed).getAdapter() != null && list(listed).getAdapter().getItemCount() == 2);
        assertEquals("نان من خوب پف کرد", ((TextView) row(list(listed), 1).findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void aSupportQuestionFromItsPushShowsItsMessagesAndTakesOneMore() {
        login("9125550017");
        List<Map<String, Object>> thread = new ArrayList<>();
        // Two questions and one answer whose reply_uuid points at q-1. All three share the same
        // Unix-second timestamp.
        for (String[] m : new String[][]{{"q-1", "user", "خمیر من ور نمی آید", ""}, {"q-2", "user", "پرسش دیگر", ""}, {"a-1", "admin", "آب ولرم بریزید", "q-1"}})
            thread.add(State.map("uuid", m[0], "author", m[1], "text", m[2], "at", 1704880800L, "file_uuid", "", "reply_uuid", m[3], "seen", true));
        api.state.list("support_tickets").add(State.map("uuid", "tk-q", "product_uuid", "tr-3", "user_uuid", pref.get_uuid(), "supporter_uuid", "sp-2", "answers", thread));
        // Feeding the receive Intent to the messaging service posts notification 7, taken from
        // id_push. Its action_type and link name question q-1.
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("id_push", "7").putExtra("gcm.notification.title", "پاسخ").putExtra("gcm.notification.body", "پرسش شما پاسخ گرفت")
                .putExtra("action_type", "product_support_single").putExtra("link", "q-1"));
        // The saved Intent inside the notification's PendingIntent is what a tap would launch, so
        // the thread screen is built from the push path itself.
        Intent tap = shadowOf(shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7).contentIntent).getSavedIntent();
        ActivityController<Act_Support_Single> single = Robolectric.buildActivity(Act_Support_Single.class, tap).setup();
        RecyclerView rv = list(single.get());
        waitFor(() -> rv.getAdapter().getItemCount() == 2);  // the question and its answer, not q-2
        // Row 1 is the supporter's answer, identified by its status label.
        assertEquals("پاسخ پشتیبان", ((TextView) row(rv, 1).findViewById(R.id.tvStatus)).getText().toString());
        single.get().findViewById(R.id.tvSendQuestion).performClick();
        Intent send = nextStarted();
        assertEquals(Act_SendSupportMessage.class.getName(), send.getComponent().getClassName());
        // The thread screen is paused and stopped before the sender opens. Restarting and resuming
        // it later re-runs its load, which is how the third row appears.
        single.pause().stop();
        Act_SendSupportMessage screen = open(send);
        ((EditText) screen.findViewById(R.id.edtContent)).setText("با آب ولرم ور آمد");
        screen.findViewById(R.id.tvSend).performClick();
        waitFor(screen::isFinishing);
        // The new message lands at index 3 of the same thread list. It is user-authored and
        // replies to q-1, the question named by the push, not to the later q-2.
        assertEquals("q-1", thread.get(3).get("reply_uuid"));
        assertEquals("user", thread.get(3).get("author"));
        single.restart().start().resume();
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
    }

    @Test
    public void aMessageOnAQuestionOfACourseNeedingASubscriptionWaitsForIt() {
        login("9125550018");
        List<Map<String, Object>> thread = new ArrayList<>();
        thread.add(State.map("uuid", "q-s", "author", "user", "text", "پرسش", "at", 1704880800L, "file_uuid", "", "reply_uuid", "", "seen", true));
        // The ticket is on product tr-2. Sending on it is refused: a toast is the only effect, the
        // screen stays open and the thread keeps its single entry.
        api.state.list("support_tickets").add(State.map("uuid", "tk-s", "product_uuid", "tr-2", "user_uuid", pref.get_uuid(), "supporter_uuid", "sp-1", "answers", thread));
        Act_SendSupportMessage screen = open(new Intent(app(), Act_SendSupportMessage.class).putExtra("question_uuid", "q-s"));
        ((EditText) screen.findViewById(R.id.edtContent)).setText("پرسش دوم");
        screen.findViewById(R.id.tvSend).performClick();
        waitFor(() -> "برای ارسال پیام اشتراک پشتیبانی تهیه کنید".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(1, thread.size());
    }

    @Test
    public void supportQuestionsOfAProductShowTheirAnswerState() {
        login("9120000000");
        // the product_support_list push opens it
        Act_Support screen = open(new Intent(app(), Act_Support.class).putExtra("product_uuid", "tr-1"));
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        // The row's status label reflects that tk-1's question already has an answer. Clicking the
        // card passes that question's uuid, an-1.
        assertEquals("پاسخ داده شد", ((TextView) row(list(screen), 0).findViewById(R.id.tvStatus)).getText().toString());
        row(list(screen), 0).findViewById(R.id.cvItem).performClick();
        Intent single = nextStarted();
        assertEquals(Act_Support_Single.class.getName(), single.getComponent().getClassName());
        assertEquals("an-1", single.getStringExtra("question_uuid"));
    }

    @Test
    public void newQuestionWithAnImageBecomesMyDiscussionAndIsVotedAndFound() {
        login("9125550012");
        // Opened with no extras, so the upload is stored as a discussion rather than a comment.
        Act_UploadMessage screen = open(new Intent(app(), Act_UploadMessage.class));
        Robolectric.setupContentProvider(Frg_TicketFaniTest.Gallery.class, "test.gallery");
        shadowOf(app().getContentResolver()).registerInputStream(Frg_TicketFaniTest.Gallery.IMAGE, new ByteArrayInputStream(new byte[5000]));
        screen.findViewById(R.id.ivAttach).performClick();
        shadowOf(screen).receiveResult(shadowOf(app()).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Frg_TicketFaniTest.Gallery.IMAGE));
        ((EditText) screen.findViewById(R.id.edtContent)).setText("کیک من ترک برداشت");
        screen.findViewById(R.id.tvSend).performClick();
        waitFor(screen::isFinishing);
        // `mine` is the live discussion map from the state. The vote at the end is read back from
        // it directly.
        Map<String, Object> mine = api.state.find("discussions", "description", "کیک من ترک برداشت");
        assertEquals(pref.get_uuid(), mine.get("user_uuid"));
        assertEquals(api.state.list("support_uploads").get(0).get("uuid"), mine.get("file_uuid"));
        // the drawer's profile: all discussions searched, then the tab of mine voted
        Act_Main main = startHome();
        main.OnclickListener("پروفایل کاربری");
        Act_Profile_with_fragment profile = open(nextIntent());
        Frg_AllDiscuss all = profile.allDiscussFragment;
        // All discussions count 2 once the new one is added.
        waitFor(() -> all.recyclerView.getAdapter().getItemCount() == 2);
        profile.searchEdit.setText("ترک");
        profile.findViewById(R.id.iv_Search).performClick();
        // Waiting for the loading layout to hide as well keeps the row check off a list that is
        // still reloading.
        waitFor(() -> all.recyclerView.getAdapter().getItemCount() == 1 && all.loadingLayout.getVisibility() == View.GONE);
        assertEquals("کیک من ترک برداشت", ((TextView) row(all.recyclerView, 0).findViewById(R.id.tv_content)).getText().toString());
        TabLayout tabs = profile.tabLayout;
        // Checks that tab 1 is the "my discussions" tab by its title before selecting it.
        assertEquals("گفتگوهای من", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        Frg_MyDiscuss my = profile.myDiscussFragment;
        waitFor(() -> my.recyclerView.getAdapter().getItemCount() == 1);
        row(my.recyclerView, 0).findViewById(R.id.tvLike).performClick();
        waitFor(() -> ((List<Object>) mine.get("likes")).contains(pref.get_uuid()));
    }

    @Test
    public void inboxPagesShowsItsEmptyStateAndLogsOutOn401() {
        login("9125550013");
        // 25 added public messages plus the one already visible make 26: a page of 20, then 6.
        for (int i = 0; i < 25; i++)
            api.state.list("support_public_messages").add(State.map("uuid", "pm-x" + i, "title", "خبر " + i, "summary", "", "date", "1403/10/21"));
        Act_Message screen = open(new Intent(app(), Act_Message.class));
        // At least 20, because the first page may already be complete when polling starts.
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() >= 20);
        list(screen).scrollToPosition(19);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 26);
        assertTrue(logged("visibility=public&page=2"));
        TabLayout tabs = screen.findViewById(R.id.tabLayout);
        // This account has no private messages. The list empties, and the no-item text shows the
        // no_pm string.
        tabs.getTabAt(0).select();
        waitFor(() -> list(screen).getAdapter().getItemCount() == 0 && screen.noItemText.getVisibility() == View.VISIBLE);
        assertEquals(screen.getString(R.string.no_pm), screen.noItemText.getText().toString());
        // Ending the session invalidates the token. The request made by selecting tab 1 is then
        // rejected, and the screen starts Splash and finishes.
        api.state.endSession(pref.get_uuid(), pref.get_api_token());
        tabs.getTabAt(1).select();
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void commentsPageOnAndOfferNoAddingWhenClosed() {
        login("9125550014");
        // Twelve comments with rising created_at on tr-3: a first page of 10, then 2, so reaching
        // 12 proves page 2 loaded.
        for (int i = 0; i < 12; i++)
            api.state.list("comments").add(State.map("uuid", "cx-" + i, "product_uuid", "tr-3", "full_name", "کاربر " + i, "description", "نظر " + i, "created_at", 1704880800L + i, "likes", new ArrayList<>()));
        Act_Comments screen = open(new Intent(app(), Act_Comments.class).putExtra("product_uuid", "tr-3").putExtra("comment_able", 0));
        waitFor(() -> list(screen).getAdapter() != null && list(screen).getAdapter().getItemCount() >= 10);
        list(screen).scrollToPosition(9);
        waitFor(() -> list(screen).getAdapter().getItemCount() == 12);
        assertTrue(logged("visibility=all&page=2"));
        // comment_able 0 hides the whole add-conversation block.
        assertEquals(View.GONE, screen.findViewById(R.id.cl_add_conversation).getVisibility());
    }

    @Test
    public void aTextOnlySupportQuestionOffersNoFile() {
        login("9120000000");   // tk-1's question an-1 has no file
        Act_Support screen = open(new Intent(app(), Act_Support.class).putExtra("product_uuid", "tr-1"));
        waitFor(() -> list(screen).getAdapter().getItemCount() == 1);
        // `isShown` is false when the view or any ancestor is not visible.
        assertFalse(row(list(screen), 0).findViewById(R.id.tvPlay).isShown());
    }

    @Test
    public void supportQuestionFilesOpenTheirViewers() {
        login("9125550015");
        // path, type, the row's label, the screen that opens it (null: another app, by ACTION_VIEW)
        Object[][] files = {{"a.mp3", 2L, "فایل صوتی", Dialog_Play_Voice.class}, {"b.mp4", 1L, "فایل ویدئویی", Act_VideoPlayer.class},
                {"c.pdf", 3L, "فایل متنی", null}, {"d.png", 0L, "فایل تصویری", Act_ShowPic_adpter.class}};
        List<Map<String, Object>> asked = new ArrayList<>();
        for (int i = 0; i < files.length; i++) {
            // File f<i> is attached to question q<i>. The at value rises with i, so q3 is the
            // newest question.
            api.state.list("support_uploads").add(State.map("uuid", "f" + i, "path", "uploads/" + files[i][0], "type", files[i][1], "size", "9", "time", "00:00:05"));
            asked.add(State.map("uuid", "q" + i, "author", "user", "text", "سوال " + i, "at", 1704880800L + i, "file_uuid", "f" + i, "reply_uuid", "", "seen", false));
        }
        api.state.list("support_tickets").add(State.map("uuid", "tk-f", "product_uuid", "tr-3", "user_uuid", pref.get_uuid(), "supporter_uuid", "sp-2", "answers", asked));
        Act_Support screen = open(new Intent(app(), Act_Support.class).putExtra("product_uuid", "tr-3"));
        waitFor(() -> list(screen).getAdapter().getItemCount() == 4);
        for (int i = 0; i < files.length; i++) {
            // File i sits at position length-1-i; for example the mp3, file 0, is row 3.
            View row = row(list(screen), files.length - 1 - i); // newest first
            assertEquals(files[i][2], ((TextView) row.findViewById(R.id.tvTypeFile)).getText().toString());
            row.findViewById(R.id.tvPlay).performClick();
            // Taking the next started activity also removes it, so each pass sees only the Intent
            // its own click started.
            Intent it = shadowOf(app()).getNextStartedActivity();
            Class<?> viewer = (Class<?>) files[i][3];
            // The document opens through an implicit Intent with no component, so both sides are
            // null for it.
            assertEquals(viewer == null ? null : viewer.getName(), it.getComponent() == null ? null : it.getComponent().getClassName());
            // Each viewer gets its URL from a different place: the voice dialog from a preference,
            // the video from the file_name extra, the external app from the Intent data, and the
            // image from the first img_url entry. Every one must equal the file base URL plus the
            // stored path.
            String url = viewer == Dialog_Play_Voice.class ? pref.getLinkVoiceComment() : viewer == Act_VideoPlayer.class ? it.getStringExtra("file_name")
                    : viewer == null ? it.getDataString() : it.getStringArrayListExtra("img_url").get(0);
            assertEquals(pref.get_file_url() + "uploads/" + files[i][0], url);
        }
    }
}
