/*
 * Wires its views by hand in _bindViews, asks ShopPresenter for the product whose id came in the
 * intent, and shows it when Response arrives. The fetched product is kept in a field, which
 * addToBasket reads to update or insert a row in the local DbAdapter basket. addToBasket then
 * saves the basket's row count to shared preferences, which the shop list shows as its badge on
 * resume. The loading, no-wifi and retry panels follow the presenter's callbacks, and a 401 logs
 * out through SetLogOut.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;
import java.util.UUID;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Obj_BascketList_Offline;
import garvidor.companyapp.training.Base_Partion.Shop.ShopPresenter;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Component.BaseActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.TView;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * One shop product (extra "product_uuid"): shows it and adds it to the local basket, the rows
 * the basket screens read.
 */
public class Act_ShopProductSingle extends BaseActivity implements TView<Ser_Single_Shop_Product_Single>, SplashLogoutView {

    public View noWifiLayout, loadingLayout, retryLayout, addBasket;
    public TextView titleText, priceText, descriptionText;
    public ImageView image;

    public RetrofitApiInterface retrofitApi;

    private Context contInst;
    private ShopPresenter presenter;
    private ClsSharedPreference sharedPreference;
    /**
     * Null until Response stores the fetched product; addToBasket reads it.
     */
    private Obj_Data product;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_single);
        contInst = this;
        // Must follow setContentView because it looks views up in that layout; it also wires the
        // back, retry and add-to-basket clicks.
        _bindViews();
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_ShopProductSingle(this);
        // The activity serves as both the result view and the logout view; retrofitApi must
        // already be injected.
        presenter = new ShopPresenter(retrofitApi, this, this);
        load();
    }

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        loadingLayout = findViewById(R.id.rlLoading);
        retryLayout = findViewById(R.id.rlRetry);
        addBasket = findViewById(R.id.tv_add_basket);
        titleText = findViewById(R.id.tv_title);
        priceText = findViewById(R.id.tv_price);
        descriptionText = findViewById(R.id.tv_description);
        image = findViewById(R.id.iv_image);
        addBasket.setOnClickListener(v -> addToBasket());
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Both retry controls call load again, which checks the network first.
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> load());
        findViewById(R.id.tvRetry).setOnClickListener(v -> load());
    }

    private void load() {
        if (Global.NetworkConnection(contInst)) {
            // A missing product_uuid extra is sent as null.
            presenter.Get_Product(sharedPreference.get_api_token(), sharedPreference.get_uuid(), getIntent().getStringExtra("product_uuid"));
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A product already in the basket gets one more of it; otherwise a new row is inserted.
     */
    private void addToBasket() {
        // Opened and closed on each tap, so no database handle stays open while the screen is
        // showing.
        DbAdapter dbAdapter = new DbAdapter(contInst);
        dbAdapter.open();
        List<Obj_BascketList_Offline> rows = dbAdapter.SELECT_ITEM_BASCKETLIST();
        Obj_BascketList_Offline same = null;
        for (Obj_BascketList_Offline row : rows)
            if (product.getUuid().equals(row.getUuid())) same = row;
        if (same != null) {
            // Updates the row by its own item_uuid, not the product uuid; a product at count 2
            // goes to 3.
            dbAdapter.UPDATE_BascketList(same.getItem_uuid(), same.getCount() + 1);
        } else {
            Obj_BascketList_Offline row = new Obj_BascketList_Offline();
            row.setUuid(product.getUuid());
            // A fresh random id keys this row for later count updates.
            row.setItem_uuid(UUID.randomUUID().toString());
            row.setTitle(product.getTitle());
            row.setDescription(product.getDescription());
            row.setPrice(product.getPrice());
            row.setImage_path(product.getImagePath());
            row.setCount(1);
            row.setStatus(1);
            // An empty JSON array, because this screen adds no attributes.
            row.setAttributes("[]");
            dbAdapter.INSERT_BascketList(row);
        }
        // Stores the number of rows, not the sum of their counts: adding the same product twice
        // leaves the value at 1.
        sharedPreference.setcount_paket(dbAdapter.SELECT_ITEM_BASCKETLIST().size());
        dbAdapter.close();
        Toast.makeText(contInst, R.string.added_to_basket, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Single_Shop_Product_Single response) {
        product = response.getData();
        // the price the invoice takes: the discount price when there is a discount
        if (product.getDiscount_percent() != 0) product.setPrice(product.getDiscount_price());
        titleText.setText(product.getTitle());
        // Formatted after the discount swap above, so a discounted product shows its discount
        // price.
        priceText.setText(new Number_Formater_Aln().GetMoneyFormat(product.getPrice()));
        descriptionText.setText(product.getDescription());
        // The image path is relative; the file base URL from preferences is put in front of it.
        Glide.with(contInst).load(sharedPreference.get_file_url() + product.getImagePath())
                .placeholder(R.drawable.ic_placholder_large).into(image);
        // Shown once a product is loaded, which is the product addToBasket will read.
        addBasket.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Single_Shop_Product_Single response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // Both failure callbacks bring back the retry panel, whose click calls load again.
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        super.onMessageEvent(event);
        // Calls super first, then finishes when another screen posts the finish event for this
        // product screen.
        if (event instanceof EventModel && ((EventModel) event).getType() == EventModel.TYPE_MODEL.finish_Act_ShopProductSingle)
            finish();
    }

    @Override
    public void SetLogOut() {
        // Sends the logout, runs Responce_logout with null without waiting for the reply, then
        // closes the screen.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        Responce_logout(null);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Tells the presenter the view is going before the activity is torn down.
        presenter.onDestroy();
        super.onDestroy();
    }
}
