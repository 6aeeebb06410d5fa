/*
 * Shows the details of one order. The order uuid comes from the launching intent,
 * SingleOrderPresenter fetches the order, and the presenter reports back through the
 * SingleOrderView and UnauthorizedView methods here. onCreate binds the views, sets contInst and
 * the preference store, and runs the inject call before it builds the presenter with retrofitApi;
 * only then does it read the uuid and start loading. get_OrderSingle fills the price, status and
 * basket views. Each logout path clears the stored login and restarts at Splash in a new, cleared
 * task.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.Single_Order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.Adapter.Adapter_OrderSingle;
import garvidor.companyapp.training.Base_Partion.Bascket.Single_Order.models.Obj_OrderSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Single_order extends AppCompatActivity implements SingleOrderView, UnauthorizedView {

    /**
     * Handed to the presenter in onCreate right after the component's inject call. No line in this
     * class assigns it.
     */
    public RetrofitApiInterface retrofitApi;

    public RelativeLayout loadingLayout;
    public RelativeLayout noWifiLayout;
    public RelativeLayout retryLayout;
    public RecyclerView factorList;
    public TextView titleView;
    public TextView emptyTextView;
    public CustomTextView totalPriceView;
    public CustomTextView sendPriceView;
    public CustomTextView offPriceView;
    public CustomTextView taxPriceView;
    public CustomTextView conditionView;
    public CustomTextView codeView;
    public CustomTextView addressView;
    public CustomTextView paymentPriceView;
    public CustomTextView paymentTomanView;
    public ImageView downloadButton;
    private Adapter_OrderSingle adapter_orderSingle;
    private List<Obj_Basket_List> listinfo;
    private Number_Formater_Aln number_formater_aln;
    private SingleOrderPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Context contInst;
    private LinearLayoutManager layoutManager;
    /**
     * Paging state, reset by initiList. onLoadMore asks for the next page only while
     * mHaveMoreDataToLoad is true. get_OrderSingle attaches the adapter when that flag is false
     * and only notifies the adapter otherwise.
     */
    private int current_paging = 1;
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    /**
     * Taken from the intent's "uuid" extra. If the extra is missing it is null, and that null is
     * still sent with each request.
     */
    private String order_uuid;


    /**
     * Needs setContentView to have run first, or every lookup returns null. The no-connection
     * button and the retry button share one handler.
     */
    private void _bindViews() {
        loadingLayout = (RelativeLayout)findViewById (R.id.rlLoading);
        noWifiLayout = (RelativeLayout) findViewById(R.id.rlNoWifi);
        retryLayout = (RelativeLayout) findViewById(R.id.rlRetry);
        factorList = (RecyclerView)findViewById (R.id.rv_list_factor);

        titleView=(TextView)findViewById(R.id.tv_title);
        emptyTextView=(TextView)findViewById(R.id.tvNotItem);
        totalPriceView=(CustomTextView)findViewById(R.id.tv_total_price);
        sendPriceView=(CustomTextView)findViewById(R.id.tv_sendprice);
        offPriceView=(CustomTextView)findViewById(R.id.tv_offprice);
        taxPriceView=(CustomTextView)findViewById(R.id.tv_taxprice);
        conditionView=(CustomTextView)findViewById(R.id.tv_condition);
        codeView=(CustomTextView)findViewById(R.id.tv_code);
        addressView=(CustomTextView)findViewById(R.id.tv_address);
        paymentPriceView=(CustomTextView)findViewById(R.id.tv_payment_price);
        paymentTomanView=(CustomTextView)findViewById(R.id.tv_payment_toman);
        ProgressView progress_bt=(ProgressView)findViewById(R.id.pv_loadingbt);

        ImageView iv_back=(ImageView)findViewById(R.id.iv_back);
        downloadButton=findViewById(R.id.clDownload);
        findViewById(R.id.iv_back).setOnClickListener(view -> iv_back());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(view -> clicktvAll_tryconnection());
        findViewById(R.id.tvRetry).setOnClickListener(view -> clicktvAll_tryconnection());


    }

    /**
     * onCreate runs this before initiList, which then replaces the list, adapter and layout
     * manager made here.
     */
    private void createadapter() {
        listinfo = new ArrayList<> ();
        adapter_orderSingle = new Adapter_OrderSingle (Act_Single_order.this);
        layoutManager = new LinearLayoutManager (Act_Single_order.this, LinearLayoutManager.VERTICAL, false);

        factorList.setLayoutManager (layoutManager);
        factorList.setNestedScrollingEnabled (true);
    }

    @Override
    public void Responce_logout(Ser_Status_Change orderList) {
        sharedPreference.logoutUser ();
        Intent intent = new Intent (contInst, Splash.class);
        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity (intent);
        Toast.makeText (contInst, "خارج شدید", Toast.LENGTH_SHORT).show ();
    }

    @Override
    public void SetLogOut() {
        // The stored uuid and token are read for the logout request before logoutUser runs. The
        // app then moves to Splash and finishes this screen without waiting for the presenter's
        // answer.
        presenter.Logout (sharedPreference.get_uuid (),sharedPreference.get_api_token (),Global.getDeviceId (contInst),Global.getMacAddr (),0);
        sharedPreference.logoutUser ();
        Intent i = new Intent (Act_Single_order.this, Splash.class);
        i.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity (i);
        finish ();
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so that view inflation on this screen passes
        // through the app's inflation interceptors.
        super.attachBaseContext (ViewPumpContextWrapper.wrap (newBase));

    }

    /**
     * Both the no-wifi and retry buttons land here. Each call resets paging and replaces the
     * scroll listener on factorList.
     */
    public void clicktvAll_tryconnection() {
        initiList ( );
    }

    @Override
    public void get_OrderSingle(Obj_OrderSingle orderSingle) {

        // Appends this response's baskets to the list already shown, so each loaded page adds to
        // the earlier ones.
        listinfo.addAll (orderSingle.getData ().getBaskets ());
        // The amounts below go through GetMoneyFormat and then replaceEngToArb. The address object
        // and the total must not be null, or these steps throw.
        adapter_orderSingle.setListInfo (listinfo);

        /// پست
        sendPriceView.setText (number_formater_aln.replaceEngToArb (number_formater_aln.GetMoneyFormat (orderSingle.getData ().getShippingCost ())));
        /// مالیات
        taxPriceView.setText (number_formater_aln.replaceEngToArb (number_formater_aln.GetMoneyFormat (orderSingle.getData ().getTax ())));
        /// تخفیف
        offPriceView.setText (number_formater_aln.replaceEngToArb (number_formater_aln.GetMoneyFormat (orderSingle.getData ().getDiscount ())));
        /// ،کد فاکتور
        codeView.setText (number_formater_aln.replaceEngToArb (orderSingle.getData ().getFactorNumber ()));
        /// آدرس
        addressView.setText (orderSingle.getData ().getAddress ().getAddress ());
        /// قیمت قابل پرداخت

        if (orderSingle.getData ().getTotal ().equals ("0")) {
            // Only the exact text "0" counts as free; "0.0" or "00" is formatted like any other
            // amount. In the free case the currency label is hidden but still takes up its space.
            paymentPriceView.setText ("رایگان");
            paymentTomanView.setVisibility (View.INVISIBLE);
        } else {
            paymentPriceView.setText (number_formater_aln.replaceEngToArb (number_formater_aln.GetMoneyFormat (orderSingle.getData ().getTotal ())));
            paymentTomanView.setVisibility (View.VISIBLE);
        }

        // The button appears only for a non-null, non-empty link; otherwise it keeps the
        // visibility set in the layout. A tap reads the link again and opens it with ACTION_VIEW.
        if(orderSingle.getData ().getLink_pdf()!= null && !orderSingle.getData ().getLink_pdf().isEmpty()){
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(orderSingle.getData ().getLink_pdf()))));
        }
        // Unboxes the status, so null throws. There is no case for -2. Only 2 and 3 change the
        // color, and values not listed leave the text as it was.
        switch (orderSingle.getData ().getStatus ()) {
            case -1:
                conditionView.setText ("رد شده");
                break;
            case 0:
                conditionView.setText ("در حال بررسی");
                break;
            case 1:
                conditionView.setText ("تایید شده");
                break;
            case 2:
                conditionView.setText ("ارسال شده");
                conditionView.setTextColor (contInst.getResources ().getColor (R.color.blue_2f80ed));
                break;
            case 3:
                conditionView.setText ("تحویل داده شده");
                conditionView.setTextColor (contInst.getResources ().getColor (R.color.blue_2f80ed));
                break;
        }

        // Sums this response's baskets only, separate from the server total shown above. Each line
        // uses the discount price when discountPercent is not zero, else the plain price, times
        // the count. For example, 2 × 15000 with no discount plus 1 × 9000 with a discount gives
        // 30000 + 9000 = 39000. The sum is an int, so it wraps past Integer.MAX_VALUE.
        int total_price = 0;
        for (int i = 0; i < orderSingle.getData ().getBaskets ().size (); i++) {
            int price = Integer.valueOf (orderSingle.getData ().getBaskets ().get (i).getShopProduct ().getDiscountPercent () != 0 ? orderSingle.getData ().getBaskets ().get (i).getShopProduct ().getDiscountPrice () : orderSingle.getData ().getBaskets ().get (i).getShopProduct ().getPrice ());
            total_price = total_price + (orderSingle.getData ().getBaskets ().get (i).getCount () * price);
        }
        totalPriceView.setText (number_formater_aln.replaceEngToArb (number_formater_aln.GetMoneyFormat ("" + total_price)));

        // Checks the list built up so far, so the empty text shows only when no loaded page had
        // any baskets.
        if (listinfo.size () == 0)
            emptyTextView.setVisibility (View.VISIBLE);
        else
            emptyTextView.setVisibility (View.GONE);

        // When no more pages are expected, the adapter is attached here, which is how the first
        // load appears on screen.
        if (! mHaveMoreDataToLoad) {
            factorList.setAdapter (adapter_orderSingle);
        } else adapter_orderSingle.notifyDataSetChanged ( );

    }

    public void initiList() {
        // When offline, only the no-connection overlay is shown. The list, adapter and paging stay
        // as they were, and the overlay's button calls this method again.
        if (Global.NetworkConnection (contInst)) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            // A new list, adapter and layout manager are made on each call, so a retry drops the
            // rows from an earlier load. The new adapter is attached only when the response
            // arrives.
            listinfo = new ArrayList<> ();
            adapter_orderSingle = new Adapter_OrderSingle (contInst);
            layoutManager = new LinearLayoutManager (contInst, LinearLayoutManager.VERTICAL, false);
            factorList.setHasFixedSize (true);
            // Turns off the nested scrolling that createadapter turned on.
            factorList.setNestedScrollingEnabled (false);

            factorList.setLayoutManager (layoutManager);
            // The first request always asks for page 1, sending the stored token, the user uuid
            // and the order uuid.
            presenter.getInfo (sharedPreference.get_api_token (), sharedPreference.get_uuid (),order_uuid, 1);


            // Removes the old listener first, so repeated retries do not pile up listeners that
            // would each start a load.
            factorList.clearOnScrollListeners ();
            factorList.addOnScrollListener (new EndlessRecyclerOnScrollListener (layoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // The page counter advances only when a request follows.
                    if (mHaveMoreDataToLoad) {
                        current_paging = current_paging + 1;
                        presenter.getInfo (sharedPreference.get_api_token (), sharedPreference.get_uuid (),order_uuid, current_paging);
                    }
                }
            });
        } else {
            noWifiLayout.setVisibility (View.VISIBLE);
        }
    }

    public void iv_back() {
        finish ();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_single_order);
        _bindViews();
        // Set after _bindViews and before any presenter callback or initiList, both of which use
        // it.
        contInst = this;
        sharedPreference = new ClsSharedPreference (this);
        number_formater_aln = new Number_Formater_Aln ( );
        titleView.setText (R.string.screenorder);
        ((Global) getApplication ( )).getGitHubComponent ( ).inject_Order_list (Act_Single_order.this);

        // Built after the inject call, so retrofitApi is already in place. order_uuid must be read
        // before initiList sends it.
        presenter = new SingleOrderPresenter (Act_Single_order.this, retrofitApi,this, this);
        order_uuid=getIntent ().getStringExtra ("uuid");
        createadapter ( );
        initiList ();

    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy ();
        super.onDestroy ();
    }

    @Override
    public void onFailure(String appErrorMessage) {
        // A failed request shows the retry overlay, and its button reloads through initiList.
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        // A failed logout request still ends the local session and returns to Splash, the same
        // steps as a successful one.
        sharedPreference.logoutUser ();
        Intent intent = new Intent (contInst, Splash.class);
        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity (intent);
        Toast.makeText (contInst, "خارج شدید", Toast.LENGTH_SHORT).show ();
    }


    @Override
    public void onServerFailure(Obj_OrderSingle orderSingle) {
        Toast.makeText (this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show ();
        retryLayout.setVisibility (View.VISIBLE);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change orderList) {
        sharedPreference.logoutUser ();
        Intent intent = new Intent (contInst, Splash.class);
        intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity (intent);
        Toast.makeText (contInst, "خارج شدید", Toast.LENGTH_SHORT).show ();
    }

    @Override
    public void removeWait() {
        // Hides all three overlays, including no-connection and retry.
        loadingLayout.setVisibility(View.GONE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void showWait() {
        // Shows only the loading overlay and hides the no-connection and retry overlays.
        loadingLayout.setVisibility(View.VISIBLE);
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
    }

    @Override
    public void showWait_logout() {

    }

}
