/*
 * Verifies a login code. onCreate splits the saved phone into dial code and number, submit sends
 * them with the typed code, and a reply with a token is written to ClsSharedPreference before the
 * task restarts at Splash. resend asks for a new SMS and restarts the countdown, which showTimer
 * re-runs each second through the main-thread handler. Both requests go through call, which checks
 * the network, swaps the submit button for a progress view and keeps each subscription for
 * onDestroy to cancel.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.function.Consumer;

import javax.inject.Inject;

import retrofit2.Response;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_Activation;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Takes the code sent to the number Act_Login stored, has the server verify it and stores the
 * session; the code can be sent again once the stored timer has run out.
 */
public class Act_Activation extends AppCompatActivity {

    @Inject
    public RetrofitApiInterface retrofitApi;
    public EditText etCode;
    public TextView tvSubmit, tvResend;
    public View progressSubmit;
    private ClsSharedPreference sharedPreference;
    private String dialCode, mobile;
    /**
     * Holds every request's subscription so onDestroy can cancel all of them at once.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks(timer) can find and drop the tick already posted.
     */
    private final Runnable timer = this::showTimer;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        ((Global) getApplication()).getGitHubComponent().inject_activation(this);
        sharedPreference = new ClsSharedPreference(this);
        _bindViews();
        // Act_Login stores the number as "<dial code>*<mobile>", e.g. "98*9121234567".
        String[] phone = sharedPreference.get_phone().split("\\*", 2);
        dialCode = phone[0];
        mobile = phone.length > 1 ? phone[1] : "";
        ((TextView) findViewById(R.id.tv_title)).setText("کد تایید");
        ((TextView) findViewById(R.id.tv_phone)).setText("+" + dialCode + " " + mobile);
        showTimer();
    }

    private void _bindViews() {
        etCode = findViewById(R.id.et_code);
        tvSubmit = findViewById(R.id.tv_submit);
        tvResend = findViewById(R.id.tv_resend);
        progressSubmit = findViewById(R.id.pb_submit);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(v -> submit());
        tvResend.setOnClickListener(v -> resend());
    }

    /**
     * Resend stays off until active_duration seconds have passed since the code was sent.
     */
    private void showTimer() {
        // Drops any pending tick first, so a call from resend never leaves two tick chains
        // running.
        handler.removeCallbacks(timer);
        // Example: code sent at T, active_duration 120, now T+45300 ms gives left 74700; the label
        // shows 74700/1000+1 = 75, and the +1 keeps it from reading 0 while still disabled.
        long left = sharedPreference.getTimerCode() + sharedPreference.get_active_duration() * 1000L - System.currentTimeMillis();
        tvResend.setEnabled(left <= 0);
        if (left > 0) {
            tvResend.setText("ارسال مجدد کد تا " + (left / 1000 + 1) + " ثانیه");
            handler.postDelayed(timer, 1000);
        } else {
            tvResend.setText("ارسال مجدد کد");
        }
    }

    public void submit() {
        String code = etCode.getText().toString().trim();
        // An empty or blank code is refused locally with no request sent.
        if (code.isEmpty()) {
            Toast.makeText(this, "کد تایید را وارد نمایید", Toast.LENGTH_SHORT).show();
            return;
        }
        call(retrofitApi.verify_code(mobile, dialCode, code, Global.getDeviceId(this), Global.getMacAddr(), 0, 33), value -> {
            Ser_Activation body = value.body();
            // Success needs all three: HTTP 200, a parsed body and a non-null token; a 200 without
            // a token falls to the error branch.
            if (value.code() == 200 && body != null && body.getApiToken() != null) {
                sharedPreference.set_uuid(body.getUuid());
                sharedPreference.set_api_token(body.getApiToken());
                sharedPreference.setLoggedIn(true);
                sharedPreference.setName(body.getName());
                sharedPreference.setFamily(body.getFamily());
                sharedPreference.setPhotoProfile(body.getPhoto());
                // Splash fetches the sort config (with the user's type) before it opens the home.
                Intent intent = new Intent(this, Splash.class);
                // Clearing the task drops every activity in it, so back cannot return to this
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                // A wrong or expired code: the server says why.
                String message = body != null ? body.getMessage() : null;
                try {
                    // On a 200 reply errorBody() is null and the throw is caught, keeping the
                    // body's message; on an error reply the parsed error body replaces it.
                    message = new Gson().fromJson(value.errorBody().charStream(), Ser_Activation.class).getMessage();
                } catch (Exception ignored) {
                }
                if (message != null) Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                else Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void resend() {
        call(retrofitApi.store_number(mobile, dialCode, "sms", Global.getDeviceId(this), Global.getMacAddr(), 0, 33), value -> {
            if (value.code() == 200 || value.code() == 201) {
                sharedPreference.set_expire_time(value.body().getExpireTime());
                sharedPreference.set_active_duration(value.body().getActive_duration());
                // The send time is saved before showTimer runs, so the countdown starts from now.
                sharedPreference.submitTimerCode(System.currentTimeMillis());
                showTimer();
                Toast.makeText(this, "کد تایید ارسال گردید", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private <T> void call(Observable<Response<T>> request, Consumer<Response<T>> result) {
        // Offline: only a toast, with no wait shown and no request made.
        if (!Global.NetworkConnection(this)) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            return;
        }
        showWait(true);
        // The request runs on the io scheduler and its callbacks return on the main thread, where
        // views and toasts are touched.
        request.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable.add(d);
                    }

                    @Override
                    public void onNext(Response<T> value) {
                        showWait(false);
                        // Non-2xx replies arrive here too, wrapped in the Response, so result must
                        // check the code; onError sees transport or conversion failures.
                        result.accept(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showWait(false);
                        Toast.makeText(Act_Activation.this, R.string.errorserver, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showWait(boolean wait) {
        // INVISIBLE keeps the button's space so the layout does not shift; resend also hides
        // submit during its request.
        tvSubmit.setVisibility(wait ? View.INVISIBLE : View.VISIBLE);
        progressSubmit.setVisibility(wait ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Stops the tick and cancels open requests, so neither calls into a destroyed activity.
        handler.removeCallbacks(timer);
        disposable.dispose();
        super.onDestroy();
    }
}
