/*
 * Charges the wallet in three steps. The add button validates the typed amount and replaces the
 * list with a single payable row, tapping that row sends the charge request, and a successful
 * answer opens the returned address outside the app. The balance and limits are read from shared
 * preferences, not fetched here. The balance is re-read in onResume, so it refreshes whenever the
 * screen comes back to the front.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Adapter.Adapter_Pay_Cafebazaar;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Obj_Pay_Cafebazaar;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Wallet charge: shows the balance, checks the typed amount against the server's minimum and
 * maximum, lists it as a payable row (Adapter_Pay_Cafebazaar) and pays it through the gateway
 * address the server returns, opened in the browser as Act_CreateFactor does.
 */
public class Act_WalletCharge extends AppCompatActivity {
    public RetrofitApiInterface retrofitApi;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final List<Obj_Pay_Cafebazaar> listinfo = new ArrayList<>();
    private final Number_Formater_Aln number_aln = new Number_Formater_Aln();
    private ClsSharedPreference sharedPreference;
    private Adapter_Pay_Cafebazaar adapter;
    private TextView tvWallet;
    private EditText edtAmount;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes this activity's view inflation through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_charge);
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_walletcharge(this);
        _bindViews();
        ((TextView) findViewById(R.id.tvLimit)).setText(getString(R.string.wallet_limit,
                number_aln.GetMoneyFormat(sharedPreference.getWalletmin()), number_aln.GetMoneyFormat(sharedPreference.getWalletMax())));
        adapter = new Adapter_Pay_Cafebazaar(this);
        adapter.setData(listinfo);
        adapter.setBuyAvailable(true);
        // The list holds at most one row, so the clicked item is the amount last added.
        adapter.setClick((position, item) -> pay(item));
        RecyclerView rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
    }

    private void _bindViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wallet_charge);
        tvWallet = findViewById(R.id.tvWallet);
        edtAmount = findViewById(R.id.edtAmount);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAdd).setOnClickListener(v -> addAmount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvWallet.setText(number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " تومان");
    }

    /**
     * Parses after removing commas and trimming; any failure, including a null string, yields -1.
     * Examples: "12,500 " gives 12500, "abc" gives -1.
     */
    private static long toLong(String s) {
        try {
            return Long.parseLong(s.replace(",", "").trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private void addAmount() {
        long amount = toLong(number_aln.ChangeArabicNumber(edtAmount.getText().toString()));
        long min = toLong(sharedPreference.getWalletmin());
        long max = toLong(sharedPreference.getWalletMax());
        // The amount must be positive, and each bound applies only when it parses to more than
        // zero, so a missing or unreadable limit disables it. With min 10000 and max 500000, 5000
        // and 600000 are refused and 20000 passes; unparsable input is -1 and is refused.
        if (amount <= 0 || (min > 0 && amount < min) || (max > 0 && amount > max)) {
            Toast.makeText(this, R.string.wallet_amount_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Adding again replaces the previous row instead of stacking a second one.
        listinfo.clear();
        // The price is stored as plain digits, which is the form pay sends to the server.
        listinfo.add(new Obj_Pay_Cafebazaar(getString(R.string.wallet_charge), String.valueOf(amount)));
        adapter.notifyDataSetChanged();
    }

    private void pay(Obj_Pay_Cafebazaar item) {
        if (!Global.NetworkConnection(this)) {
            Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
            return;
        }
        // The row shows its loading state before the request starts; both onNext and onError clear
        // it.
        item.setLoading(true);
        adapter.notifyDataSetChanged();
        // Sent on the IO scheduler and answered on the main thread.
        retrofitApi.walletCharge(sharedPreference.get_api_token(), sharedPreference.get_uuid(), item.getPrice(), 0, 33)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<Ser_Submit_Payment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Submit_Payment> response) {
                        item.setLoading(false);
                        adapter.notifyDataSetChanged();
                        Ser_Submit_Payment body = response.body();
                        // Success needs code 200, a body and status true; a 200 with status false
                        // still goes to the else branch and shows the body's message.
                        if (response.code() == 200 && body != null && body.isStatus()) {
                            String url = body.getUrl();
                            if (!url.startsWith("http://") && !url.startsWith("https://"))
                                url = "https://" + url;
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            // The server's own message is shown when a body exists, and the
                            // generic failure text only when there is none.
                            Toast.makeText(Act_WalletCharge.this, body != null ? body.getMessage()
                                    : getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        item.setLoading(false);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(Act_WalletCharge.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a payment request still in flight, so no callback reaches the finished
        // activity.
        disposable.dispose();
        super.onDestroy();
    }
}
