/*
 * Binds its views, shows the activity title and hides the list progress, then waits for a pay
 * button. Both pay paths build the same intent from this activity's own launch extras. The online
 * path passes that intent straight to startActivity, and the wallet path hands it to Global's
 * wallet helper.
 */
package garvidor.companyapp.training.Base_Partion.Shared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.RichText;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Subscription purchase of a training (price "-4"): pays online or from the wallet through the
 * payment dialogs, which set the bought flag that Frg_Training reloads on.
 */
public class Act_Shared_Train extends AppCompatActivity {

    RecyclerView rvList;
    View pb_list, tvRetry, llPayWallet, llPayOnline, cvTopText, cvBottomText;
    TextView tvShareSub, tvRevivalShare, tv_title;
    ImageView ivShareSub;
    RichText rtTopShareText, rtBottomShareText;

    public RetrofitApiInterface retrofitApi;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_train);
        // Binding must come after setContentView, because the views are looked up in that layout.
        new Act_Shared_Train_ViewBinding(this);
        // getTitle gives the activity's manifest label unless a title has been set on it.
        tv_title.setText(getTitle());
        pb_list.setVisibility(View.GONE);
    }

    /**
     * Renames the launch extra product_uuid to uuid_value and passes price and type_param through
     * unchanged; a missing extra is carried on as null. Both payment paths get an empty rule_link
     * and show_rule false.
     */
    private Intent payIntent(Class<?> dialog) {
        Intent intent = new Intent(this, dialog);
        intent.putExtra("uuid_value", getIntent().getStringExtra("product_uuid"));
        intent.putExtra("price", getIntent().getStringExtra("price"));
        intent.putExtra("type_param", getIntent().getStringExtra("type_param"));
        intent.putExtra("rule_link", "");
        intent.putExtra("show_rule", false);
        return intent;
    }

    void tvRetry() {
        // Only hides the retry view; no request is sent from here.
        tvRetry.setVisibility(View.GONE);
    }

    void Back() {
        finish();
    }

    void tv_pay_online() {
        startActivity(payIntent(Dialog_Codeoff.class));
    }

    void tv_pay_wallet() {
        // The wallet path gives the fully built intent to Global's helper instead of starting the
        // dialog directly.
        Global.goToWalletPayDialog(this, payIntent(Dialog_Codeoffe_wallet.class));
    }
}
