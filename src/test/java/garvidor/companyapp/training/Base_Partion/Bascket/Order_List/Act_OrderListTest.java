/*
 * Tests the order list the drawer opens and the single-order detail behind it. An unpaid order
 * opens its invoice again, and paying from there keeps the local basket. The closed-orders tab
 * shows a sent order, whose detail comes from the server. A detail screen destroyed before its
 * answer arrives must leave its views untouched.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Order_List;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Act_Single_order;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Shop.ShopTestBase;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/** The drawer's order list: open invoices back to paying, closed ones to their read-only detail. */
public class Act_OrderListTest extends ShopTestBase {

    @Test
    public void unpaidOrderGoesBackToItsInvoiceAndASentOneToItsDetail() {
        login("9129999999");
        addRow("i-1", "sp-1", "120000", 1);
        newOrder(ITEMS);
        newOrder("[{\"shopProduct_uuid\":\"sp-1\",\"attributes_uuid\":[],\"count\":1}]");
        order(1).put("status", 2L); // set up by the test: the shop has sent the first order
        Act_Main main = startApp();
        main.OnclickListener("پیگیری سفارشات");
        Act_OrderList list = open(nextStarted());
        // The open list shows only the unpaid order, so a single row is expected.
        waitFor(() -> list.rvList.getAdapter().getItemCount() == 1);
        View unpaid = row(list.rvList, 0);
        assertEquals("پرداخت نشده", text(unpaid, R.id.tv_status_my_order_item));
        // The unpaid order carries invoice number 1002 and the sent one 1001.
        assertEquals("شماره فاکتور: 1002", text(unpaid, R.id.ordercode));

        unpaid.findViewById(R.id.cl_main).performClick();
        Intent again = nextStarted();
        assertEquals(Act_CreateFactor.class.getName(), again.getComponent().getClassName());
        assertEquals(order(0).get("uuid"), again.getStringExtra("order_uuid"));
        // Paying an order from the list opens the gateway and keeps the local basket.
        Act_CreateFactor invoice = open(again);
        waitFor(() -> invoice.rvListFactor.getAdapter() != null);
        // Paying a reopened order still goes through the gateway but does not clear the basket,
        // unlike paying straight after checkout.
        invoice.tvPayment.performClick();
        assertEquals(Intent.ACTION_VIEW, nextIntent().getAction());
        assertEquals(1, basket().size());
        assertEquals(-2L, order(0).get("status"));

        // Switches the list to closed orders; the wait also requires the loading overlay to be
        // gone so the row is the new list's.
        list.tv_close_factor.performClick();
        waitFor(() -> list.rvList.getAdapter().getItemCount() == 1 && !list.rlLoading.isShown());
        View sent = row(list.rvList, 0);
        assertEquals("ارسال شده", text(sent, R.id.tv_status_my_order_item));
        sent.findViewById(R.id.cl_main).performClick();
        Intent detail = nextStarted();
        assertEquals(Act_Single_order.class.getName(), detail.getComponent().getClassName());

        Act_Single_order single = open(detail);
        // The detail's fields fill asynchronously; the status text is the signal that all of them
        // are set.
        waitFor(() -> "ارسال شده".equals(single.conditionView.getText().toString()));
        assertEquals(new Number_Formater_Aln().replaceEngToArb("1001"), single.codeView.getText().toString());
        assertEquals("تهران", single.addressView.getText().toString());
        assertEquals(2, single.factorList.getAdapter().getItemCount());
    }

    @Test
    public void anOrderClosedBeforeItsAnswerIsLeftAlone() {
        login("9126666666");
        newOrder(ITEMS);
        // Only `create()` is run, so the screen sends its request and is then destroyed before any
        // answer arrives.
        ActivityController<Act_Single_order> screen = Robolectric.buildActivity(Act_Single_order.class,
                new Intent(app(), Act_Single_order.class).putExtra("uuid", (String) order(0).get("uuid"))).create();
        screen.destroy(); // at once, before the answer is in
        // Waits until the request has reached the server, so that an answer is on its way after
        // the destroy.
        waitFor(() -> log().contains("/v1/orders/single"));
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        // The extra 500 ms gives the answer time to arrive; the code view must still be empty,
        // proving the late answer is ignored.
        assertEquals("", screen.get().codeView.getText().toString());
    }
}
