/*
 * Lists the basket rows read from the local database through DbAdapter, and shows an empty message
 * in place of the pay bar when there are none. Rows are loaded in onResume rather than onCreate,
 * so coming back from the check screen shows the current table. An observer on the adapter reruns
 * the empty check after any full data change. The continue button only opens
 * Act_List_Buy_Packet_Check; this screen sends no request itself.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity.Act_List_Buy_Packet_Check;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Adapter.Adapter_Basket_list_Check;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * The basket: the rows stored on the device, with count and delete; "continue" opens the check
 * screen, which has the server check them.
 */
public class Act_List_Buy_Packet extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public RecyclerView recyclerView;
    public TextView tvNoitem;
    public View llTvPay;
    private Adapter_Basket_list_Check adapter;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_buy_packet);
        ((Global) getApplication()).getGitHubComponent().inject_packet_list(this);
        _bindViews();
        ((TextView) findViewById(R.id.tv_title)).setText("سبد خرید");
        ((TextView) findViewById(R.id.tv_pay)).setText("ادامه خرید");
        // The adapter and its observer are created once; each onResume only replaces the data.
        adapter = new Adapter_Basket_list_Check(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A delete or count change rebinds the whole list; the empty state follows it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Only onChanged is overridden, so item-range notifications on their own would not
                // update the empty state.
                showEmptyState();
            }
        });
    }

    private void _bindViews() {
        recyclerView = findViewById(R.id.rvList);
        tvNoitem = findViewById(R.id.tvNoitem);
        llTvPay = findViewById(R.id.ll_tv_pay);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_pay).setOnClickListener(v -> startActivity(new Intent(this, Act_List_Buy_Packet_Check.class)));
    }

    /**
     * Rereads the basket, since the check screen deletes the rows the server rejects.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DbAdapter dbAdapter = new DbAdapter(this);
        // The database is opened and closed around this single read, so no connection stays open
        // while the screen is shown.
        dbAdapter.open();
        adapter.setData(new ArrayList<>(dbAdapter.SELECT_ITEM_BASCKETLIST()));
        dbAdapter.close();
        // Setting the adapter again on each resume makes the list rebind from the fresh data.
        recyclerView.setAdapter(adapter);
        // Also run here, so the first load sets the empty message and the pay bar without waiting
        // for a change event.
        showEmptyState();
    }

    private void showEmptyState() {
        boolean empty = adapter.getData().isEmpty();
        tvNoitem.setText("سبد خرید شما خالیست");
        tvNoitem.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The pay bar is hidden when the basket is empty, so the check screen cannot be opened
        // with no rows.
        llTvPay.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
