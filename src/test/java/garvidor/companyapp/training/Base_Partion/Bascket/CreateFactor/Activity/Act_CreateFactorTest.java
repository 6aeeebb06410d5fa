/*
 * Tests the invoice screen opened with an order built from `ITEMS`. It checks the line count,
 * subtotal, 9% tax plus 30000 shipping, and a discount code applied alone without paying. Paying
 * opens a browser gateway intent, empties the basket and leaves the order at status -2. It also
 * covers a wallet payment, handled by passing a successful answer into `Go_Wllet_Buy`, an expired
 * basket, which sets the `order_expire` preference, and a refused session, which must log out
 * exactly once.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Shop.ShopTestBase;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/** The invoice Act_CompeleteInfo opens: lines and sums, a discount code, paying (never confirmed). */
public class Act_CreateFactorTest extends ShopTestBase {

    /**
     * Builds the text the screen shows for an amount: money grouping first, then digit
     * replacement, in the same order the screen uses, so the assertions compare exact strings.
     */
    private static String money(long n) {
        Number_Formater_Aln f = new Number_Formater_Aln();
        return f.replaceEngToArb(f.GetMoneyFormat(String.valueOf(n)));
    }

    private Act_CreateFactor openInvoice() {
        // The order is created before the screen opens; the wait is for the asynchronous load that
        // sets the line adapter.
        Act_CreateFactor invoice = open(newOrder(ITEMS));
        waitFor(() -> invoice.rvListFactor.getAdapter() != null);
        return invoice;
    }

    @Test
    public void linesSumsCodeOnItsOwnThenPayOpensTheGatewayAndTheOrderStaysUnpaid() {
        login("9127777777");
        addRow("i-1", "sp-1", "120000", 2);
        Act_CreateFactor invoice = openInvoice();
        assertEquals(2, invoice.rvListFactor.getAdapter().getItemCount());
        assertEquals("سارا احمدی", invoice.tvName.getText().toString());
        // 2 x 120000 + 790000 (discounted), 9% tax, 30000 shipping.
        assertEquals(money(1030000), invoice.tvTotalPrice.getText().toString());
        // 1030000 plus 9% tax (92700) plus 30000 shipping gives 1152700.
        assertEquals(money(1152700), invoice.tvPaymentPrice.getText().toString());

        invoice.etOffCode.setText("NOPE");
        invoice.tvSubmitCode.performClick();
        // An unknown code only raises a toast; the totals stay as they were.
        waitFor(() -> "کد تخفیف معتبر نیست".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        invoice.etOffCode.setText("OFF20");
        invoice.tvSubmitCode.performClick();
        waitFor(() -> invoice.getString(R.string.code).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // OFF20 takes 20% of the 1030000 subtotal, which is 206000.
        assertEquals(money(206000), invoice.tvOffPrice.getText().toString());
        // 1030000 − 206000 = 824000, plus 9% tax (74160), plus 30000 shipping, gives 928160.
        assertEquals(money(928160), invoice.tvPaymentPrice.getText().toString());
        // Applying a code does not go on to pay.
        assertFalse(log().contains("/v1/orders/check"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals(1, basket().size());

        invoice.tvPayment.performClick();
        // The gateway is opened as an ACTION_VIEW intent with the order uuid in the query, not as
        // an app screen.
        Intent gateway = nextIntent();
        Map<String, Object> order = order(0);
        assertEquals(Intent.ACTION_VIEW, gateway.getAction());
        assertEquals(api.url() + "v1/gateway?order_uuid=" + order.get("uuid"), gateway.getDataString());
        // The server logs the discounted total, so the code applied earlier carries through to the
        // payment request.
        assertTrue(log().contains("total 928160"));
        assertTrue(invoice.isFinishing());
        // The local basket is emptied once the gateway opens, yet the server order stays at -2
        // because no payment was confirmed.
        assertEquals(0, basket().size());
        assertEquals(-2L, order.get("status"));
    }

    @Test
    public void aWalletPaymentTheServerConfirmsEmptiesTheBasketAndOpensTheOrderList() {
        login("9123333333");
        addRow("i-1", "sp-1", "120000", 2);
        Act_CreateFactor invoice = openInvoice();
        invoice.sendPaymentWallet();
        // The wallet request is refused for lack of balance, and the basket is kept.
        waitFor(() -> "موجودی کیف پول کافی نیست".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, basket().size());
        // The stand-in's wallet never pays; the test hands on the answer of one that did.
        invoice.Go_Wllet_Buy(new Gson().fromJson("{\"status\":true,\"wallet\":\"0\"}", Ser_Submit_Payment.class));
        // A successful wallet answer starts the order list, empties the basket and finishes the
        // invoice.
        assertEquals(Act_OrderList.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(0, basket().size());
        assertTrue(invoice.isFinishing());
    }

    @Test
    public void expiredBasketStopsPayingAndBackGoesToTheOrderList() {
        login("9128888888");
        // This test adds no basket rows; the order comes only from `ITEMS` through `openInvoice`.
        Act_CreateFactor invoice = openInvoice();
        stock("sp-2", 0);
        // With sp-2 out of stock the pay check fails as an expired basket. The screen finishes,
        // the toast is shown, and no pay request is sent.
        invoice.tvPayment.performClick();
        waitFor(invoice::isFinishing);
        assertEquals("سبد خرید شما منقضی شده است!", ShadowToast.getTextOfLatestToast());
        // The expiry is recorded as `order_expire` in the `training_pref` shared preferences (mode
        // 0 is private).
        assertTrue(app().getSharedPreferences("training_pref", 0).getBoolean("order_expire", false));
        assertFalse(log().contains("/v1/orders/pay"));

        stock("sp-2", 3);
        Act_CreateFactor again = openInvoice();
        // Back on the invoice goes to the order list, not to the screen that opened it.
        again.onBackPressed();
        assertEquals(Act_OrderList.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aRefusedSessionLogsOutOnceAndGoesToSplash() {
        Map<String, Object> session = login("9121212121");
        Act_CreateFactor invoice = openInvoice();
        // Ends the session on the server so the next request made with this token is refused.
        api.state.endSession((String) session.get("uuid"), (String) session.get("api_token"));
        invoice.tvPayment.performClick();
        assertEquals(Splash.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(pref.isLoggedIn());
        // Waits one second so that any second logout request would have time to reach the log.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        // Splitting with limit -1 gives one more piece than the number of matches, so length − 1
        // counts the logout calls; exactly one is allowed.
        assertEquals(1, log().split("/v1/auth/logout", -1).length - 1);
    }
}
