/*
 * Takes an optional discount code and sends one payment request, then acts on the reply. onCreate
 * reads the product uuid and type from the intent and builds the screen. The pay tap calls pay,
 * which builds the call and hands it to request; request runs it on the io scheduler, delivers the
 * reply on the main thread and sends it to paid or to an error path. Dialog_Codeoffe_wallet
 * overrides the protected hooks inject, pay and paid to use the wallet call and its reply, while
 * request and the screen stay shared.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;

/**
 * Online payment of a product (extras uuid_value, price, type_param, rule_link, show_rule) with an
 * optional discount code. The server answers with a gateway address, opened in the browser; the
 * purchase is confirmed there, and setBuycourse(true) makes the product screen reload on return.
 */
public class Dialog_Codeoff extends AppCompatActivity implements DefaultStaticMethodsView {
    public RetrofitApiInterface retrofitApi;
    public EditText codeText;
    public TextView payText;
    public View loading;
    protected ClsSharedPreference sharedPreference;
    protected String uuid_value;
    protected String type_param;
    /**
     * Holds the running request so onDestroy can drop it and no callback reaches a closed screen.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_codeoff);
        // Injection runs first, so retrofitApi is set before any tap can reach pay.
        inject();
        sharedPreference = new ClsSharedPreference(this);
        uuid_value = getIntent().getStringExtra("uuid_value");
        type_param = getIntent().getStringExtra("type_param");
        Number_Formater_Aln formater = new Number_Formater_Aln();
        ((TextView) findViewById(R.id.tv_title)).setText(getTitle());
        ((TextView) findViewById(R.id.tv_price)).setText(formater.replaceEngToArb(
                formater.GetMoneyFormat(getIntent().getStringExtra("price"))) + " تومان");
        // A price code (the subscription's -4) is no amount to show.
        if (String.valueOf(getIntent().getStringExtra("price")).startsWith("-")) findViewById(R.id.tv_price).setVisibility(View.GONE);
        // The rule link shows only when "show_rule" is true; a missing extra defaults to false and
        // hides it.
        TextView ruleText = findViewById(R.id.tv_rule);
        ruleText.setText(getIntent().getStringExtra("rule_link"));
        ruleText.setVisibility(getIntent().getBooleanExtra("show_rule", false) ? View.VISIBLE : View.GONE);
        codeText = findViewById(R.id.et_code);
        loading = findViewById(R.id.pb_pay);
        payText = findViewById(R.id.tv_pay);
        // The code is trimmed so surrounding spaces are not sent; an empty code is sent as well.
        payText.setOnClickListener(v -> pay(codeText.getText().toString().trim()));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> finish());
    }

    protected void inject() {
        ((Global) getApplication()).getGitHubComponent().inject_payment(this);
    }

    protected void pay(String code) {
        // The positional arguments, including the fixed numbers, go to the API exactly as written.
        request(retrofitApi.go_payment(sharedPreference.get_api_token(), sharedPreference.get_uuid(), uuid_value,
                "", 1, type_param, code, "", "", "", "", 0, 33));
    }

    /**
     * A status-true answer goes to paid; a refusal shows the server's message.
     */
    protected void request(Observable<Response<Ser_Submit_Payment>> call) {
        // Checked before showWait, so with no network no spinner appears and the pay button stays.
        if (!Global.NetworkConnection(this)) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        showWait(true);
        // subscribeOn runs the network call on the io scheduler, and observeOn delivers onNext and
        // onError on the main thread, where the views can be touched.
        call.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Submit_Payment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<Ser_Submit_Payment> response) {
                        // The spinner is hidden before any branch, so a refusal or a server
                        // failure brings the pay button back for another try.
                        showWait(false);
                        Ser_Submit_Payment body = response.body();
                        // 401 is checked first and sends the user to logout; then a non-200 code
                        // or a missing body counts as a server failure. Example: a 200 reply with
                        // status false shows body.getMessage() and keeps the screen open for
                        // another code.
                        if (response.code() == 401) {
                            SetLogOut(Dialog_Codeoff.this);
                        } else if (response.code() != 200 || body == null) {
                            onServerFailure(Dialog_Codeoff.this);
                        } else if (body.isStatus()) {
                            paid(body);
                        } else {
                            Toast.makeText(Dialog_Codeoff.this, body.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors arrive here instead of in onNext.
                        showWait(false);
                        onFailure(Dialog_Codeoff.this);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showWait(boolean wait) {
        loading.setVisibility(wait ? View.VISIBLE : View.GONE);
        // INVISIBLE, not GONE, keeps the button's space, so the layout does not shift while the
        // spinner shows.
        payText.setVisibility(wait ? View.INVISIBLE : View.VISIBLE);
    }

    protected void paid(Ser_Submit_Payment body) {
        sharedPreference.setBuycourse(true);
        // The gateway address from the reply opens in an external app through ACTION_VIEW, and
        // finish closes this screen, so coming back lands on the product screen.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(body.getUrl())));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels a request still running, so its onNext never touches this closed
        // screen.
        disposable.dispose();
        super.onDestroy();
    }
}
