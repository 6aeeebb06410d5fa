/*
 * Shows the invoice for one order and carries it through discount code, order check and payment.
 * onCreate binds the views, builds the presenter around the injected Retrofit interface and reads
 * the order and contact extras from the Intent. The presenter fetches the invoice page by page,
 * and its callbacks fill the header, prices and basket list. Payment is a chain of calls:
 * payment() may first validate a discount code, the code result may trigger the order check, and
 * only a check in which every item is valid sends the payment request that opens the returned URL.
 * The isOnNextClicked, code and mHaveMoreDataToLoad fields carry state between these asynchronous
 * callbacks.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Adapter.Adapter_Factor_List;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Obj_Basket_List;
import garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Model.Ser_Check_BascketList;
import garvidor.companyapp.training.Base_Partion.Bascket.Order_List.Act_OrderList;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_CreateFactor extends AppCompatActivity implements CreateFactorView, UnauthorizedView {
    public RecyclerView rvListFactor;
    private Context contInst;
    private CreateFactorPresenter createFactorPresenter;
    /**
     * lastPAge_type, name, family, mobile and order_uuid come from the launching Intent and may be
     * null if an extra is absent; name, family and mobile are forwarded unchanged to the order
     * check and payment calls.
     */
    private String lastPAge_type, mobile, name, family, order_uuid;
    private ClsSharedPreference clsSharedPreference;
    private List<Obj_Basket_List> listinfo;
    /**
     * current_paging counts pages for the loading UI only, and 1 means the first load.
     * dont_remove_basket is 1 when the local basket must survive a successful payment; the default
     * 0 means it is cleared.
     */
    private int current_paging, dont_remove_basket;
    private Adapter_Factor_List adapter_factor_list;
    private Number_Formater_Aln number_formater_aln;
    public CustomTextView tvPayment, tvTotalPrice, tvSendPrice, tvOffPrice, tvTaxPrice, tvPaymentPrice, tvPaymentToman, tvNotItem;
    public CustomTextView tvAddress, tvName, tvPostcode, tvPhone;
    public EditText etNote, etOffCode;
    private BottomSheetDialog mBottomSheetDialog;
    private ClsSharedPreference sharedPreference;
    /**
     * Holds the discount code only after the server has accepted it, so payment requests send an
     * empty string unless a code was validated.
     */
    private String code = "";
    private LinearLayoutManager layoutManager;
    /**
     * Becomes true when the last page came back full, which both allows the endless scroller to
     * request more and makes Get_Responce refresh the existing adapter instead of attaching it.
     */
    private boolean mHaveMoreDataToLoad = false;
    /**
     * Gates whether a successful discount-code response goes on to the order check; it is also set
     * by removeWait and cleared by showWait.
     */
    private boolean isOnNextClicked = true;
    public View clDownload;
    public RelativeLayout rlLoading,rlRetry,rlNoWifi;
    public NestedScrollView nestedScrollView;
    public ProgressView pvLoadingButton;

    public RetrofitApiInterface retrofitApi;
    public CustomTextView tvSubmitCode;
    public TextView tvTitle;
    public AVLoadingIndicatorView progressCode, progressPayment;

    @Override
    public final void attachBaseContext(Context context) {
        // Wrapping the base context lets the ViewPump inflation interceptors act on every view
        // this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_factor);
        // Views must be bound first because CreateAdapter and initialList touch rvListFactor and
        // the loading layouts.
        _bindViews();
        contInst = this;
        clsSharedPreference = new ClsSharedPreference(Act_CreateFactor.this);
        tvTitle.setText("تکمیل اطلاعات");
        ((Global) getApplication()).getGitHubComponent().inject_create_factor(this);
        createFactorPresenter = new CreateFactorPresenter(this, retrofitApi, this, this);
        order_uuid = getIntent().getStringExtra("order_uuid");
        lastPAge_type = getIntent().getStringExtra("lastpage_type");
        name = getIntent().getStringExtra("name");
        family = getIntent().getStringExtra("family");
        mobile = getIntent().getStringExtra("mobile");
        // Missing extra yields 0, which means the basket is cleared after payment.
        dont_remove_basket = getIntent().getIntExtra("remove_basket", 0);
        number_formater_aln = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(contInst);
        // CreateAdapter creates listinfo and the layout manager that initialList and its scroll
        // listener depend on, so it has to run first.
        CreateAdapter();
        initialList();
    }

    /**
     * Restarts loading from page 1, used both at startup and by the retry buttons. Without a
     * connection it only shows the no-network layout and sends no request.
     */
    private void initialList() {
        if (Global.NetworkConnection(contInst)) {
            current_paging = 1;
            // Reset so the first response attaches the adapter rather than merely notifying it.
            mHaveMoreDataToLoad = false;

            // Clearing old rows stops a retry from appending the first page a second time.
            if (!listinfo.isEmpty()) {
                listinfo.clear();
                adapter_factor_list.notifyDataSetChanged();
            }

            //***** get list info
            createFactorPresenter.getInfo(
                    clsSharedPreference.get_api_token(),
                    clsSharedPreference.get_uuid(),
                    order_uuid,
                    1);

            rvListFactor.clearOnScrollListeners(); // a retry must not add a second pager
            rvListFactor.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // current_paging advances on every load-more event even when no request
                    // follows; the request itself uses the page number supplied by the listener.
                    current_paging = current_paging + 1;
                    if (mHaveMoreDataToLoad) {
                        createFactorPresenter.getInfo(
                                clsSharedPreference.get_api_token(),
                                clsSharedPreference.get_uuid(),
                                order_uuid,
                                current_page);
                    }
                }
            });
        } else {
            //Network error
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each clickable view gets an ActionClickListener whose integer selects the handler: 0 back, 1
     * apply code, 2 pay, 3 and 4 reload.
     */
    private void _bindViews() {
        rlLoading = findViewById(R.id.rlLoading);
        rlNoWifi = findViewById(R.id.rlNoWifi);
        rlRetry = findViewById(R.id.rlRetry);
        pvLoadingButton = findViewById(R.id.pv_loadingbt);
        nestedScrollView = findViewById(R.id.nestedScrollView);
        tvNotItem = findViewById(R.id.tvNotItem);
        tvName = findViewById(R.id.tv_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvPostcode = findViewById(R.id.tv_postcode);
        tvAddress = findViewById(R.id.tv_address);
        etOffCode = findViewById(R.id.et_offcode);
        tvPaymentPrice = findViewById(R.id.tv_payment_price);
        tvPaymentToman = findViewById(R.id.tv_payment_toman);
        tvPayment = findViewById(R.id.tv_payment);
        tvTotalPrice = findViewById(R.id.tv_total_price);
        tvSendPrice = findViewById(R.id.tv_sendprice);
        tvOffPrice = findViewById(R.id.tv_offprice);
        tvTaxPrice = findViewById(R.id.tv_taxprice);
        tvSubmitCode = findViewById(R.id.tv_submit_code);
        progressCode = findViewById(R.id.progresscode);
        progressPayment = findViewById(R.id.progressPayment);
        etNote = findViewById(R.id.et_note);
        clDownload = findViewById(R.id.clDownload);
        tvTitle = findViewById(R.id.tv_title);
        rvListFactor = findViewById(R.id.rv_list_factor);
        findViewById(R.id.iv_back).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.tv_submit_code).setOnClickListener(new ActionClickListener(this, 1));
        findViewById(R.id.tv_payment).setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.tvRetry).setOnClickListener(new ActionClickListener(this, 4));
    }

    public void Back() {
        finish();
    }


    @Override
    public void Check_Order(Ser_Check_BascketList ser_check_bascketList) {

        boolean isOrderExists = true;

        for (int i = 0; i < ser_check_bascketList.getData().size(); i++) {
            if (ser_check_bascketList.getData().get(i).getStatus() != 1) {
                Toast.makeText(contInst, "سبد خرید شما منقضی شده است!", Toast.LENGTH_SHORT).show();
                isOrderExists = false;
                // One invalid item is enough, so the loop stops after a single toast.
                break;
            }
        }

        if (isOrderExists) {
            sendPaymentRequest();
        } else {
            // Records the expiry in shared preferences so another screen can react to it after
            // this one closes.
            finish();
            clsSharedPreference.set_order_expire(true);
        }
    }

    /**
     * Only prepares the list, adapter and vertical layout manager; the adapter is attached to the
     * RecyclerView later, by the first Get_Responce.
     */
    public void CreateAdapter() {
        adapter_factor_list = new Adapter_Factor_List(contInst);
        listinfo = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvListFactor.setLayoutManager(layoutManager);
        // Nested scrolling is disabled because the list lives inside nestedScrollView, which does
        // the scrolling itself.
        rvListFactor.setNestedScrollingEnabled(false);
    }

    @Override
    public void Get_Responce(Ser_Create_factor ser_create_factor) {
        tvName.setText(ser_create_factor.getData().getUser().getName() + " " + ser_create_factor.getData().getUser().getFamily());
        tvPhone.setText(ser_create_factor.getData().getUser().getTel());

        if (name != null) {
            if (!name.isEmpty()) {
                if (family != null) {
                    if (!family.isEmpty()) {
                        if (mobile != null) {
                            if (!mobile.isEmpty()) {
                                tvName.setText(name + " " + family);
                                tvPhone.setText(mobile);
                            }
                        }
                    }
                }
            }
        }

        tvPostcode.setText(ser_create_factor.getData().getAddress().getPostalCode());
        tvAddress.setText(ser_create_factor.getData().getAddress().getAddress());
        // Each amount is formatted as money and then has its digits converted to the script's
        // numerals; tax instead goes through ChangeArabicNumber without money grouping.
        tvSendPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(String.valueOf(ser_create_factor.getData().getShippingCost()))));
        tvOffPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(ser_create_factor.getData().getDiscount())));
        tvTaxPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.ChangeArabicNumber(ser_create_factor.getData().getTax())));
        tvPaymentPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(ser_create_factor.getData().getTotal())));


        // The download view stays hidden unless the response carries a non-empty PDF link.
        if (ser_create_factor.getData().getLink_pdf() != null) {
            if (!ser_create_factor.getData().getLink_pdf().isEmpty()) {
                clDownload.setVisibility(View.VISIBLE);
                clDownload.setOnClickListener(new CustomView.PdfLinkClickListener(10, this, ser_create_factor));
            }
        }

        // Sums the baskets in this response only. Each line uses the discount price when the
        // discount percent is non-zero, else the list price, times the count; for example a price
        // of 1000 with discount price 900 and count 3 adds 2700. Integer.valueOf throws
        // NumberFormatException if a price string is not numeric.
        int total_price = 0;
        for (int i = 0; i < ser_create_factor.getData().getBaskets().size(); i++) {
            // discounted price when the product has a discount
            int price_pay;
            if (ser_create_factor.getData().getBaskets().get(i).getShopProduct().getDiscountPercent() != 0) {
                price_pay = Integer.valueOf(ser_create_factor.getData().getBaskets().get(i).getShopProduct().getDiscountPrice());
            } else {
                price_pay = Integer.valueOf(ser_create_factor.getData().getBaskets().get(i).getShopProduct().getPrice());
            }
            total_price = total_price + price_pay * ser_create_factor.getData().getBaskets().get(i).getCount();
        }
        tvTotalPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat("" + total_price)));


        // Rows accumulate across pages because listinfo is cleared only by initialList.
        listinfo.addAll(ser_create_factor.getData().getBaskets());

        adapter_factor_list.setData(listinfo);
        if (listinfo.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
        } else {
            tvNotItem.setVisibility(View.GONE);
        }
        // On the first page mHaveMoreDataToLoad is still false, so the adapter is attached; on
        // later pages it is true, so only a refresh is needed.
        if (!mHaveMoreDataToLoad) {
            rvListFactor.setAdapter(adapter_factor_list);
        } else {
            adapter_factor_list.notifyDataSetChanged();
        }

        // A full page implies there may be more: with perPage 10, a page of 10 baskets enables
        // loading more, and 7 stops it.
        if (ser_create_factor.getData().getBaskets().size() == ser_create_factor.getData().getBasketsMeta().getPerPage()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }
    }

    @Override
    public void Get_Responcecode(Ser_Status_Change ser_status_change) {
        if (ser_status_change.isStatus()) {
            Toast.makeText(contInst, R.string.code, Toast.LENGTH_SHORT).show();
            // The code is taken from the field now, so editing it later does not change what
            // payment sends until it is validated again.
            code = etOffCode.getText().toString();
            //*** change price total

            tvOffPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat("" + ser_status_change.getSumDiscount())));
            if (ser_status_change.getTotal().equals("0")) {
                tvPaymentPrice.setText("رایگان");
                tvPaymentToman.setVisibility(View.INVISIBLE);
            } else {
                tvPaymentPrice.setText(number_formater_aln.replaceEngToArb(number_formater_aln.GetMoneyFormat(ser_status_change.getTotal())));
                tvPaymentToman.setVisibility(View.VISIBLE);
            }

            // The order check follows only if isOnNextClicked is true when the response arrives.
            // tv_submit_code clears it and payment() sets it, so applying a code does not pay.
            if (isOnNextClicked) {
                createFactorPresenter.check_order(
                        clsSharedPreference.get_api_token(),
                        clsSharedPreference.get_uuid(),
                        order_uuid,
                        name, family, mobile,
                        etNote.getText().toString(),
                        0);
            }
        } else {
            Toast.makeText(contInst, ser_status_change.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Go_Payment(Ser_Submit_Payment ser_submit_payment) {
        if (ser_submit_payment.isStatus()) {
            String url = ser_submit_payment.getUrl();

            if (!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://"))
                url = "www." + url;

            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "https://" + url;

            // Clearing happens before the viewer opens: the stored basket count is reset to 0 and
            // every stored basket row is deleted from the local database.
            if (dont_remove_basket != 1) {
                clsSharedPreference.setcount_paket(0);
                DbAdapter db = new DbAdapter(contInst);
                db.open();
                db.DELETE_ALL_BASCKETLIST();
                db.close();
            }

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            finish();

        } else {
            Toast.makeText(contInst, ser_submit_payment.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Go_Payment_code(Ser_Submit_Payment ser_submit_payment) {
        if (ser_submit_payment.isStatus()) {
            Intent intentDoing = new Intent(contInst, Act_OrderList.class);
            startActivity(intentDoing);
            finish();
        } else {
            Toast.makeText(contInst, ser_submit_payment.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Go_Wllet_Buy(Ser_Submit_Payment ser_submit_payment) {
        if (ser_submit_payment.isStatus()) {
            // set wallet
            sharedPreference.setWallet(ser_submit_payment.getWallet());
            Toast.makeText(contInst, "پرداخت موفق", Toast.LENGTH_SHORT).show();
            if (mBottomSheetDialog != null) mBottomSheetDialog.hide();

            if (dont_remove_basket != 1) {
                clsSharedPreference.setcount_paket(0);
                DbAdapter db = new DbAdapter(contInst);
                db.open();
                db.DELETE_ALL_BASCKETLIST();
                db.close();
            }

            Intent intentDoing = new Intent(contInst, Act_OrderList.class);
            startActivity(intentDoing);
            finish();

        } else {
            Toast.makeText(contInst, ser_submit_payment.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        clsSharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        createFactorPresenter.Logout(clsSharedPreference.get_uuid(), clsSharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        clsSharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureCheckOrder(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureWallet(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String message) {
        clsSharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailurecode(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Create_factor ser_create_factor) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureCheckOrder(Ser_Check_BascketList ser_status_change) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailureWllet(Ser_Submit_Payment ser_submit_payment) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        clsSharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailurecode(Ser_Status_Change ser_status_change) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailurePayment(Ser_Submit_Payment ser_submit_payment) {
        Toast.makeText(this, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity is torn down, so its pending callbacks can
        // be dropped.
        createFactorPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.finish_Act_OrderList, null));

        Intent intentDoing = new Intent(contInst, Act_OrderList.class);
        startActivity(intentDoing);
        finish();
    }

    private void onSubmitCodeClicked(View view) {
        tv_submit_code();
    }

    private void onPaymentClicked(View view) {
        payment();
    }

    private void onTryConnectionClicked(View view) {
        tvAll_tryconnection();
    }

    private void onBackClicked(View view) {
        Back();
    }

    private void onRetryClicked(View view) {
        tvAll_tryconnection();
    }

    /**
     * Used around invoice loading: page 1 hides the content behind a full-screen loader, and later
     * pages keep a small progress view instead.
     */
    @Override
    public void showWait() {
        // A discount-code response that arrives while the invoice is loading will not start the
        // order check.
        isOnNextClicked = false;
        nestedScrollView.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);

        if (current_paging == 1){
            rlLoading.setVisibility(View.VISIBLE);
            pvLoadingButton.setVisibility(View.GONE);
        }
        else{
            rlLoading.setVisibility(View.GONE);
            pvLoadingButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void removeWait() {
        isOnNextClicked = true;
        nestedScrollView.setVisibility(View.VISIBLE);
        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        pvLoadingButton.setVisibility(View.GONE);
    }

    /**
     * The order-check, wallet and logout wait hooks are left empty, so those requests show no
     * progress of their own.
     */
    @Override
    public void showWaitCheckOrder() {

    }

    @Override
    public void removeWaitCheckOrder() {

    }

    @Override
    public void showWaitWallet() {

    }

    @Override
    public void removeWaitWallet() {

    }

    /**
     * The submit-code label is hidden while a code request runs, so it cannot be tapped again
     * until removeWaitcode.
     */
    @Override
    public void showWaitcode() {
        tvSubmitCode.setVisibility(View.INVISIBLE);
        progressCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWaitcode() {
        tvSubmitCode.setVisibility(View.VISIBLE);
        progressCode.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWaitCheckPay() {
        progressPayment.setVisibility(View.VISIBLE);
        tvPayment.setVisibility(View.INVISIBLE);
    }

    @Override
    public void removeWaitCheckPay() {
        progressPayment.setVisibility(View.GONE);
        tvPayment.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }



    /**
     * Actions done on widget clicks
     */

    private final static class ActionClickListener implements View.OnClickListener {
        /**
         * The listener keeps a strong reference to the activity and calls its private handlers,
         * which the nested class can reach.
         */
        private Act_CreateFactor act_createFactor;
        private int viewID;

        ActionClickListener(Act_CreateFactor act_createFactor, int viewID) {
            this.act_createFactor = act_createFactor;
            this.viewID = viewID;
        }

        @Override
        public void onClick(View view) {
            // Unknown ids fall through the switch and do nothing.
            switch (viewID) {
                case 0:
                    act_createFactor.onBackClicked(view);
                    break;
                case 1:
                    act_createFactor.onSubmitCodeClicked(view);
                    break;
                case 2:
                    act_createFactor.onPaymentClicked(view);
                    break;
                case 3:
                    act_createFactor.onTryConnectionClicked(view);
                    break;
                case 4:
                    act_createFactor.onRetryClicked(view);
                    break;
            }
        }
    }

    private static class CustomView {

        /**
         * Carries the whole invoice response so the link is read at click time; 10 is the only id
         * that does anything.
         */
        private static class PdfLinkClickListener implements View.OnClickListener {
            private Act_CreateFactor act_createFactor;
            private Ser_Create_factor ser_create_factor;
            private int viewID;

            PdfLinkClickListener(int viewID, Act_CreateFactor act_createFactor, Ser_Create_factor ser_create_factor) {
                this.viewID = viewID;
                this.act_createFactor = act_createFactor;
                this.ser_create_factor = ser_create_factor;
            }

            @Override
            public void onClick(View view) {
                switch (viewID) {
                    case 10:
                        act_createFactor.openPdfLink(ser_create_factor, view);
                        break;
                }
            }
        }
    }

    /**
     * With an empty code field it goes straight to the order check. Otherwise it validates the
     * code first, setting isOnNextClicked so that a successful code response continues into the
     * order check and then payment.
     */
    public void payment() {
        if (Global.NetworkConnection(contInst)) {
            // An empty field skips the code request, so code keeps whatever was last accepted, or
            // "" if nothing was.
            if (etOffCode.getText().toString().equals("")) {
                createFactorPresenter.check_order(
                        clsSharedPreference.get_api_token(),
                        clsSharedPreference.get_uuid(),
                        order_uuid,
                        name, family, mobile,
                        etNote.getText().toString(),
                        0);
            } else {
                isOnNextClicked = true;
                createFactorPresenter.get_code(
                        clsSharedPreference.get_api_token(),
                        clsSharedPreference.get_uuid(),
                        etOffCode.getText().toString(), order_uuid, 0);
            }

        } else {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Validates the code without paying; an empty field sends nothing and shows nothing.
     */
    public void tv_submit_code() {
        if (Global.NetworkConnection(contInst)) {
            if (etOffCode.getText().toString().length() != 0) {
                isOnNextClicked = false;
                createFactorPresenter.get_code(
                        clsSharedPreference.get_api_token(),
                        clsSharedPreference.get_uuid(),
                        etOffCode.getText().toString(), order_uuid, 0);
            }

        } else {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    public void tvAll_tryconnection() {
        initialList();
    }

    /**
     * Sends the payment request with the accepted code and the current note. Its literal arguments
     * are passed through as given.
     */
    public void sendPaymentRequest() {
        if (Global.NetworkConnection(contInst)) {
            createFactorPresenter.go_payment(
                    clsSharedPreference.get_api_token(), clsSharedPreference.get_uuid(), "", order_uuid, 1, "", code, name, family, mobile, etNote.getText().toString(), 0);
        } else {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pays from the wallet, using the second preferences instance, with the same order and
     * accepted code.
     */
    public void sendPaymentWallet() {
        if (Global.NetworkConnection(contInst)) {
            createFactorPresenter.submit_payment_wallet(
                    sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                    order_uuid, "", code, 0);
        } else {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The view argument is unused; the link must be non-empty, since Get_Responce attaches this
     * listener only then.
     */
    private void openPdfLink(Ser_Create_factor ser_create_factor, View view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(ser_create_factor.getData().getLink_pdf())));
    }
}
