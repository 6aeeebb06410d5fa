/*
 * Form screen whose submit validates four trimmed fields and checks connectivity. It then sends
 * the fields, with the basket JSON from the packetList_data extra, to store_order through the
 * shared request helper. While the call runs, the submit button is hidden behind a progress view,
 * and the helper removes that wait before any outcome. A 200 answer opens the invoice for the new
 * order and closes this form; a 401 logs out to Splash; other codes and transport errors show a
 * toast. The CompositeDisposable ties the pending call to this activity's life.
 */
package garvidor.companyapp.training.Base_Partion.Bascket.CompeleteInfo.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Activity.Act_CreateFactor;
import garvidor.companyapp.training.Base_Partion.Bascket.CreateFactor.Model.Ser_Create_factor;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

import static garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter.logoutToSplash;
import static garvidor.companyapp.training.Base_Partion.Bascket.List_Buy_Packet.Activity.Act_List_Buy_PacketPresenter.request;

/**
 * Takes the buyer's name, family, mobile and address, makes the order from the checked basket
 * ("packetList_data") and opens its invoice.
 */
public class Act_CompeleteInfo extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public EditText etName, etFamily, etMobile, etAddress;
    public TextView tvSubmit;
    public View progressSubmit;
    private ClsSharedPreference sharedPreference;
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compelete_info);
        ((Global) getApplication()).getGitHubComponent().inject_compelete_info(this);
        sharedPreference = new ClsSharedPreference(this);
        _bindViews();
        ((TextView) findViewById(R.id.tv_title)).setText("تکمیل اطلاعات");
        // Name and family are prefilled from stored preferences, while mobile and address start
        // empty every time.
        etName.setText(sharedPreference.getName());
        etFamily.setText(sharedPreference.getFamily());
    }

    private void _bindViews() {
        etName = findViewById(R.id.et_name);
        etFamily = findViewById(R.id.et_family);
        etMobile = findViewById(R.id.et_mobile);
        etAddress = findViewById(R.id.et_address);
        tvSubmit = findViewById(R.id.tv_submit);
        progressSubmit = findViewById(R.id.pb_submit);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(v -> submit());
    }

    /**
     * Reads all four fields once, so the values sent and the values forwarded to the invoice are
     * the same strings.
     */
    public void submit() {
        String name = etName.getText().toString().trim(), family = etFamily.getText().toString().trim(),
                mobile = etMobile.getText().toString().trim(), address = etAddress.getText().toString().trim();
        // All four fields are required. Whitespace-only input counts as empty because of the trim,
        // and no request is sent.
        if (name.isEmpty() || family.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
            Toast.makeText(this, "لطفا همه موارد را تکمیل نمایید", Toast.LENGTH_SHORT).show();
            return;
        }
        // Checked before the wait is shown, so an offline tap leaves the submit button visible.
        if (!Global.NetworkConnection(this)) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        showWait(true);
        // Arguments follow request's order: the 401 action, the call, the wait remover, then the
        // handlers for 200, for any other status and for a transport error.
        request(disposable, () -> logoutToSplash(this),
                retrofitApi.store_order(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                        getIntent().getStringExtra("packetList_data"), name, family, mobile, address, 0, 33),
                () -> showWait(false),
                (Ser_Create_factor order) -> {
                    // No remove_basket: the invoice clears the local basket when payment starts.
                    Intent intent = new Intent(this, Act_CreateFactor.class);
                    // The buyer fields are forwarded alongside the order uuid, so the invoice
                    // screen has them without another request.
                    intent.putExtra("order_uuid", order.getData().getUuid());
                    intent.putExtra("name", name);
                    intent.putExtra("family", family);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    // Finishing takes this form off the back stack, so pressing back from the
                    // invoice does not return to it.
                    finish();
                },
                order -> Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show(),
                message -> Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show());
    }

    /**
     * INVISIBLE keeps the button's space, so the layout does not shift while the progress view is
     * shown.
     */
    private void showWait(boolean wait) {
        tvSubmit.setVisibility(wait ? View.INVISIBLE : View.VISIBLE);
        progressSubmit.setVisibility(wait ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending store_order, so its handlers never run against a destroyed activity.
        disposable.dispose();
        super.onDestroy();
    }
}
