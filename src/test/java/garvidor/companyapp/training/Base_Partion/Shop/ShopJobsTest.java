/*
 * Robolectric tests of the shop list screen, a product screen, the shop contact and the chat web
 * page, using ShopTestBase helpers against the server data in api.state. The list screen loads
 * products, categories and a slider when it opens. The tests wait on adapter counts or shown
 * views, then check the query each action sent in the request log. Product tests read the local
 * basket table the product screen writes, and one test also reads the total a basket row shows.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Contact.ContactUS.Act_contact_shop;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.WebActivitySelectFile;
import garvidor.companyapp.training.R;

/** The shop as Act_Main's "more shop" opens it, a product from its grid, the shop contact and chat. */
public class ShopJobsTest extends ShopTestBase {

    private Act_List_All_Shop openShop() {
        Act_List_All_Shop shop = open(new Intent(app(), Act_List_All_Shop.class));
        // The default data has two products, so a count of two means the first page has loaded.
        waitFor(() -> shop.recyclerProduct.getAdapter().getItemCount() == 2);
        return shop;
    }

    @Test
    public void categoriesSearchSliderAndContactWithChatFilePicking() {
        String uuid = (String) login("9124444444").get("uuid");
        Act_List_All_Shop shop = openShop();
        // The slider has one page and there are two categories.
        assertEquals(1, shop.mViewPager.getAdapter().getCount());
        assertEquals(2, shop.recyclerCategories.getAdapter().getItemCount());

        // The second category, sc-2, holds a single product, which replaces the grid.
        row(shop.recyclerCategories, 1).performClick();
        waitFor(() -> shop.recyclerProduct.getAdapter().getItemCount() == 1);
        assertEquals("ابزار برقی", shop.tv_subCategory.getText().toString());
        assertEquals("همزن دستی", text(row(shop.recyclerProduct, 0), R.id.tv_title));
        // The search keeps the category: nothing of it matches.
        shop.edtSearch.setText("قالب");
        shop.findViewById(R.id.iv_Search).performClick();
        waitFor(() -> shown(shop.getWindow().getDecorView(), R.id.tvNoitemTrains));
        // The query carries both the category and the percent-encoded search text.
        assertTrue(log().contains("category_uuid=sc-2&search=%D9%82"));

        shop.bvContact.performClick();
        Act_contact_shop contact = open(nextStarted());
        assertTrue(shown(contact.getWindow().getDecorView(), R.id.cvAddress));
        assertEquals("شماره تماس: 02100000000", text(contact.getWindow().getDecorView(), R.id.tvPhone));
        contact.findViewById(R.id.cvChat).performClick();
        Intent chatIntent = nextStarted();
        // The chat address ends with the logged-in user's uuid.
        assertEquals("https://chat.example/widget/" + uuid, chatIntent.getStringExtra("url_chat"));

        WebActivitySelectFile chat = open(chatIntent);
        assertEquals("https://chat.example/widget/" + uuid, shadowOf(chat.webView).getLastLoadedUrl());
        Uri[][] picked = new Uri[1][];
        // The callback records what the page would receive, and the one-element array lets the
        // lambda write it.
        ValueCallback<Uri[]> callback = value -> picked[0] = value;
        // Calls the web client's file chooser the way a page's file input would.
        shadowOf(chat.webView).getWebChromeClient().onShowFileChooser(chat.webView, callback, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"); }
        });
        // The request is wrapped in a chooser and started for a result.
        Intent chooser = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://files/1.jpg");
        // The picked file comes back to the callback as a one-element array.
        shadowOf(chat).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked[0]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNextPageThatFailedIsAskedForAgain() {
        ((Map<String, Object>) (Map<?, ?>) api.state.obj("shop_settings")).put("per_page", 1L);
        // With per_page set to 1 above, the first page holds one product.
        Act_List_All_Shop shop = open(new Intent(app(), Act_List_All_Shop.class));
        waitFor(() -> shop.recyclerProduct.getAdapter().getItemCount() == 1);
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // Reaching the end of the grid with no network shows the no-wifi panel instead of loading
        // page 2.
        shop.nestedScrollView.scrollTo(0, 100000); // to the end of the grid
        assertEquals(View.VISIBLE, shop.rlNoWifi.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(online);
        shop.nestedScrollView.scrollTo(0, 0);
        // Scrolling up and back down with the network restored asks for page 2 again.
        shop.nestedScrollView.scrollTo(0, 100000);
        waitFor(() -> shop.recyclerProduct.getAdapter().getItemCount() == 2);
        assertTrue(log().contains("page=2"));
    }

    @Test
    public void productFromTheGridIsAddedToTheBasketOnce() {
        Act_List_All_Shop shop = openShop();
        row(shop.recyclerProduct, 1).performClick();
        Act_ShopProductSingle product = open(nextStarted());
        waitFor(() -> product.addBasket.isShown());
        assertEquals("همزن دستی", product.titleText.getText().toString());
        product.addBasket.performClick();
        // Two clicks give one row with count 2, and pref counts one distinct row.
        product.addBasket.performClick();
        assertEquals(product.getString(R.string.added_to_basket), ShadowToast.getTextOfLatestToast());
        assertEquals(1, basket().size());
        Obj_BascketList_Offline row = basket().get(0);
        assertEquals("sp-2", row.getUuid());
        assertEquals(2, row.getCount());
        // The price is stored as a plain number, the value the screen shows as 790,000.
        assertEquals("790000", row.getPrice());
        assertEquals(1, pref.getcount_paket());

        // An unknown product: the server's 404 shows the retry panel.
        Act_ShopProductSingle missing = open(new Intent(app(), Act_ShopProductSingle.class).putExtra("product_uuid", "none"));
        waitFor(() -> missing.retryLayout.isShown());
        // The 404 also shows the server-failure toast.
        assertEquals(missing.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDiscountedProductEntersTheBasketAtThePriceTheInvoiceTakes() {
        Act_ShopProductSingle product = open(new Intent(app(), Act_ShopProductSingle.class).putExtra("product_uuid", "sp-2"));
        waitFor(() -> product.addBasket.isShown());
        assertEquals("790,000", product.priceText.getText().toString());
        product.addBasket.performClick();
        product.addBasket.performClick();
        Act_List_Buy_Packet basket = open(new Intent(app(), Act_List_Buy_Packet.class));
        // Two at 790000 make 1580000, which the basket row shows with separators in Persian
        // digits.
        assertEquals("۱,۵۸۰,۰۰۰", text(row(basket.recyclerView, 0), R.id.tv_total_price));
    }
}
