/*
 * Tests the drawer's supporter entry. It opens the product list with `is_supporter_action` set,
 * taps the first product, and checks that the supporter screen receives that product's uuid and
 * title. It then checks that the supporter screen asks the server for the product's conversations
 * and shows one row.
 */
package garvidor.companyapp.training.Base_Partion.Category_SIngle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import garvidor.companyapp.training.Base_Partion.Supporter.Act_Supporter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** The drawer's supporter item: the products, then a product's conversations for its supporter. */
public class Act_Category_SingleTest extends StandInTest {

    private static RecyclerView list(android.app.Activity a) {
        // Both screens use the same `rvList` id, so one helper serves the product list and the
        // conversation list.
        return a.findViewById(R.id.rvList);
    }

    private static View row(RecyclerView rv, int position) {
        // Outside a window the RecyclerView is never laid out, so it is measured and laid out at a
        // fixed 1080×4000 to bind rows; without this `findViewHolderForAdapterPosition` returns
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void supporterItemListsTheProductsAndARowOpensItsConversations() {
        login("9121110001");
        // As the drawer's «پشتیبانی» item builds it (Act_Main type 24).
        Act_Category_Single products = open(new Intent(app(), Act_Category_Single.class)
                .putExtra("is_supporter_action", true).putExtra("title", "پشتیبانی"));
        RecyclerView rv = list(products);
        // The list fills after an asynchronous load, so rows are read only once the adapter has
        // items.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("پشتیبانی", ((TextView) products.findViewById(R.id.tv_title)).getText().toString());
        row(rv, 0).findViewById(R.id.layout_clickable).performClick();
        Intent intent = nextStarted();
        assertEquals(Act_Supporter.class.getName(), intent.getComponent().getClassName());
        assertEquals("tr-1", intent.getStringExtra("product_uuid"));
        assertEquals("آموزش کیک اسفنجی", intent.getStringExtra("title"));
        Act_Supporter chats = open(intent);
        // The conversation adapter is set only after the answer, so the check guards against a
        // null adapter first.
        waitFor(() -> list(chats).getAdapter() != null && list(chats).getAdapter().getItemCount() == 1);
        assertEquals("پشتیبان آموزش کیک اسفنجی", ((TextView) chats.findViewById(R.id.tv_title)).getText().toString());
        // The request log must carry the product uuid as a parameter, showing the conversations
        // were fetched for this product.
        assertTrue(String.join("\n", api.state.log).contains("product_uuid=tr-1"));
    }
}
