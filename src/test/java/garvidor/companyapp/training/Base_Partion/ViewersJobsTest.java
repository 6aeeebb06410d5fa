/*
 * Drives four viewer screens under Robolectric and checks what each shows and how each closes. A
 * screen is built either from the intent the app starts, collected by nextStarted and opened with
 * open, or from an intent made by hand. The test then feeds it the callbacks a device would send,
 * such as a WebViewClient's onPageFinished or onReceivedError, and reads back views, shadows and
 * drawing. Spy is a Canvas that keeps the last drawText position and counts drawCircle calls, so
 * the pager's dots and the video watermark are checked without rendering pixels. Preferences are
 * set before each screen opens, since the asserted URLs are built from them.
 */
package garvidor.companyapp.training.Base_Partion;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Component.Dialog_Description;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Slider.ImageSlideAdapter;
import garvidor.companyapp.training.Slider.SlideAdapter;
import garvidor.companyapp.training.StandInTest;

/** The image viewer, the web chat, the description dialog and the slider's video player. */
public class ViewersJobsTest extends StandInTest {

    @Test
    public void sliderImageTapOpensTheSecureImageViewerWithItsDots() {
        // Logs in with a session issued by the ApiStandIn, so the viewer opens for a logged-in
        // user.
        login("9121234567");
        pref.set_file_url("http://files.test/");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // IntentMain with type IMAGE starts the viewer rather than returning it; nextStarted
        // collects that intent and passes over started intents that have no component.
        Global.IntentMain(host, 0, "IMAGE", "", "", "pics/1.jpg");
        Intent intent = nextStarted();
        // The position extra is 1 although the list holds one image, which is what the clamping
        // check below relies on.
        assertEquals(1, intent.getIntExtra("img_position", 0));
        Act_ShowPic_adpter viewer = open(intent);
        // FLAG_SECURE is tested as one bit of the window flags, so other set flags do not affect
        // the check.
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        SlideAdapter adapter = (SlideAdapter) viewer.pager.getAdapter();
        assertEquals(1, adapter.getCount());
        // position 1 of a one-image list is clamped onto the image
        assertEquals(0, viewer.pager.getCurrentItem());
        // A positive child count shows the adapter instantiated its page during setup.
        assertTrue(viewer.pager.getChildCount() > 0);
        Spy spy = new Spy();
        // Drawing the indicator onto Spy counts its drawCircle calls: one circle for the single
        // page.
        viewer.indicator.draw(spy);
        assertEquals(1, spy.circles);
        viewer.findViewById(R.id.ivback).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void webChatLoadsTheChatOfItsUuidAndAsksBeforeLeaving() {
        pref.set_Ray_Chat_Url("https://chat.test/?id=");
        Act_WebView_Click chat = open(new Intent(app(), Act_WebView_Click.class).putExtra("action_uuid", "c-9"));
        assertEquals("https://chat.test/?id=c-9", shadowOf(chat.webView).getLastLoadedUrl());
        // the page finishes as the platform reports it: the listener and the client hide the overlay
        shadowOf(chat.webView).getWebViewClient().onPageFinished(chat.webView, "https://chat.test/?id=c-9");
        // assertNotEquals lets the overlay end either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, chat.loadingLayout.getVisibility());
        assertEquals(View.VISIBLE, chat.webView.getVisibility());
        // The first back press only shows a confirm dialog, and cancelling it keeps the chat open,
        // so a second press is needed to test the OK button.
        chat.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(chat.isFinishing());
        chat.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertTrue(chat.isFinishing());
        // a page that fails to load closes the chat
        Act_WebView_Click failed = open(new Intent(app(), Act_WebView_Click.class).putExtra("action_uuid", "c-9"));
        // The error comes through the four-argument onReceivedError before any page has finished,
        // and the screen is expected to finish.
        shadowOf(failed.webView).getWebViewClient().onReceivedError(failed.webView, -2, "offline", "https://chat.test/?id=c-9");
        assertTrue(failed.isFinishing());
    }

    @Test
    public void descriptionDialogShowsItsHtmlAndCloses() {
        // The des extra holds HTML that the dialog loads through loadDataWithBaseURL inside other
        // markup, hence contains rather than equals.
        Dialog_Description dialog = open(new Intent(app(), Dialog_Description.class).putExtra("des", "<b>سلام</b>"));
        assertTrue(shadowOf(dialog.webView).getLastLoadDataWithBaseURL().data.contains("<b>سلام</b>"));
        // onPageFinished gets a null URL here, so hiding the loading layout cannot depend on
        // reading it.
        shadowOf(dialog.webView).getWebViewClient().onPageFinished(dialog.webView, null);
        assertEquals(View.GONE, dialog.llLoading.getVisibility());
        // The button label is checked in Persian, the app's language; tapping it finishes the
        // dialog.
        assertEquals("بستن", dialog.tvSabt.getText().toString());
        dialog.tvSabt.performClick();
        assertTrue(dialog.isFinishing());
    }

    /** Records where the watermark draws its text, and the indicator's dots. */
    static class Spy extends Canvas {
        /**
         * Last text and position given to drawText; each call overwrites them, so a waitFor loop
         * sees the latest frame.
         */
        String text;
        float x, y;
        /**
         * Accumulates over every draw onto the same Spy, so reusing one instance adds up dots.
         */
        int circles;

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            this.text = text;
            this.x = x;
            this.y = y;
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            circles++;
        }
    }

    @Test
    public void videoPageTapPlaysInlineThenFullScreenWithAMovingWatermark() {
        // Watermark settings read by the full-screen player: colour, text size and start position
        // 1; wm_time has no setter here, so it is written straight into the training_pref file.
        pref.set_file_url("http://files.test/");
        pref.set_phone("98*9121234567");
        pref.set_wm_color("#80FF0000");
        pref.set_wm_size(14);
        pref.set_wm_position(1);
        app().getSharedPreferences("training_pref", 0).edit().putLong("wm_time", 100).commit();
        // Two items of file type 1 with covers, parsed by Gson through a TypeToken because the
        // list's element type is erased at runtime.
        List<Obj_Slider> items = new Gson().fromJson("[{\"cover\":\"c0.jpg\",\"file\":{\"type\":1,\"path\":\"v0.mp4\"}},"
                + "{\"cover\":\"c1.jpg\",\"file\":{\"type\":1,\"path\":\"v1.mp4\"}}]", new TypeToken<List<Obj_Slider>>() {}.getType());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        ImageSlideAdapter adapter = new ImageSlideAdapter(host, items);
        pager.setAdapter(adapter);
        // Idling the main looper lets the pager lay out its pages; with the default offscreen page
        // limit of one, pages 0 and 1 both exist.
        shadowOf(Looper.getMainLooper()).idle();
        View page0 = pager.getChildAt(0), page1 = pager.getChildAt(1);
        page0.findViewById(R.id.rlClick).performClick();
        // the tapped page shows its player; the page made ahead keeps its cover
        assertEquals(View.VISIBLE, page0.findViewById(R.id.exo_player_view).getVisibility());
        assertEquals(View.GONE, page0.findViewById(R.id.image_display_sa).getVisibility());
        assertEquals(View.VISIBLE, page1.findViewById(R.id.image_display_sa).getVisibility());
        assertEquals(View.VISIBLE, page1.findViewById(R.id.rlClick).getVisibility());
        // The inline player belongs to page 0's PlayerView; playWhenReady and the media URI
        // (file_url plus the item's path) show that the tap started playback.
        Player inline = ((PlayerView) page0.findViewById(R.id.exo_player_view)).getPlayer();
        assertTrue(inline.getPlayWhenReady());
        assertEquals("http://files.test/v0.mp4", inline.getCurrentMediaItem().playbackProperties.uri.toString());

        // The fullscreen button passes the same URL to Act_VideoPlayer with type online, and the
        // inline player is paused once that screen opens.
        page0.findViewById(R.id.exo_fullscreen_button).performClick();
        Intent full = nextStarted();
        assertEquals("http://files.test/v0.mp4", full.getStringExtra("file_name"));
        assertEquals("online", full.getStringExtra("type"));
        Act_VideoPlayer player = open(full);
        assertFalse(inline.getPlayWhenReady());
        assertEquals("http://files.test/v0.mp4", player.playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString());
        // Advances the looper clock by 600 ms, then draws repeatedly until the watermark reports a
        // positive y, since its worker thread sets the position off the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Spy spy = new Spy();
        waitFor(() -> {
            player.waterMark.draw(spy);
            return spy.y > 0;
        });
        assertEquals("09121234567", spy.text);
        // Position 1 puts the text 70 px in from the left and in the upper half; the next wait
        // expects it 70 px above the bottom edge.
        assertEquals(70f, spy.x, 0.1f);
        assertTrue(spy.y < player.waterMark.getHeight() / 2f);
        // after wm_time it moves to the bottom corner
        waitFor(() -> {
            player.waterMark.draw(spy);
            return spy.y == player.waterMark.getHeight() - 70;
        });
        // The thread is captured before onDestroy clears the field, so the test can still wait for
        // it to end.
        Thread worker = player.waterMark.thread;
        player.finish();
        // onDestroy is called directly because finish alone under Robolectric does not run the
        // destroy callbacks.
        player.onDestroy();
        assertNull(player.waterMark.thread);
        waitFor(() -> !worker.isAlive());
        // Releases the adapter's inline players so none outlive the test.
        adapter.releaseAllPlayers();
    }
}
