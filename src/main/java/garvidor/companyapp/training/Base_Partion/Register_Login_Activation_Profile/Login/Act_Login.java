/*
 * Login screen where the user picks a country, enters a mobile number and asks for a verification
 * code by SMS, WhatsApp or Bale. onCreate binds views, sizes the header, fills the country spinner
 * and shows or hides the optional buttons from stored config. Each button click goes through
 * LoginClickListener to submit, which validates the number and passes it to LoginPresenter. The
 * presenter reports back through LoginView: ShowWait and RemoveWait toggle the progress indicator
 * of the button recorded in sendType, and Response saves the phone data to ClsSharedPreference and
 * opens Act_Activation. The isLoading flag blocks a second request while one is in progress.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Activation.Act_Activation;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Adapter.CountriesListAdapter;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Country;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.custom_view.SearchableSpinner;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

public class Act_Login extends AppCompatActivity implements AdapterView.OnItemSelectedListener, LoginView {

    public ImageView ivTop, ivLogo;
    public TextView submitText, submitWhatsappText;
    public View submitWhatsappLayout;
    public AVLoadingIndicatorView submitProgress, submitWhatsappProgress;
    public SearchableSpinner countrySpinner;
    public TextView codeText, submitBaleText, rulesText;
    public View submitBaleLayout;
    public AVLoadingIndicatorView submitBaleProgress;
    public EditText mobileInput;
    public NestedScrollView nestedScrollView;
    /**
     * Same object as this, assigned in onCreate after the views are bound; it is the Context for
     * toasts and screen-size lookups, so it must be set before setSize runs.
     */
    public Act_Login activity;

    private LoginPresenter loginPresenter;
    private CountriesListAdapter adapter;
    /**
     * Calling code of the selected spinner entry, set by onItemSelected; submit, validatePhone and
     * Response all read it.
     */
    private String  country;
    private ClsSharedPreference sharedPreference;
    /**
     * Sorted pieces of country split on commas, built in submit and written to preferences in
     * Response.
     */
    private ArrayList<String> country_code;
    @Inject
    public RetrofitApiInterface retrofitApi;

    /**
     * True from ShowWait until RemoveWait; while it is set, submit refuses new requests.
     */
    private boolean isLoading = false;
    /**
     * Selects which button's indicator ShowWait and RemoveWait toggle; "sms" and any unmatched
     * value use the main submit button.
     */
    private String sendType="sms";

    /**
     * Static entry points that let LoginClickListener reach the private click handlers.
     */
    public static void dispatchWhatsappClick(Act_Login act_login, View view){act_login.onWhatsappClick(view);}
    public static void dispatchRulesClick(Act_Login act_login, View view){act_login.onRulesClick(view);}
    public static void dispatchSubmitClick(Act_Login act_login, View view){act_login.onSubmitClick(view);}
    public static void dispatchBaleClick(Act_Login act_login, View view){act_login.onBaleClick(view);}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((Global) getApplication()).getGitHubComponent().inject_login(this);
        // Views are bound before setSize and setupSpinner, because both read them.
        _bindViews();
        activity = this;

        setSize();
        setupSpinner();
        // Preferences are created before applyLoginButtonConfig and the rules check, because both
        // read them.
        sharedPreference = new ClsSharedPreference(activity);
        applyLoginButtonConfig();
        // retrofitApi is filled by the injection above; building the presenter before that call
        // would pass null.
        loginPresenter = new LoginPresenter(this, retrofitApi);

        // show rules
        if ("product".equals(Global.cafebazaar) && sharedPreference.getRuleUrl().length() > 0) {
            // The rules link is shown only when Global.cafebazaar equals "product" and a non-empty
            // rule URL is stored; otherwise it keeps its visibility from the layout.
            rulesText.setVisibility(View.VISIBLE);
        }

    }

    private void onSubmitClick(View view) {
        tv_submit();
    }

    private void onWhatsappClick(View view) {
        tv_submit_whatsapp();
    }

    private void onBaleClick(View view) {
        tv_submit_bale();
    }

    private void onRulesClick(View view) {
        tvRules();
    }

    private void _bindViews() {
        ivTop = (ImageView) findViewById(R.id.iv_top);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        nestedScrollView = (NestedScrollView) findViewById(R.id.nested);
        countrySpinner = (SearchableSpinner) findViewById(R.id.countrySelector);
        codeText = (TextView) findViewById(R.id.tvCode);
        mobileInput = (EditText) findViewById(R.id.edtMobileNum);
        submitText = (TextView) findViewById(R.id.tv_submit);
        submitWhatsappText = (TextView) findViewById(R.id.tv_submit_whatsapp);
        submitWhatsappLayout = findViewById(R.id.cl_submit_whatsapp);
        submitProgress = (AVLoadingIndicatorView) findViewById(R.id.pb_submit);
        submitWhatsappProgress = (AVLoadingIndicatorView) findViewById(R.id.pb_submit_whatsapp);
        submitBaleText = (TextView) findViewById(R.id.tv_submit_bale);
        submitBaleLayout = findViewById(R.id.cl_submit_bale);
        submitBaleProgress = (AVLoadingIndicatorView) findViewById(R.id.pb_submit_bale);
        rulesText = (TextView) findViewById(R.id.tvRules);
        // Each clickable view gets its own listener, and the index picks the handler: 0 submit, 1
        // WhatsApp, 2 Bale, 3 rules.
        findViewById(R.id.tv_submit).setOnClickListener(new garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.LoginClickListener(this, 0));
        findViewById(R.id.tv_submit_whatsapp).setOnClickListener(new garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.LoginClickListener(this, 1));
        findViewById(R.id.tv_submit_bale).setOnClickListener(new garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.LoginClickListener(this, 2));
        findViewById(R.id.tvRules).setOnClickListener(new garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.LoginClickListener(this, 3));
    }

    private void applyLoginButtonConfig() {
        // If any level of the stored config is missing, both optional buttons keep the visibility
        // set in the layout.
        if (sharedPreference.getSortConfigs() == null
                || sharedPreference.getSortConfigs().getSettings() == null
                || sharedPreference.getSortConfigs().getSettings().getGeneral() == null) {
            return;
        }
        submitWhatsappLayout.setVisibility(
                isConfigEnabled(sharedPreference.getSortConfigs().getSettings().getGeneral().getShowLoginWhatsappButton()) ? View.VISIBLE : View.GONE);
        submitBaleLayout.setVisibility(
                isConfigEnabled(sharedPreference.getSortConfigs().getSettings().getGeneral().getShowLoginBaleButton()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Only an exact 1 enables a button, and a null or any other value hides it; the null check
     * comes first so a null Integer is never unboxed.
     */
    private boolean isConfigEnabled(Integer value) {
        return value != null && value == 1;
    }

    public void setSize() {
        ViewGroup.LayoutParams layoutParams1 = ivTop.getLayoutParams();
        // The header gets 40% of the screen height, with the integer division done first, so a
        // height of 2345 gives 4 * 234 = 936.
        layoutParams1.height = 4 * (Global.getSizeScreenHeight(activity) / 10);
        ivTop.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams = ivLogo.getLayoutParams();
        // The logo is a square a third of getSizeScreen; for example, 1080 gives 360 by 360.
        layoutParams.width = Global.getSizeScreen(activity) / 3;
        layoutParams.height = Global.getSizeScreen(activity) / 3;
        ivLogo.setLayoutParams(layoutParams);


        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) nestedScrollView.getLayoutParams();
        // A negative top margin of 30% of the screen height pulls the scroll view upward; for
        // example, a height of 2000 gives -600.
        layoutParams2.setMargins(0, -3 * (Global.getSizeScreenHeight(activity) / 10), 0, 0);
        nestedScrollView.setLayoutParams(layoutParams2);
    }

    private void setupSpinner() {
        // Spinner element
        countrySpinner.setOnItemSelectedListener(this);
        // Spinner drop down elements
        List<Country> countries = getList(getResources().getStringArray(R.array.CountryCodes));
        adapter = new CountriesListAdapter(this, countries);
        countrySpinner.setAdapter(adapter);

        // The listener is attached before setSelection, so this selection can reach onItemSelected
        // and fill country and the code label. A result of -1 means no entry matched, and the
        // spinner keeps its default selection.
        int deviceCountryPosition = adapter.getPositionForDeviceCountry();
        if (deviceCountryPosition != -1) {
            countrySpinner.setSelection(deviceCountryPosition);
        }
    }


    public void tv_submit() {
        // sendType changes only when idle, so a click during a request cannot change which
        // indicator RemoveWait restores; submit then rejects that click.
        if (!isLoading) sendType = "sms";
        submit("sms");
    }

    public void tv_submit_bale() {
        if (!isLoading) sendType = "bale";
        submit("bale");
    }

    public void tv_submit_whatsapp() {
        if (!isLoading) sendType = "whatsapp";
        submit("whatsapp");
    }

    /**
     * The checks run in order: busy state, then phone validation, then connectivity. Only when all
     * three pass is the presenter called, with login flag 0, the device id and the MAC address.
     */
    public void submit(String response_type) {
        if (isLoading) {
            Toast.makeText(activity, "لطفا منتظر بمانید", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!validatePhone()) {
            return;
        }
        if (Global.NetworkConnection(activity)) {

            // The pieces are sorted as strings, so "10" comes before "9"; a value with no comma
            // gives a one-element list.
            country_code = new ArrayList<>(Arrays.asList(country.split(",")));

            Collections.sort(country_code);
            loginPresenter.login(country, mobileInput.getText().toString(), response_type, Global.getDeviceId(activity), Global.getMacAddr(), 0);
        } else {
            Toast.makeText(activity, "اینترنت خود را بررسی نمایید.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // On selecting a spinner item
        country = adapter.getCountryCode(arg2);
        // The label shows the code with a plus sign; for example, "98" becomes "+98".
        String label = "+" + country;
        codeText.setText(label);
    }

    private String getCountryDisplayName(String cop) {
        String countryName = "";
        Locale loc = new Locale("", cop);
        countryName = loc.getDisplayCountry().trim();
        return countryName;
    }

    /**
     * Each CountryCodes entry needs a comma, because the second comma-separated field, trimmed, is
     * used as a region code and named in the device's default locale. An entry without a comma
     * throws ArrayIndexOutOfBoundsException.
     */
    private String getNameCountry(String cop) {
        String countryName = "";
        String[] strCodes = cop.split(",");
        Locale loc = new Locale("", strCodes[1].trim());
        countryName = loc.getDisplayCountry().trim();
        return countryName;
    }

    /**
     * Builds one Country per array entry, keeping the raw entry as its value and the region's
     * display name as its name.
     */
    private List<Country> getList(String[] ss) {
        List<Country> list = new ArrayList<>();
        ArrayList<String> Countries;
        Countries = new ArrayList<String>(Arrays.asList(ss));
        for (int i = 0; i < Countries.size(); i++) {
            Country item = new Country();
            item.setValue(Countries.get(i));
            item.setName(getNameCountry(Countries.get(i)));
            list.add(item);
        }
        return list;
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * This and the callbacks below each show one toast for an outcome reported by LoginPresenter.
     */
    @Override
    public void IncorrectPhone() {
        Toast.makeText(activity, "شماره وارد شده صحیح نمی باشد", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void limitedUser() {
        Toast.makeText(activity, "برای ورود به اپلیکیشن 5 دقیقه دیگر تلاش کنید", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBlockedUser() {
        Toast.makeText(activity, "حساب کاربری شما توسط مدیریت مسدود شده است", Toast.LENGTH_LONG).show();
    }

    @Override
    public void failure_Sending_Sms() {
        Toast.makeText(activity, "خطا در ارسال کد فعال سازی!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void Response(Ser_Status_Change status_change) {
        // country_code is the list built in submit, so its toString form is stored; for example,
        // "[98]*09121234567".
        sharedPreference.submitCodePhone(country_code + "*" + mobileInput.getText().toString());
        sharedPreference.set_expire_time(status_change.getExpireTime());
        sharedPreference.set_active_duration(status_change.getActive_duration());
        // Records when the code was sent, in milliseconds since the epoch.
        sharedPreference.submitTimerCode(System.currentTimeMillis());
        // Only one leading zero is removed; for example, country 98 with input 09121234567 is
        // stored as 98*9121234567.
        sharedPreference.set_phone(country + "*" + mobileInput.getText().toString().replaceFirst("^0", ""));
        Intent intent = new Intent(Act_Login.this, Act_Activation.class);
        intent.putExtra("mobile", mobileInput.getText().toString());
        intent.putExtra("code", "+" + country);
        startActivity(intent);
        // finish removes the login screen from the back stack after Act_Activation is started.
        finish();
        Toast.makeText(activity, "کد تایید ارسال گردید", Toast.LENGTH_SHORT).show();
    }

    public boolean validatePhone() {
        String strPhone = mobileInput.getText().toString();
        if (strPhone.isEmpty()) {
            Toast.makeText(activity, "شماره موبایل را وارد نمایید", Toast.LENGTH_SHORT).show();
            return false;
        } else if (country.equals("98")) {
            // For 98 the raw input must be 10 or 11 characters long, such as a number with or
            // without its leading zero; any other country needs at least 5 characters. Only the
            // length is checked.
            if (strPhone.length() > 11 || strPhone.length() < 10) {
                Toast.makeText(activity, "لطفا شماره تماس وارد شده را بررسی نمایید", Toast.LENGTH_SHORT).show();
                return false;
            }
        } else if (strPhone.length() < 5) {
            Toast.makeText(activity, "لطفا شماره تماس وارد شده را بررسی نمایید", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void ShowWait() {
        // The flag is set first; the presenter calls this before it starts the request.
        isLoading = true;
        switch (sendType) {
            case "whatsapp":
                submitWhatsappProgress.setVisibility(View.VISIBLE);
                submitWhatsappText.setVisibility(View.INVISIBLE);
                break;
            case "bale":
                submitBaleProgress.setVisibility(View.VISIBLE);
                submitBaleText.setVisibility(View.INVISIBLE);
                break;
            default:
                submitProgress.setVisibility(View.VISIBLE);
                submitText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onBlockedDevice() {
        Toast.makeText(activity, "تعداد دستگاه های شما بیش از حد مجاز است", Toast.LENGTH_LONG).show();
    }

    @Override
    public void RemoveWait() {
        // Mirrors ShowWait using the same sendType, so the indicator that was shown is the one
        // hidden.
        isLoading = false;
        switch (sendType) {
            case "whatsapp":
                submitWhatsappProgress.setVisibility(View.GONE);
                submitWhatsappText.setVisibility(View.VISIBLE);
                break;
            case "bale":
                submitBaleProgress.setVisibility(View.GONE);
                submitBaleText.setVisibility(View.VISIBLE);
                break;
            default:
                submitProgress.setVisibility(View.GONE);
                submitText.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void OnFailure(String message) {
        // The message text is ignored, and a fixed string resource is shown instead.
        Toast.makeText(activity, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void OnServerFailure(Ser_Status_Change status) {
        Toast.makeText(activity, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    public void tvRules() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            // Any exception, such as ActivityNotFoundException when no app can open the URI, is
            // printed and ignored, so the screen stays open.
            browserIntent.setData(Uri.parse(sharedPreference.getRuleUrl()));
            startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context arg0) {
        // Wrapping the base context lets ViewPump interceptors act on views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(arg0));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
        }
    }
}
