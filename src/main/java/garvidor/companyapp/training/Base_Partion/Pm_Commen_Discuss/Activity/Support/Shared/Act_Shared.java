/*
 * Builds the intent for either payment dialog from this screen's extras and checks a stored
 * purchase flag every time the screen resumes. Coming back from a payment that set the flag
 * therefore closes this screen.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Support.Shared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.EventModel;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Buys or renews the support subscription of a product (extras type_param "support",
 * product_uuid) through the payment dialogs. When a payment has set the bought flag, the ticket
 * thread is told to reload (update_support_screen) and this screen closes.
 */
public class Act_Shared extends AppCompatActivity {
    public RetrofitApiInterface retrofitApi;
    RecyclerView rvList;
    View pb_list, tvRetry;
    TextView tvShareSub, tvRevivalShare, tv_title;
    ImageView ivShareSub;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared);
        // Fills the view fields, so it has to run before tv_title and pb_list are used on the next
        // lines.
        new Act_Shared_ViewBinding(this);
        tv_title.setText(getTitle());
        pb_list.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume because the payment dialogs are separate activities; the flag is
        // read when this screen becomes visible again after one of them.
        if (new ClsSharedPreference(this).getBuycourse()) {
            EventBus.getDefault().post(new EventModel(EventModel.TYPE_MODEL.update_support_screen, null));
            finish();
        }
    }

    private Intent payIntent(Class<?> dialog) {
        Intent intent = new Intent(this, dialog);
        // The product uuid is renamed to uuid_value for the dialogs, and type_param is passed on
        // as it was received.
        intent.putExtra("uuid_value", getIntent().getStringExtra("product_uuid"));
        intent.putExtra("type_param", getIntent().getStringExtra("type_param"));
        // An empty rule link together with show_rule set to false gives the dialog no rules to
        // display.
        intent.putExtra("rule_link", "");
        intent.putExtra("show_rule", false);
        return intent;
    }

    void tvRetry() {
        // Only hides the retry view; it starts no reload.
        tvRetry.setVisibility(View.GONE);
    }

    void Back() {
        finish();
    }

    void tv_pay_online() {
        startActivity(payIntent(Dialog_Codeoff.class));
    }

    void tv_pay_wallet() {
        // The wallet dialog is started through Global.goToWalletPayDialog rather than directly.
        Global.goToWalletPayDialog(this, payIntent(Dialog_Codeoffe_wallet.class));
    }
}
