package garvidor.companyapp.training.Base_Partion.Shop;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StandInTest;

/** Helpers of the shop, basket and order tests: the local basket, orders, list rows and shown text. */
public abstract class ShopTestBase extends StandInTest {
    /** Two of sp-1 and one of sp-2, as the check screen sends them on. */
    protected static final String ITEMS = "[{\"shopProduct_uuid\":\"sp-1\",\"attributes_uuid\":[],\"count\":2},"
            + "{\"shopProduct_uuid\":\"sp-2\",\"attributes_uuid\":[],\"count\":1}]";

    /** Makes an order through Act_CompeleteInfo and returns the invoice intent it starts. */
    protected static Intent newOrder(String items) {
        Act_CompeleteInfo info = open(new Intent(app(), Act_CompeleteInfo.class).putExtra("packetList_data", items));
        info.etName.setText("سارا");
        info.etFamily.setText("احمدی");
        info.etMobile.setText("09125555555");
        info.etAddress.setText("تهران");
        info.tvSubmit.performClick();
        return nextStarted();
    }

    /** Starts the app at Splash, ends its intro video and opens the home it goes to. */
    protected static Act_Main startApp() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        waitFor(() -> new ClsSharedPreference(app()).getSortConfigs() != null);
        shadowOf((VideoView) splash.findViewById(R.id.video_player)).getOnCompletionListener().onCompletion(null);
        return open(nextStarted());
    }

    /** The next intent the app started, a link to another app (no component) included; permission requests passed over. */
    protected static Intent nextIntent() {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            do next[0] = shadowOf(app()).getNextStartedActivity();
            while (next[0] != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next[0].getAction()));
            return next[0] != null;
        });
        return next[0];
    }

    protected static List<Obj_BascketList_Offline> basket() {
        DbAdapter db = new DbAdapter(app());
        db.open();
        List<Obj_BascketList_Offline> rows = db.SELECT_ITEM_BASCKETLIST();
        db.close();
        return rows;
    }

    /** A basket row as the product screen stores it. */
    protected static void addRow(String item, String product, String price, int count) {
        Obj_BascketList_Offline row = new Obj_BascketList_Offline();
        row.setItem_uuid(item);
        row.setUuid(product);
        row.setTitle(product);
        row.setPrice(price);
        row.setCount(count);
        row.setStatus(1);
        row.setAttributes("[]");
        DbAdapter db = new DbAdapter(app());
        db.open();
        db.INSERT_BascketList(row);
        db.close();
    }

    /** The row at the position, laid out as on a screen. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected Map<String, Object> order(int index) {
        return api.state.list("shop_orders").get(index);
    }

    @SuppressWarnings("unchecked")
    protected void stock(String product, long count) {
        ((Map<String, Object>) (Map<?, ?>) api.state.obj("shop_stock")).put(product, count);
    }

    protected String log() {
        return String.join("\n", api.state.log);
    }
}
