/*
 * Drives the basket flow end to end on real activities. It starts in the drawer's basket list,
 * moves to the check screen, then to the buyer-details form, and ends with the order the server
 * creates and the invoice intent. Every test seeds rows with `addRow` after `login`, then reads
 * results back three ways: from `basket()`, from `pref`'s packet count, and from `api.state`. The
 * tests also cover four other cases: rows that share a product but are edited by their own item
 * key, an out-of-stock rejection from the server, the no-network and server-failure panels with
 * their retry buttons, and emptying the basket.
 */
package garvidor.companyapp.training.Base_Partion.Bascket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_Packet;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity.Act_List_Buy_Packet_Check;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.Shop.ShopTestBase;
import garvidor.companyapp.training.R;

/** The drawer's basket, its check screen and the buyer's details that make the order. */
public class BasketJobsTest extends ShopTestBase {

    @Test
    @SuppressWarnings("unchecked")
    public void basketCheckDetailsMakeAnUnpaidOrderAndOpenItsInvoice() {
        // Each test logs in with its own mobile number, so the orders and basket rows of one test
        // are not read by another.
        login("9125555555");
        addRow("i-1", "sp-1", "120000", 2);
        addRow("i-2", "sp-2", "850000", 1);
        Act_Main main = startApp();
        main.OnclickListener("سبد خرید");
        // The drawer click only starts an intent; `open` builds the activity from the intent
        // `nextStarted` returns.
        Act_List_Buy_Packet basket = open(nextStarted());
        assertEquals(2, basket.recyclerView.getAdapter().getItemCount());
        assertFalse(basket.tvNoitem.isShown());
        // `tv_pay` on the basket list does not check stock itself; it only moves on to the check
        // screen.
        basket.findViewById(R.id.tv_pay).performClick();
        Act_List_Buy_Packet_Check check = open(nextStarted());
        assertEquals("بررسی سبد خرید", check.titleText.getText().toString());

        // Paying on the check screen sends the rows to the server's basket check; only when the
        // check passes does the details screen start.
        check.payText.performClick();
        Intent next = nextStarted();
        assertEquals(Act_CompeleteInfo.class.getName(), next.getComponent().getClassName());
        // The rows travel to the details screen as JSON in `packetList_data`, keyed by
        // `shopProduct_uuid`, so the next screen needs no database read.
        assertTrue(next.getStringExtra("packetList_data").contains("\"shopProduct_uuid\":\"sp-1\""));

        Act_CompeleteInfo info = open(next);
        info.etName.setText("سارا");
        info.etFamily.setText("احمدی");
        info.etMobile.setText("09125555555");
        // The address is still empty here, so submit must stop at the toast and create no order.
        info.tvSubmit.performClick();
        assertEquals("لطفا همه موارد را تکمیل نمایید", ShadowToast.getTextOfLatestToast());
        info.etAddress.setText("تهران");
        info.tvSubmit.performClick();
        Intent invoice = nextStarted();
        assertEquals(Act_CreateFactor.class.getName(), invoice.getComponent().getClassName());
        // `order(0)` is read from the server state after the second submit; its uuid must be the
        // `order_uuid` the invoice receives.
        Map<String, Object> order = order(0);
        assertEquals(order.get("uuid"), invoice.getStringExtra("order_uuid"));
        assertEquals("سارا", invoice.getStringExtra("name"));
        // A status of -2 is what the server stores for an order created but not yet paid; both
        // rows of the basket become its two `baskets` entries.
        assertEquals(-2L, order.get("status"));
        assertEquals(2, ((List<Object>) order.get("baskets")).size());
        // `getIntExtra` falls back to 0, so this passes whether `remove_basket` is 0 or absent.
        assertEquals(0, invoice.getIntExtra("remove_basket", 0));
    }

    @Test
    public void rowsChangeAndDeleteByTheirOwnKeyAndTheServerRejectsWhatIsOutOfStock() {
        // Rows i-1 and i-2 share product sp-1 on purpose; plus and minus must change the row by
        // its item key, not every row of that product.
        login("9126666666");
        addRow("i-1", "sp-1", "120000", 2);
        addRow("i-2", "sp-1", "120000", 1);
        addRow("i-3", "sp-2", "850000", 1);
        Act_List_Buy_Packet basket = open(new Intent(app(), Act_List_Buy_Packet.class));
        basket.findViewById(R.id.tv_pay).performClick();
        Act_List_Buy_Packet_Check check = open(nextStarted());
        RecyclerView list = check.recyclerView;
        // Plus on row 0 (i-1, count 2) gives 3, while i-2 stays at 1.
        row(list, 0).findViewById(R.id.tv_plus_count).performClick();
        assertEquals(3, basket().get(0).getCount());
        row(list, 0).findViewById(R.id.tv_minus_count).performClick();
        // Minus on row 1 at count 1 leaves it at 1, so a count never drops below one through the
        // minus button.
        row(list, 1).findViewById(R.id.tv_minus_count).performClick();
        assertEquals(2, basket().get(0).getCount());
        assertEquals(1, basket().get(1).getCount());
        assertEquals("تعداد :2 عدد", text(row(list, 0), R.id.tv_count));

        // Deleting the second row keeps the other row of the same product.
        row(list, 1).findViewById(R.id.iv_delete).performClick();
        // Delete asks for confirmation first; the row only goes once the dialog's OK is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals("i-1", basket().get(0).getItem_uuid());
        assertEquals("i-3", basket().get(1).getItem_uuid());
        // The packet count in `pref` follows deletions: three rows minus one gives 2.
        assertEquals(2, pref.getcount_paket());

        // Out of stock: the row is marked and deleted, the check screen stays.
        stock("sp-2", 0);
        // With sp-2 at zero stock the server rejects the check. The screen marks that row's price
        // text, removes the row, and starts no activity.
        check.payText.performClick();
        // The row is marked asynchronously after the answer arrives, hence the wait before reading
        // it.
        waitFor(() -> text(row(list, 1), R.id.tv_price).equals("موجود نمی باشد"));
        assertEquals(1, basket().size());
        // 2 rows minus the rejected one gives 1 in both the basket and the pref count.
        assertEquals(1, pref.getcount_paket());
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Paying again sends only what is left, so the check passes and the details screen opens.
        check.payText.performClick();
        // The second pay posts only i-1, which has stock, so the details screen opens without sp-2
        // in its data.
        Intent next = nextStarted();
        assertEquals(Act_CompeleteInfo.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getStringExtra("packetList_data").contains("sp-2"));
        check.findViewById(R.id.iv_back).performClick();
        assertTrue(check.isFinishing());
    }

    /** The check screen as the drawer's basket opens it. */
    private static Act_List_Buy_Packet_Check check() {
        // Goes through the basket list as the drawer does, so the check screen gets the same
        // intent it would get in the app.
        Act_List_Buy_Packet basket = open(new Intent(app(), Act_List_Buy_Packet.class));
        basket.findViewById(R.id.tv_pay).performClick();
        return open(nextStarted());
    }

    @Test
    public void noNetworkAndServerErrorPanelsRetryTheCheck() {
        login("9127777777");
        addRow("i-1", "sp-1", "120000", 1);
        Act_List_Buy_Packet_Check check = check();
        // The active network is kept so it can be restored after simulating no connection.
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        check.payText.performClick();
        assertEquals(View.VISIBLE, check.noWifiLayout.getVisibility());
        assertFalse(log().contains("basket/check"));
        shadowOf(cm).setActiveNetworkInfo(online);
        // The try-connection button reruns the whole check, so a passing check goes straight on to
        // the details screen and hides the panel.
        check.findViewById(R.id.tvAll_tryconnection).performClick();
        assertEquals(Act_CompeleteInfo.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, check.noWifiLayout.getVisibility());

        // A broken stock table makes the server fail the check: the retry panel, then retry goes on.
        Object stock = api.state.data.put("shop_stock", "broken");
        check.payText.performClick();
        waitFor(() -> check.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(check.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        // A server failure shows the retry panel and a toast but opens no screen.
        assertNull(nextScreen());
        api.state.data.put("shop_stock", stock);
        check.findViewById(R.id.tvRetry).performClick();
        assertEquals(Act_CompeleteInfo.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, check.retryLayout.getVisibility());
        // A failed check leaves the basket untouched; only an out-of-stock answer deletes rows.
        assertEquals(1, basket().size());
    }

    @Test
    public void deletingTheLastRowEmptiesTheBasketAndAddGoesBackToTheShop() {
        login("9128888888");
        addRow("i-1", "sp-1", "120000", 1);
        Act_List_Buy_Packet_Check check = check();
        // Deleting the only row goes through the same confirm dialog as any other row.
        row(check.recyclerView, 0).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        View screen = check.getWindow().getDecorView();
        assertTrue(basket().isEmpty());
        assertEquals("سبد خرید شما خالیست", text(screen, R.id.tvNoitem));
        assertTrue(shown(screen, R.id.tvNoitem));
        // With no rows the pay bar is hidden and the empty text is shown in its place.
        assertFalse(shown(screen, R.id.ll_tv_pay));
        // The screen keeps its add bar (llAdd) hidden; its button is wired to the shop list.
        assertEquals(View.GONE, check.addView.getVisibility());
        check.findViewById(R.id.tv_add).performClick();
        // The add button starts the shop list and finishes the check screen rather than stacking
        // on top of it.
        assertEquals(Act_List_All_Shop.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(check.isFinishing());
    }
}
