/*
 * Exercises the support ticket thread, Act_TicketFani with its Frg_TicketFani fragment, against a
 * server whose state the tests seed and read through api.state. Each test logs a user in and opens
 * the screen through show(), which keeps the controller and the activity in fields and waits for
 * the loading panel to hide. The test then works the UI as a user would: it reaches the input bar
 * by child index, row menus by touch events on the RecyclerView, and popups and dialogs through
 * Robolectric's shadows. Results are checked both on the adapter's rows and on the server's ticket
 * answers, uploads and supporter ratings. Picked files come from the nested Gallery provider, and
 * recordings come from holding the mic across real sleeps.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.SingleNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.emoji2.emojipicker.EmojiView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Rate.Act_RateSupporter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Shared.Act_Shared;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Answers;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Channel.Dialog.Dialog_Downloading;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.StandInTest;
import standin.api.State;

/** The ticket thread as a course's support card, the supporter list or a push opens it. */
@SuppressWarnings("unchecked")
public class Frg_TicketFaniTest extends StandInTest {
    /**
     * The screen under test; each call to show() replaces it, so the helpers always act on the
     * latest screen.
     */
    private Act_TicketFani act;
    /**
     * Kept so a test can drive the lifecycle further, as with the pause and resume after a
     * download.
     */
    private ActivityController<Act_TicketFani> controller;

    /** A user who has reserved tr-1's support already (its training asks for that first). */
    private void loginReserved(String mobile) {
        ((Map<String, Object>) login(mobile).get("user")).put("support_reserved", new ArrayList<>(List.of("tr-1")));
    }

    private void thread(String product) {
        // as Frg_Training's support card and the ticket_single push open it
        show(new Intent(app(), Act_TicketFani.class).putExtra("product_uuid", product));
    }

    private void show(Intent intent) {
        // setup() runs create, start and resume. The wait that follows ends once rlLoading is
        // GONE, whether the first load ended in the thread or in the retry panel.
        controller = Robolectric.buildActivity(Act_TicketFani.class, intent).setup();
        act = controller.get();
        waitFor(() -> act.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
    }

    private Frg_TicketFani frg() {
        // Found by tag, so the tag here must stay the one the activity uses, or every frg() call
        // returns null.
        return (Frg_TicketFani) act.getSupportFragmentManager().findFragmentByTag("frg_ticket_fani");
    }

    /** The input bar: 0 emoji, 1 text, 3 attach, 4 send, 5 mic. */
    private View bar(int i) {
        // Walks to layoutMain2's first child, then that view's third child, then the i-th child of
        // that. Any change in the input bar's child order shifts every index the tests use; index
        // 2 is not used.
        return ((ViewGroup) ((ViewGroup) ((ViewGroup) act.findViewById(R.id.layoutMain2)).getChildAt(0)).getChildAt(2)).getChildAt(i);
    }

    private void send(String text) {
        ((EditText) bar(1)).setText(text);
        // Only one idle follows the click, so a server round trip may still be pending and callers
        // wait on rows().
        bar(4).performClick();
        idle();
    }

    private RecyclerView list() {
        return act.findViewById(R.id.rvList);
    }

    private List<Obj_Answers> rows() {
        // Row 0 is the newest message: the paging test sees the last seeded message there first.
        return ((Adapter_Ticket_Single) list().getAdapter()).getData();
    }

    private View row(int position) {
        // RecyclerView only has holders for laid-out positions, so the list scrolls and idles
        // before the lookup. A position still off screen would give a NullPointerException.
        list().scrollToPosition(position);
        idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks an item of the toolbar's more menu (a list popup); false when the menu does not offer it. */
    boolean more(int item) {
        // Opens the toolbar menu, finds the ListView inside the latest popup window and clicks the
        // entry whose MenuItem id matches. performItemClick runs the popup's own item listener and
        // returns its result.
        act.findViewById(R.id.ivMoreToolbar).performClick();
        idle();
        ListView menu = listIn(shadowOf(app()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuItem) menu.getAdapter().getItem(i)).getItemId() == item) return menu.performItemClick(null, i, 0);
        }
        return false;
    }

    private static ListView listIn(View v) {
        return (ListView) viewIn(v, x -> x instanceof ListView);
    }

    /** The first view in the tree that passes the check, or null. */
    private static View viewIn(View v, Predicate<View> is) {
        // Depth first: the view itself, then its children in order. For a view that is not a
        // ViewGroup, the loop condition fails at once.
        if (is.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = viewIn(((ViewGroup) v).getChildAt(i), is);
            if (found != null) return found;
        }
        return null;
    }

    /** A finger tap on a row, through the RecyclerView's touch handling. */
    private void tap(int position) {
        View row = row(position);
        // The row's centre in the list's coordinates, since getX and getY are relative to the list
        // that receives the events.
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, form a tap rather than a move or a long
        // press.
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger swipe to the left over a row, drawn as it moves (the swipe-to-reply gesture). */
    private void swipe(int position) {
        View row = row(position);
        // The swipe starts at 80% of the row's width and moves 15 px left every 10 ms for 30
        // steps, which is 450 px in all. The final up event lands at x - 450 at 400 ms.
        float x = row.getX() + row.getWidth() * 0.8f, y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The canvas is the size of the whole list, so each draw below covers every row.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list().getWidth(), list().getHeight(), Bitmap.Config.ARGB_8888));
        list().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 30; i++) {
            list().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 15, y, 0));
            list().draw(canvas);
        }
        list().dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x - 450, y, 0));
        idle();
    }

    private void menu(int item) {
        // The row menu is a popup whose content holds its actions as views by id, unlike the
        // toolbar menu's list.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle();
    }

    private void dialogOk() {
        // Only the latest dialog is reached, and it must contain tv_dialog_ok.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> answers(String product) {
        // Matches the ticket by product and by the logged-in user, and returns the answers list
        // held in that ticket map, so adding to it seeds the server. With no matching ticket it
        // returns a new empty list that no ticket holds, and adding to that list changes nothing
        // on the server.
        for (Map<String, Object> t : api.state.list("support_tickets"))
            if (product.equals(t.get("product_uuid")) && pref.get_uuid().equals(t.get("user_uuid")))
                return (List<Map<String, Object>>) t.get("answers");
        return new ArrayList<>();
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void threadLoadsPagesSearchesAndRetries() {
        login("9120000000");
        List<Map<String, Object>> seeded = answers("tr-1");
        // With the two answers already on tr-1's ticket this makes 23. The first page holds the
        // newest 20.
        for (int i = 0; i < 21; i++)
            seeded.add(State.map("uuid", "x-" + i, "author", "user", "text", "پیام " + i, "at", 1704890000L + i, "file_uuid", "", "reply_uuid", "", "seen", false));
        thread("tr-1");
        assertEquals("سارا کریمی", ((TextView) act.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("پاسخگویی حداکثر تا ۲۴ ساعت", ((TextView) act.findViewById(R.id.tvResponseTimeText)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.cvShare).getVisibility());
        assertEquals(20, rows().size());
        assertEquals("پیام 20", rows().get(0).getDescription());
        // Loading the thread marks the supporter's answer as seen on the server.
        assertEquals(Boolean.TRUE, seeded.get(1).get("seen")); // the supporter's answer is now read
        // Scrolling to the last loaded row asks for the next page, which brings the remaining
        // three rows, down to an-1, the oldest.
        list().scrollToPosition(19);
        waitFor(() -> rows().size() == 23);
        assertEquals("an-1", rows().get(22).getUuid());
        // search, then closing the search reloads the whole thread
        assertTrue(more(R.id.search_ticket));
        assertEquals(View.VISIBLE, act.findViewById(R.id.rl_search).getVisibility());
        EditText search = act.findViewById(R.id.et_search);
        search.setText("پف");
        // 3 is EditorInfo.IME_ACTION_SEARCH, the action that runs the search.
        search.onEditorAction(3);
        waitFor(() -> rows().size() == 1);
        assertEquals("an-1", rows().get(0).getUuid());
        // a swipe on the row shown replies to it, not to the row there before the search
        swipe(0);
        assertEquals(rows().get(0).getDescription(), ((TextView) act.findViewById(R.id.tvRepliedToMessage)).getText().toString());
        act.findViewById(R.id.iv_close_search).performClick();
        waitFor(() -> rows().size() == 20);
        // a product without support answers 404: retry panel, then retry once it has support
        thread("tr-9");
        assertEquals(View.VISIBLE, act.findViewById(R.id.rlRetry).getVisibility());
        assertEquals(act.getString(R.string.error_server_Failure), toast());
        // Giving tr-9 a supporter in support_products makes the next request succeed.
        api.state.obj("support_products").put("tr-9", State.map("supporter_uuid", "sp-2"));
        act.findViewById(R.id.tvRetry).performClick();
        waitFor(() -> "رضا نوری".equals(((TextView) act.findViewById(R.id.tv_title)).getText().toString()));
        // The new product's ticket has no messages, so the empty-list text shows.
        assertEquals("پیامی یافت نشد", ((TextView) act.findViewById(R.id.tvNoitem)).getText().toString());
    }

    @Test
    public void sendReplyEditCopyAndDeleteThroughTheRowMenu() {
        loginReserved("9125550001");
        thread("tr-1");
        // An empty text is refused on the device with a toast, and no row is added.
        send("");
        assertEquals("لطفا متن پیام خود را وارد نمایید", toast());
        send("سلام");
        waitFor(() -> rows().size() == 1);
        // Kept so the reply can be checked to point at this message.
        String first = rows().get(0).getUuid();
        assertEquals("سلام", answers("tr-1").get(0).get("text"));
        // a tap on the row reaches it (RowGestureTouchListener) and opens its menu: reply
        tap(0);
        menu(R.id.ivReply);
        assertEquals(View.VISIBLE, act.findViewById(R.id.rlReplyPreview).getVisibility());
        assertEquals("سلام", ((TextView) act.findViewById(R.id.tvRepliedToMessage)).getText().toString());
        send("جواب");
        waitFor(() -> rows().size() == 2);
        // The server stores the reply's reply_uuid, and the new row at position 0 carries the
        // replied message.
        assertEquals(first, answers("tr-1").get(1).get("reply_uuid"));
        assertEquals(first, rows().get(0).getReply().getUuid());
        assertEquals(View.GONE, act.findViewById(R.id.rlReplyPreview).getVisibility());
        // edit own message
        tap(0);
        menu(R.id.ivEdit);
        // Edit loads the message into the input, and the next send changes that message instead of
        // adding a row; the server then flags it as edited.
        assertEquals("جواب", ((EditText) bar(1)).getText().toString());
        send("جواب تازه");
        waitFor(() -> "جواب تازه".equals(rows().get(0).getDescription()));
        assertEquals(Boolean.TRUE, answers("tr-1").get(1).get("edited"));
        // copy
        tap(1);
        menu(R.id.ivCopy);
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("سلام", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // delete (DeleteMessageConfirmListener, DeleteMessageCallback): the row goes, on the stand-in too
        tap(1);
        menu(R.id.ivDelete);
        dialogOk();
        waitFor(() -> rows().size() == 1);
        // Only the edited reply is left on the server.
        assertEquals(1, answers("tr-1").size());
        assertEquals("جواب تازه", answers("tr-1").get(0).get("text"));
    }

    @Test
    public void deniedRecordingExplainsWhyAndItsSettingsOpenThisAppsPage() {
        loginReserved("9125550003");
        // With a rationale due for RECORD_AUDIO, pressing the mic shows a toast and a dialog
        // instead of recording.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, true);
        thread("tr-1");
        View mic = bar(5);
        long t = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        assertEquals("لطفا دسترسی ضبط صدا را تایید کنید", ShadowToast.getTextOfLatestToast());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent settings;
        // Permission requests made through the platform show up as started intents whose action
        // ends with REQUEST_PERMISSIONS, so the loop skips them. If no intent is left,
        // getNextStartedActivity gives null and the loop throws a NullPointerException.
        do settings = shadowOf(app()).getNextStartedActivity();  // past the platform's permission requests
        while (settings.getAction().endsWith("REQUEST_PERMISSIONS"));
        // The dialog's negative button opens this app's details page in the system settings,
        // addressed by a package URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }

    @Test
    public void recordsAnMp3PreviewsItRemovesItAndSendsIt() throws Exception {
        loginReserved("9125550002");
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the host's AudioRecord answers at once, so a two-second hold gives a long clip
        api.state.obj("support_settings").put("max_upload_size", 1_000_000L);
        thread("tr-1");
        String path = record();
        assertEquals(View.VISIBLE, act.findViewById(R.id.llVoice).getVisibility());
        byte[] mp3 = Files.readAllBytes(new File(path).toPath());
        assertEquals(0xFF, mp3[0] & 0xFF); // an MPEG frame from the first byte on
        // preview: plays, completes, releases (PreviewCompletionListener), plays again
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        act.findViewById(R.id.ivPlayVoice).performClick();
        // mediaPlayer is read straight from the fragment's field.
        waitFor(() -> frg().mediaPlayer != null && frg().mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(frg().mediaPlayer);
        act.findViewById(R.id.ivPlayVoice).performClick();
        waitFor(() -> frg().mediaPlayer != null && frg().mediaPlayer.isPlaying());
        // remove the clip: the player is released, so a new clip can be previewed
        act.findViewById(R.id.delete_file).performClick();
        dialogOk();
        assertEquals(View.GONE, act.findViewById(R.id.llFileSection).getVisibility());
        assertNull(frg().mediaPlayer);
        // A second recording goes to the same fixed path that record() returns, overwriting the
        // first.
        record();
        bar(4).performClick();
        waitFor(() -> rows().size() == 1);
        Map<String, Object> upload = api.state.list("support_uploads").get(0);
        // Type 2 is a voice file, next to 0 for an image and 1 for a video, as the other tests'
        // row types show.
        assertEquals(2L, ((Number) upload.get("type")).longValue());
        assertEquals(String.valueOf(new File(path).length()), upload.get("size"));
        // The size goes up as the byte count in text form, and the length as hh:mm:ss.
        assertTrue(((String) upload.get("time")).matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(upload.get("uuid"), answers("tr-1").get(0).get("file_uuid"));
        assertEquals(2, rows().get(0).getFile().getType());
    }

    /** Holds the mic for two seconds; returns the recording's path once it is written. */
    private String record() throws Exception {
        View mic = bar(5);
        long t = SystemClock.uptimeMillis();
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A real sleep, not looper time, because the recording runs on its own thread.
        Thread.sleep(2100);
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t + 2100, MotionEvent.ACTION_UP, 1, 1, 0));
        Thread.sleep(300); // the encoder thread flushes and closes the file
        idle();
        // The path is fixed, so each recording replaces the last.
        return Global.getProviderFindFile(app()).getLocalDirFiles() + "/voices/tiket_voice.mp3";
    }

    /** The gallery the chooser hands the picked file from: its type by the name's ending, "big…" files 50 MB. */
    public static class Gallery extends ContentProvider {
        /**
         * The name ends in .png, so getType reports image/png.
         */
        public static final Uri IMAGE = Uri.parse("content://test.gallery/cake.png");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // One row: the display name is the last path segment, and the size is 50,000,000 for
            // names starting with big and 5000 for any other name.
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{uri.getLastPathSegment(), uri.getLastPathSegment().startsWith("big") ? 50_000_000 : 5000});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            // Only .png and .mp4 are told apart; any other name is reported as a pdf.
            return name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/pdf";
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // These write methods are never reached in these tests and change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private void pickImage() {
        pick(Gallery.IMAGE);
        assertEquals(View.VISIBLE, act.findViewById(R.id.llFileSection).getVisibility());
    }

    private void pick(Uri file) {
        // Registers the provider for test.gallery on each call and gives the resolver 5000 bytes
        // for the uri. Then it presses attach, takes the chooser intent it started and hands the
        // pick back to the activity as an OK result.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        shadowOf(app().getContentResolver()).registerInputStream(file, new ByteArrayInputStream(new byte[5000]));
        bar(3).performClick();
        idle();
        Intent chooser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(act).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        idle();
    }

    @Test
    public void picksAVideoAndRefusesTooLargeOrOtherFiles() {
        loginReserved("9125550009");
        thread("tr-1");
        pick(Uri.parse("content://test.gallery/big.mp4"));
        // big.mp4 reports 50 MB, so the size toast shows and nothing is attached.
        assertTrue(toast().startsWith(act.getString(R.string.max_size_error) + "(حداکثر "));
        assertEquals(View.GONE, act.findViewById(R.id.llFileSection).getVisibility());
        pick(Uri.parse("content://test.gallery/notes.pdf"));
        // notes.pdf is reported as a pdf, which is refused with its own toast.
        assertEquals("نوع فایل انتخاب شده باید عکسی یا تصویری یا صوتی باشد.", toast());
        assertEquals(View.GONE, act.findViewById(R.id.llFileSection).getVisibility());
        pick(Uri.parse("content://test.gallery/clip.mp4"));
        assertEquals(View.VISIBLE, act.findViewById(R.id.llFileSection).getVisibility());
        bar(4).performClick();
        waitFor(() -> rows().size() == 1);
        assertEquals(1, rows().get(0).getFile().getType()); // a video, on the stand-in too
    }

    @Test
    public void picksAnImageUploadsItWithProgressAndOpensIt() {
        loginReserved("9125550003");
        thread("tr-1");
        pickImage();
        ((EditText) bar(1)).setText("عکس کیک");
        bar(4).performClick();
        // The progress bar is visible while the upload waits on the looper, and it hides once the
        // row arrives.
        assertEquals(View.VISIBLE, act.findViewById(R.id.progressView_horizontal).getVisibility());
        waitFor(() -> rows().size() == 1);
        assertEquals("عکس کیک", rows().get(0).getDescription());
        assertEquals(0, rows().get(0).getFile().getType());
        assertEquals(View.GONE, act.findViewById(R.id.progressView_horizontal).getVisibility());
        row(0).findViewById(R.id.containerImg).performClick();
        Intent pic = nextStarted();
        assertEquals(Act_ShowPic_adpter.class.getName(), pic.getComponent().getClassName());
        // The picture opens at the file URL stored in prefs plus the file's path.
        assertEquals(pref.get_file_url() + rows().get(0).getFile().getPath(), pic.getStringArrayListExtra("img_url").get(0));
    }

    @Test
    public void cancellingAnUploadDropsItAndLeaves() {
        loginReserved("9125550004");
        thread("tr-1");
        pickImage();
        bar(4).performClick(); // the upload is under way until the looper delivers its answer
        // uploadingFile is true while the request is out. In that state delete_file asks to cancel
        // the upload, and confirming finishes the screen.
        assertTrue(frg().uploadingFile);
        act.findViewById(R.id.delete_file).performClick();
        assertEquals("لغو آپلود", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        dialogOk();
        assertTrue(act.isFinishing());
        // The upload request still reaches the server, but no answer is added for it.
        waitFor(() -> api.state.list("support_uploads").size() == 1);
        idle();
        assertTrue(answers("tr-1").isEmpty());
    }

    @Test
    public void listPlaysVoiceOpensVideoAndTheRepliedMessage() throws Exception {
        login("9120000000");
        // Two uploads are seeded, a voice of type 2 and a video of type 1, and each is pointed at
        // by an admin answer.
        api.state.list("support_uploads").add(State.map("uuid", "f-v", "path", "uploads/v.mp3", "type", 2L, "size", "3", "time", "00:00:05"));
        api.state.list("support_uploads").add(State.map("uuid", "f-m", "path", "uploads/m.mp4", "type", 1L, "size", "9", "time", ""));
        answers("tr-1").add(State.map("uuid", "x-v", "author", "admin", "text", "", "at", 1704890000L, "file_uuid", "f-v", "reply_uuid", "", "seen", false));
        answers("tr-1").add(State.map("uuid", "x-m", "author", "admin", "text", "", "at", 1704890001L, "file_uuid", "f-m", "reply_uuid", "", "seen", false));
        // Only the voice has bytes on the server, for the download below.
        api.state.files.put("uploads/v.mp3", new byte[]{1, 2, 3});
        pref.set_file_url(api.url() + "files/"); // as the home stores it from the config
        // The download lands in the voice folder under the encoded name, and the player reports
        // 5000 ms for that path.
        File voice = new File(Global.getProviderFindFile(app()).getLocalDirFileVoice(), Global.namefileEncrtput("uploads/v.mp3"));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        thread("tr-1");
        // Row 0 is the video answer, the newer of the two.
        row(0).findViewById(R.id.ivVideo).performClick();
        Intent video = nextStarted();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(pref.get_file_url() + "uploads/m.mp4", video.getStringExtra("file_name"));
        assertEquals("online", video.getStringExtra("type"));
        // the voice is not here yet: its row downloads it (Dialog_Downloading records it), then offers play
        row(1).findViewById(R.id.containerVoice).performClick();
        Dialog_Downloading download = open(nextStarted());
        waitFor(download::isFinishing);
        // The three bytes seeded on the server above.
        assertEquals(3, voice.length());
        DbAdapter db = new DbAdapter(app());
        db.open();
        // The downloaded file is listed in the local files table under its server path.
        assertEquals("uploads/v.mp3", db.SELECT_LISTFile("", pref.get_uuid()).get(0).getPath());
        db.close();
        // A pause and a resume come between the download and the play tap.
        controller.pause().resume();
        row(1).findViewById(R.id.ivPlay).performClick();
        // Play starts PlayerService with the local path. Robolectric does not run started
        // services, so the test builds and starts the service itself.
        Intent play = shadowOf(app()).getNextStartedService();
        assertEquals(voice.getPath(), play.getStringExtra("file"));
        Robolectric.buildService(PlayerService.class, play).create().startCommand(0, 1);
        // Once the service plays, the voice row shows its pause icon.
        waitFor(() -> rows().get(1).getFile().isShowIconPause());
        // the replied message opens in a dialog with the message it answers; its icons do nothing
        row(2).findViewById(R.id.llReplyContainer).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView nested = dialog.findViewById(R.id.recycler);
        assertEquals(2, nested.getAdapter().getItemCount());
        // Tapping an icon inside the nested list leaves the dialog open.
        nested.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void moreMenuAndNameRateTheSupporter() {
        loginReserved("9125550005");
        thread("tr-1");
        assertTrue(more(R.id.rate_supporter));
        Intent rate = nextStarted();
        assertEquals(Act_RateSupporter.class.getName(), rate.getComponent().getClassName());
        // sp-1 is tr-1's supporter, the same one whose name is the thread's title.
        assertEquals("sp-1", rate.getStringExtra("supporter_uuid"));
        // Tapping the title also opens the rating screen, passing the supporter's name.
        act.findViewById(R.id.tv_title).performClick();
        assertEquals("سارا کریمی", nextStarted().getStringExtra("supporter_name"));
        Act_RateSupporter screen = open(rate);
        assertEquals("سارا کریمی", ((TextView) screen.findViewById(R.id.tvSupporter)).getText().toString());
        // Submitting with no rating is refused with a toast.
        screen.findViewById(R.id.tvSubmit).performClick();
        assertEquals("لطفا بین ۱ تا ۵ امتیازی را انتخاب کنید", toast());
        ((android.widget.RatingBar) screen.findViewById(R.id.rateBar)).setRating(4);
        ((EditText) screen.findViewById(R.id.edtContent)).setText("خیلی خوب");
        screen.findViewById(R.id.tvSubmit).performClick();
        waitFor(screen::isFinishing);
        assertEquals("نظر شما با موفقیت ثبت شد", toast());
        @SuppressWarnings("unchecked")
        Map<String, Object> mine = (Map<String, Object>) ((Map<String, Object>) api.state.find("support_supporters", "uuid", "sp-1").get("ratings")).get(pref.get_uuid());
        assertEquals(4, mine.get("rate"));
        assertEquals("خیلی خوب", mine.get("text"));
    }

    @Test
    public void subscriptionCardBuysThroughActSharedAndTheServerRefusesUnpaid() {
        login("9125550006");
        // This user has no support for tr-2, so the subscription card shows.
        thread("tr-2");
        assertEquals(View.VISIBLE, act.findViewById(R.id.cvShare).getVisibility());
        assertEquals("خرید اشتراک", ((TextView) act.findViewById(R.id.tvRevivalShare)).getText().toString());
        send("سوال");
        // The toast comes from the server's answer, and no message is stored.
        waitFor(() -> "برای ارسال پیام اشتراک پشتیبانی تهیه کنید".equals(toast()));
        assertTrue(answers("tr-2").isEmpty());
        act.findViewById(R.id.tvRevivalShare).performClick();
        Intent shared = nextStarted();
        assertEquals(Act_Shared.class.getName(), shared.getComponent().getClassName());
        assertEquals("support", shared.getStringExtra("type_param"));
        Act_Shared screen = open(shared);
        screen.findViewById(R.id.tv_pay_online).performClick();
        Intent pay = nextStarted();
        assertEquals(Dialog_Codeoff.class.getName(), pay.getComponent().getClassName());
        // The payment dialog gets the training's uuid in uuid_value.
        assertEquals("tr-2", pay.getStringExtra("uuid_value"));
        assertFalse(screen.isFinishing()); // nothing was paid
    }

    @Test
    public void reservedSupportMustBeActivatedBeforeSending() {
        // Logged in without support_reserved, so tr-1 shows its reserve card first.
        login("9125550007");
        thread("tr-1");
        assertEquals(View.VISIBLE, act.findViewById(R.id.cvReserve).getVisibility());
        assertEquals("پشتیبانی این دوره را فعال می کنید؟", ((TextView) act.findViewById(R.id.tvTextReserve)).getText().toString());
        send("سلام");
        assertEquals("تایید و شروع پشتیبانی الزامیست", toast());
        act.findViewById(R.id.tvBtnReserve).performClick();
        // Activating reloads the thread, so the wait covers both the card and the loading panel.
        waitFor(() -> act.findViewById(R.id.cvReserve).getVisibility() == View.GONE && act.findViewById(R.id.rlLoading).getVisibility() == View.GONE);
        send("سلام");
        waitFor(() -> rows().size() == 1);
    }

    @Test
    public void emojiPickerBackAndLogoutOn401() {
        loginReserved("9125550008");
        // the host has no emoji font, so the picker offers only the user's recent emoji, kept by the picker
        app().getSharedPreferences("androidx.emoji2.emojipicker.preferences", 0).edit().putString("pref_key_recent_emoji", "🎂").commit();
        thread("tr-1");
        bar(0).performClick();
        // 200 ms of looper time lets the picker panel appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, act.findViewById(R.id.flEmojiPickerHost).getVisibility());
        // a tap on an emoji of the picker puts it into the input
        EmojiView[] emoji = new EmojiView[1];
        // The picker fills its grid later, so the search repeats until it finds an EmojiView with
        // an emoji. The one-slot array lets the lambda keep the view it found.
        waitFor(() -> (emoji[0] = (EmojiView) viewIn(act.findViewById(R.id.flEmojiPickerHost), v -> v instanceof EmojiView && ((EmojiView) v).getEmoji() != null)) != null);
        ((EditText) bar(1)).setText("سلام ");
        emoji[0].performClick();
        assertEquals("سلام 🎂", ((EditText) bar(1)).getText().toString());
        // The first back closes only the picker; the second finishes the screen.
        act.onBackPressed();
        assertEquals(View.GONE, act.findViewById(R.id.flEmojiPickerHost).getVisibility());
        assertFalse(act.isFinishing());
        act.onBackPressed();
        assertTrue(act.isFinishing());
        // a session the server no longer knows: logout and back to Splash
        api.state.endSession(pref.get_uuid(), pref.get_api_token());
        // Loading now meets a server that no longer knows the session. The user is logged out: the
        // token is cleared and Splash starts with FLAG_ACTIVITY_CLEAR_TASK.
        thread("tr-1");
        Intent splash = nextStarted();
        assertEquals(Splash.class.getName(), splash.getComponent().getClassName());
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", pref.get_api_token());
        assertNotNull(act);
    }
}
