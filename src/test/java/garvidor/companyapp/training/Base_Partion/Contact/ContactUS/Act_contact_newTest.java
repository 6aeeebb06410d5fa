/*
 * Tests the about and contact screens, one activity switched by its `type` extra. The about type
 * loads the server's text into a WebView. The contact type shows only the links the server gave
 * and opens each as a view intent, with Aparat's intent aimed at its package. With no network,
 * tapping a row before any answer must toast or do nothing instead of crashing.
 */
package garvidor.companyapp.training.Base_Partion.Contact.ContactUS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Shop.ShopTestBase;

/** About us and contact us as the drawer opens them, from the stand-in's about answer. */
public class Act_contact_newTest extends ShopTestBase {

    private static Act_contact_new openType(String type) {
        Act_contact_new screen = open(new Intent(app(), Act_contact_new.class).putExtra("type", type));
        // Both types load asynchronously; the loading layout going to GONE marks that the answer
        // has been applied.
        waitFor(() -> screen.loadingLayout.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void aboutShowsTheTextAndContactOpensTheLinksTheServerGives() {
        Act_contact_new about = openType(Act_contact_new.TYPE_ABOUT_US);
        assertEquals("درباره نمونه", about.title.getText().toString());
        assertEquals(View.VISIBLE, about.aboutLayout.getVisibility());
        // The about text goes into the WebView as data with a base URL, which the shadow records.
        assertTrue(shadowOf(about.webView).getLastLoadDataWithBaseURL().data.contains("آموزشگاه نمونه"));

        Act_contact_new contact = openType(Act_contact_new.TYPE_CONTACT_US);
        assertEquals("تماس با نمونه", contact.title.getText().toString());
        assertEquals(View.VISIBLE, contact.contactLayout.getVisibility());
        // Rows with no link in the answer are hidden rather than left clickable.
        assertEquals(View.GONE, contact.eitaaLayout.getVisibility());
        assertEquals(View.GONE, contact.youtubeLayout.getVisibility());
        contact.telegramLayout.performClick();
        assertEquals("https://t.me/sample_school", nextIntent().getDataString());
        contact.whatsappLayout.performClick();
        assertEquals("https://api.whatsapp.com/send?phone=989120000000", nextIntent().getDataString());
        contact.aparatLayout.performClick();
        Intent aparat = nextIntent();
        assertEquals("https://www.aparat.com/sample_school", aparat.getDataString());
        // Setting the package directs the intent to that app rather than any browser.
        assertEquals("com.sabaidea.aparat", aparat.getPackage());
    }

    @Test
    public void rowsTappedBeforeAnyAnswerDoNotCrash() {
        // No active network means the screen never sends its request and has no links to use.
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Act_contact_new contact = open(new Intent(app(), Act_contact_new.class).putExtra("type", Act_contact_new.TYPE_CONTACT_US));
        assertEquals(View.VISIBLE, contact.noWifiLayout.getVisibility());
        contact.telegramLayout.performClick();
        // A row tapped before any link arrived shows a toast instead of starting anything.
        assertEquals("فعلا در دسترس نمی باشد", ShadowToast.getTextOfLatestToast());
        contact.eitaaLayout.performClick();
        // The eitaa row starts no activity either.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}
