package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Send.Act_SendSupportMessage;
import garvidor.companyapp.training.Component.CustomTextView;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * One support question (extras question_uuid, product_uuid), bound through its ButterKnife
 * binding. No request belongs to it; "send" opens Act_SendSupportMessage for the question.
 */
public class Act_Support_Single extends AppCompatActivity {
    public RetrofitApiInterface retrofitApi;
    CustomTextView tvTitle;
    RecyclerView rvList;
    RelativeLayout rlLoading, rlNoWifi, rlRetry;
    CustomTextView tvNoitem;
    ProgressView pvLoadingbt;
    ConstraintLayout clMain;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_single);
        new Act_Support_Single_ViewBinding(this);
        tvTitle.setText(R.string.support_title);
        clicktvAll_tryconnection();
    }

    void clicktvAll_tryconnection() {
        boolean online = Global.NetworkConnection(this);
        rlNoWifi.setVisibility(online ? View.GONE : View.VISIBLE);
        clMain.setVisibility(online ? View.VISIBLE : View.GONE);
    }

    void tv_add_conversation() {
        Intent intent = new Intent(this, Act_SendSupportMessage.class);
        intent.putExtra("question_uuid", getIntent().getStringExtra("question_uuid"));
        intent.putExtra("product_uuid", getIntent().getStringExtra("product_uuid"));
        startActivity(intent);
    }

    void iv_back() {
        finish();
    }
}
