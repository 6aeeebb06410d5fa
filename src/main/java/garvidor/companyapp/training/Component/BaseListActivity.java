package garvidor.companyapp.training.Component;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * A one-request list screen (activity_list): back, the no-network, loading and retry panels around
 * the list that load() asks for; a refused session ends as SplashLogoutView says.
 */
public abstract class BaseListActivity extends AppCompatActivity implements SplashLogoutView {

    public RelativeLayout noWifiLayout, mainLayout, loadingLayout, retryLayout;
    public RecyclerView recyclerView;
    public TextView noItemText, titleText;

    public RetrofitApiInterface retrofitApi;

    protected Context contInst;
    protected ClsSharedPreference sharedPreference;

    protected abstract void load();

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

    protected void initi_list() {
        if (Global.NetworkConnection(contInst)) {
            load();
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    public void removeWait() {
        loadingLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    protected void showList(RecyclerView.Adapter<?> adapter, boolean empty) {
        recyclerView.setAdapter(adapter);
        noItemText.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /** A failed request: the message and the retry panel. */
    protected void showRetry(int message) {
        Toast.makeText(contInst, message, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);
    }
}
