/*
 * Shows the basket rows saved in the local database and asks the server to validate them before
 * checkout. onCreate copies the stored rows into listinfo, gives them to the adapter, and switches
 * on the empty-basket text and hides the pay bar when there are none. The pay button runs
 * checkList, which drops rows already rejected, marks the rest as valid, serialises them to JSON
 * and sends them through the presenter. The presenter answers through the view callbacks, and
 * Get_CheckPacket_Response deletes newly rejected rows and opens the completion screen only when
 * every row passed. Two views are held through static weak references, so the static empty-state
 * helper can reach them until onDestroy clears them.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dramemex.click.ListDrameMexClickListener;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity.Act_CompeleteInfo;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketView;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet_Check.Adapter.Adapter_Basket_list_Check;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_List_Buy_Packet_Check extends AppCompatActivity implements Act_List_Buy_PacketView, UnauthorizedView {


    @Inject
    public RetrofitApiInterface retrofitApi;
    public RelativeLayout loadingLayout;
    public RelativeLayout noWifiLayout;
    public RelativeLayout retryLayout;
    public RelativeLayout mainLayout;
    public ProgressView loadingProgress;
    public View wayView;
    public RecyclerView recyclerView;
    public TextView titleText;
    public CustomTextView payText;
    public View addView;
    /**
     * Static so that showEmptyBasketState, which is static, can reach the views, and weak so that
     * holding a view does not keep the activity alive; both references are set in onCreate and
     * cleared in onDestroy.
     */
    private static WeakReference<CustomTextView> tvNotItemRef;
    private static WeakReference<LinearLayout> llTvPayRef;
    private Act_List_Buy_PacketPresenter act_list_buy_packetPresenter;
    private Adapter_Basket_list_Check adapter;
    private Context contInst;
    private DbAdapter dbAdapter;
    private LinearLayoutManager lManager;
    private LinearLayoutManager mLayoutManager;
    private ClsSharedPreference sharedPreference;
    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    /**
     * Basket rows in the order they are sent to the server; Get_CheckPacket_Response relies on
     * that same order to match results to rows.
     */
    private List<Obj_BascketList_Offline> listinfo;
    private Number_Formater_Aln number_aln = new Number_Formater_Aln();
    /**
     * JSON built by the last checkList call; it is reused as the extra for the completion screen,
     * so it must describe the rows that were just validated.
     */
    private JSONArray attrData;
    /**
     * Set when any row in the last response came back with status 0; this blocks moving on to the
     * completion screen.
     */
    private boolean checkListError=false;




    @Override
    public final void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context here, before any layout is inflated, so it can intercept
        // view inflation for the whole activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void _bindViews() {

        loadingLayout = (RelativeLayout) findViewById(R.id.rlLoading);
        noWifiLayout = (RelativeLayout) findViewById(R.id.rlNoWifi);
        retryLayout = (RelativeLayout) findViewById(R.id.rlRetry);
        mainLayout = (RelativeLayout) findViewById(R.id.rlMain);
        loadingProgress = (ProgressView) findViewById(R.id.pv_loadingbt);
        final LinearLayout llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        CustomTextView tvPrice = (CustomTextView) findViewById(R.id.tv_price);
        payText = (CustomTextView) findViewById(R.id.tv_pay);
        AVLoadingIndicatorView loadingBasket = (AVLoadingIndicatorView) findViewById(R.id.loading_finalbasket);
        addView = findViewById(R.id.llAdd);
        wayView = findViewById(R.id.llWay);
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        titleText = (TextView) findViewById(R.id.tv_title);

        // Each click listener gets this activity and its own index: 0 for pay, 1 for back, 2 for
        // add, 3 for try-connection and 4 for retry.
        findViewById(R.id.tv_pay).setOnClickListener(new ListDrameMexClickListener(this, 0));
        findViewById(R.id.iv_back).setOnClickListener(new ListDrameMexClickListener(this, 1));
        findViewById(R.id.tv_add).setOnClickListener(new ListDrameMexClickListener(this, 2));

        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new ListDrameMexClickListener(this, 3));
        findViewById(R.id.tvRetry).setOnClickListener(new ListDrameMexClickListener(this, 4));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_buy_packet);

        contInst = this;
        _bindViews();
        tvNotItemRef = new WeakReference<CustomTextView>((CustomTextView) findViewById(R.id.tvNoitem));
        llTvPayRef = new WeakReference<LinearLayout>((LinearLayout) findViewById(R.id.ll_tv_pay));
        titleText.setText("بررسی سبد خرید");
        payText.setText("ادامه خرید و ثبت آدرس");
        CreateAdapter();
        wayView.setVisibility(View.VISIBLE);
        CustomTextView tvNoItem = getTvNotItem();
        LinearLayout llTvPay = getLlTvPay();
        if (tvNoItem != null) tvNoItem.setVisibility(View.GONE);
        dbAdapter = new DbAdapter(contInst);
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_packet_list(this);


        // retrofitApi is filled by the injection call just before this line, so the presenter has
        // to be built after it or it would receive null.
        act_list_buy_packetPresenter = new Act_List_Buy_PacketPresenter(retrofitApi, this, this);

        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));


        // The database is opened only for the select and closed right after, and the rows are
        // copied into a new list that this activity then owns.
        dbAdapter.open();


        listinfo = new ArrayList<>();
        listinfo.addAll(dbAdapter.SELECT_ITEM_BASCKETLIST());
        dbAdapter.close();
        adapter.setData(listinfo);


        //for no item in basket for first open app
        if (adapter.getData().size() == 0) {
            if (tvNoItem != null) {
                tvNoItem.setVisibility(View.VISIBLE);
                tvNoItem.setText("سبد خرید شما خالیست");
            }
        }

        // Stores the number of rows just loaded in the shared preferences;
        // Get_CheckPacket_Response refreshes this count after each deletion.
        sharedPreference.setcount_paket(listinfo.size());


        recyclerView.setAdapter(adapter);

        //for no item in basket: show empty text and hide the pay bar
        if (listinfo.size() == 0) {
            if (tvNoItem != null) {
                tvNoItem.setVisibility(View.VISIBLE);
                tvNoItem.setText("سبد خرید شما خالیست");
            }
            if (llTvPay != null) {
                llTvPay.setVisibility(View.GONE);
            }
        }

        addView.setVisibility(View.GONE);
    }

    public void iv_back() {
        finish();
    }



    /**
     * Posts events that close the single-product and shop-list screens, then opens a fresh shop
     * list and finishes this screen, so only one shop list ends up on the back stack.
     */
    public void tv_add(View view) {
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Act_ShopProductSingle, null));
        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Act_List_All_Shop, null));


        Intent intent = new Intent(contInst, Act_List_All_Shop.class);
        startActivity(intent);
        finish();
    }


    /**
     * Turns each row into {shopProduct_uuid, attributes_uuid, count}, where the row's stored
     * attribute JSON is reduced to its uuids. For example,
     * [{"attribute_uuid":"a1"},{"attribute_uuid":"b2"}] becomes ["a1","b2"].
     */
    private JSONArray makeJsonArrayCheck(List<Obj_BascketList_Offline> info) {
        JSONArray jsList = new JSONArray();
        for (int i = 0; i < info.size(); i++) {

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("shopProduct_uuid", info.get(i).getUuid());

                List<String> attr = new ArrayList<>();
                JSONArray details = new JSONArray(info.get(i).getAttributes());
                for (int j = 0; j < details.length(); j++) {
                    attr.add(details.getJSONObject(j).getString("attribute_uuid"));
                }

                jsonObject.put("attributes_uuid", new JSONArray(attr));
                jsonObject.put("count", info.get(i).getCount());


                jsList.put(jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return jsList;
    }

    /**
     * Needs recyclerView to be bound already; the adapter is attached only later in onCreate,
     * after its data has been set.
     */
    public void CreateAdapter() {
        adapter = new Adapter_Basket_list_Check(contInst);
        lManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(lManager);
        recyclerView.setNestedScrollingEnabled(false);
    }

    public void tv_add_bascket() {
        checkList();
    }

    /**
     * A row reaches status 0 only in Get_CheckPacket_Response, after it has already been deleted
     * from the database, so removing it here keeps the in-memory list the same as the stored
     * basket.
     */
    public void checkList() {
        // Rows the last check rejected are already out of the basket, so they are not sent again.
        if (listinfo.removeIf(item -> item.getStatus() == 0)) {
            adapter.notifyDataSetChanged();
            if (listinfo.isEmpty()) {
                showEmptyBasketState();
                return;
            }
        }
        // Every remaining row is reset to valid before sending, so a status of 0 can only come
        // from the coming response.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setStatus(1);
        }
        attrData = makeJsonArrayCheck(adapter.getData());

        // With no connection, nothing is sent and the no-wifi layout is shown; its try-connection
        // button calls checkList again.
        if (Global.NetworkConnection(contInst)) {
            act_list_buy_packetPresenter.Check_Packet_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(), attrData.toString(), 0);
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    public void clicktvAll_tryconnection() {
        checkList();
    }

    /**
     * Returns null once onDestroy has cleared the reference or the view has been collected, and
     * callers skip the view in that case.
     */
    private static LinearLayout getLlTvPay() {
        return llTvPayRef == null ? null : llTvPayRef.get();
    }

    private static CustomTextView getTvNotItem() {
        return tvNotItemRef == null ? null : tvNotItemRef.get();
    }

    /**
     * These static entry points forward clicks to the private handlers; pay runs the basket check,
     * and both try-connection and retry run checkList again.
     */
    public static void backClick(Act_List_Buy_Packet_Check activity, View view) {
        activity.onBackClick(view);
    }
    public static void payClick(Act_List_Buy_Packet_Check activity, View view) {
        activity.onPayClick(view);
    }

    public static void addClick(Act_List_Buy_Packet_Check activity, View view) {
        activity.onAddClick(view);
    }

    public static void tryConnectionClick(Act_List_Buy_Packet_Check activity, View view) {
        activity.onTryConnectionClick(view);
    }

    public static void retryClick(Act_List_Buy_Packet_Check activity, View view) {
        activity.onRetryClick(view);
    }
    private void onPayClick(View view) {
        tv_add_bascket();

    }
    private void onBackClick(View view) {
        iv_back();
    }

    private void onAddClick(View view) {
        tv_add(view);
    }

    private void onTryConnectionClick(View view) {
        clicktvAll_tryconnection();
    }

    private void onRetryClick(View view) {
        clicktvAll_tryconnection();
    }

    /**
     * Static so that it works without an activity instance; it only touches views that are still
     * reachable through the weak references.
     */
    public static void showEmptyBasketState() {

        CustomTextView tvNoItem = getTvNotItem();
        LinearLayout llTvPay = getLlTvPay();

        if (tvNoItem != null) {
            tvNoItem.setVisibility(View.VISIBLE);
            tvNoItem.setText("سبد خرید شما خالیست");
        }
        if (llTvPay != null) {
            llTvPay.setVisibility(View.GONE);
        }
    }

    @Override
    public void Get_CheckPacket_Response(Ser_Check_BascketList response_server) {

        // Reset first, so a rejection from an earlier check does not block a clean result.
        checkListError = false;
        for(int i = 0; i< response_server.getData().size(); i++){
            if(response_server.getData().get(i).getStatus()==0){
                listinfo.get(i).setStatus(0);
                adapter.notifyDataSetChanged();
                dbAdapter.open();
                dbAdapter.DELETE_BYPRODUCT_UUID_BASCKETLIST(listinfo.get(i).getItem_uuid());
                sharedPreference.setcount_paket(dbAdapter.SELECT_ITEM_BASCKETLIST().size());
                dbAdapter.close();
               checkListError=true;
            }
        }

        if(!checkListError){
            Intent intent = new Intent(contInst,Act_CompeleteInfo.class);
            intent.putExtra("packetList_data",attrData.toString());
            startActivity(intent);
        }
    }



    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);

    }

    @Override
    public void onCheckPacketServerFailure(Ser_Check_BascketList response_server) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void showWait() {
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void Responce_logout(Ser_Status_Change response_server) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response_server) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void SetLogOut() {

        act_list_buy_packetPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent i = new Intent(this, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(i);
        finish();

    }
    @Override
    public final void onDestroy() {
        if (act_list_buy_packetPresenter != null) {
            act_list_buy_packetPresenter.onDestroy();
        }
        if (adapter != null) {
            adapter.setData(new ArrayList<Obj_BascketList_Offline>());
            recyclerView.setAdapter(null);
        }
        if(tvNotItemRef != null) {
            tvNotItemRef.clear();
            tvNotItemRef = null;
        }
        if(llTvPayRef != null) {
            llTvPayRef.clear();
            llTvPayRef = null;
        }
        super.onDestroy();
    }
}
