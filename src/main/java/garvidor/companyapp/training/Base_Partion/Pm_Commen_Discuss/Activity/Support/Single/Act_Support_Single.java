/*
 * Shows a single support question's thread as a full list that is fetched from page 1 on every
 * load, with no paging. onCreate builds the presenter and adapter and calls
 * clicktvAll_tryconnection. onRestart calls it again, so a message sent from
 * Act_SendSupportMessage shows up when the user returns. Response replaces the list contents each
 * time. Failures show a toast and the retry layout, and SetLogOut ends the session and goes to the
 * splash screen.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.MessagePreseter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Message.MessageView;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Send.Act_SendSupportMessage;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Support;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;

/**
 * One support question (extras question_uuid, product_uuid), bound through its ButterKnife
 * binding: the question and the messages on it, through get_question with the question uuid,
 * loaded again when the screen comes back. "send" opens Act_SendSupportMessage for the question.
 */
public class Act_Support_Single extends AppCompatActivity implements MessageView, SplashLogoutView {
    public RetrofitApiInterface retrofitApi;
    CustomTextView tvTitle;
    RecyclerView rvList;
    RelativeLayout rlLoading, rlNoWifi, rlRetry;
    CustomTextView tvNoitem;
    ProgressView pvLoadingbt;
    ConstraintLayout clMain;
    private ClsSharedPreference sharedPreference;
    private MessagePreseter presenter;
    private Adapter_Support adapter;
    private final List<Obj_Message> listinfo = new ArrayList<>();

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_single);
        // Fills the view fields; every later line of onCreate that touches a view depends on it.
        new Act_Support_Single_ViewBinding(this);
        tvTitle.setText(R.string.support_title);
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_support_single(this);
        presenter = new MessagePreseter(retrofitApi, this, this);
        adapter = new Adapter_Support(this, getIntent().getStringExtra("product_uuid"));
        adapter.setData(listinfo);
        rvList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvList.setAdapter(adapter);
        // Loads once on create; onRestart repeats the load when the user returns to this screen.
        clicktvAll_tryconnection();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        clicktvAll_tryconnection();
    }

    void clicktvAll_tryconnection() {
        boolean online = Global.NetworkConnection(this);
        // The no-network layout follows the connection state on every call, so a later call that
        // finds a connection hides it again.
        rlNoWifi.setVisibility(online ? View.GONE : View.VISIBLE);
        if (online)
            presenter.GetList(sharedPreference.get_uuid(), sharedPreference.get_api_token(), getIntent().getStringExtra("product_uuid"),
                    "", getIntent().getStringExtra("question_uuid"), 0, 0, "", "private", 1, 0);
    }

    void tv_add_conversation() {
        Intent intent = new Intent(this, Act_SendSupportMessage.class);
        // Both uuids are passed on, so the message screen has the question and its product.
        intent.putExtra("question_uuid", getIntent().getStringExtra("question_uuid"));
        intent.putExtra("product_uuid", getIntent().getStringExtra("product_uuid"));
        startActivity(intent);
    }

    void iv_back() {
        finish();
    }

    @Override
    public void showWait() {
        rlRetry.setVisibility(View.GONE);
        // Only the loading and retry layouts change here; clMain keeps its visibility.
        rlLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        rlLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Message response) {
        // Clearing first makes each load a full replacement, so a reload after onRestart shows no
        // duplicates.
        listinfo.clear();
        listinfo.addAll(response.getData());
        adapter.notifyDataSetChanged();
        tvNoitem.setText(R.string.no_support);
        // A question thread with no messages shows the no_support text.
        tvNoitem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        // The retry layout stays visible until the next showWait hides it.
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
        rlRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        if (!sharedPreference.isLoggedIn()) return; // a 401 on the logout itself: already out
        // The splash screen is started and this screen finished right after the logout call.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getDeviceId(this), Global.getMacAddr(), 0);
        SplashLogoutView.toSplash(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
