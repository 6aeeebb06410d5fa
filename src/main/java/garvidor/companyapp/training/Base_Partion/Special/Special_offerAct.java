package garvidor.companyapp.training.Base_Partion.Special;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Data.DbAdapter;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Grid of the special offers (drawer «پیشنهاد ویژه»); a tap routes like a slider tap.
 */
public class Special_offerAct extends AppCompatActivity implements SpecialView, UnauthorizedView {

    public RelativeLayout noWifiLayout, mainLayout, loadingLayout, retryLayout;
    public RecyclerView recyclerView;
    public TextView noItemText, titleText;

    public RetrofitApiInterface retrofitApi;

    private Context contInst;
    private SpecialPresenter presenter;
    private ClsSharedPreference sharedPreference;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        contInst = this;
        _bindViews();
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_Special_Offer(this);
        presenter = new SpecialPresenter(retrofitApi, this, this);
        titleText.setText(R.string.special_offer);
        recyclerView.setLayoutManager(new GridLayoutManager(contInst, 2));
        initi_list();
    }

    private void _bindViews() {
        noWifiLayout = findViewById(R.id.rlNoWifi);
        mainLayout = findViewById(R.id.rlMain);
        recyclerView = findViewById(R.id.rvList);
        loadingLayout = findViewById(R.id.rlLoading);
        noItemText = findViewById(R.id.tvNoitem);
        retryLayout = findViewById(R.id.rlRetry);
        titleText = findViewById(R.id.tv_title);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> initi_list());
        findViewById(R.id.tvRetry).setOnClickListener(v -> initi_list());
    }

    private void initi_list() {
        if (Global.NetworkConnection(contInst)) {
            presenter.getSpecialOffer();
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWait_special_offer() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_special_offer() {
        loadingLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void Responce_special_offer(Ser_Sliders ser_sliders) {
        Adapter_Special adapter = new Adapter_Special(contInst);
        adapter.setData(ser_sliders.getData());
        recyclerView.setAdapter(adapter);
        noItemText.setVisibility(ser_sliders.getData().isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServerFailure_special_offer(Ser_Sliders ser_sliders) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure_special_offer(String message) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }

    private void clearLocalData() {
        DbAdapter dbAdapter = new DbAdapter(contInst);
        dbAdapter.open();
        for (String table : new String[]{"files", "fav_file", "story", "channel", "view_file"})
            dbAdapter.DELETE_ALL_DATA_TABLE(table);
        dbAdapter.close();
    }

    @Override
    public void blockUser() {
        clearLocalData();
        Dialog_Custom[] dialog = new Dialog_Custom[1];
        dialog[0] = new Dialog_Custom(contInst, v -> {
            dialog[0].dismiss();
            SetLogOut();
        }, 2);
        dialog[0].setMessag("حساب کاربری شما مسدود شده است");
        dialog[0].setOkText("خب");
        dialog[0].setTitle("محدودیت دسترسی");
        dialog[0].setCancelable(false);
        dialog[0].show();
    }

    @Override
    public void blockDevice() {
        clearLocalData();
        SetLogOut();
        Toast.makeText(contInst, "دستگاه شما حذف شده است", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(contInst), Global.getMacAddr(), 0);
        toSplash();
        finish();
    }

    private void toSplash() {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_status_change) {
        toSplash();
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change ser_status_change) {
        Responce_logout(ser_status_change);
    }

    @Override
    public void onFailure_logout(String message) {
        Responce_logout(null);
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
