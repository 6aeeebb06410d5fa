package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.widget.Toast;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Component.Global;

/**
 * Dialog_Codeoff paying from the wallet: the server takes the price from the wallet when it covers
 * it and answers the new balance.
 */
public class Dialog_Codeoffe_wallet extends Dialog_Codeoff {

    @Override
    protected void inject() {
        ((Global) getApplication()).getGitHubComponent().inject_payment_wallet(this);
    }

    @Override
    protected void pay(String code) {
        request(retrofitApi.submit_payment_wallet(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                "", uuid_value, code, 0, 33));
    }

    @Override
    protected void paid(Ser_Submit_Payment body) {
        sharedPreference.setWallet(body.getWallet());
        sharedPreference.setBuycourse(true);
        Toast.makeText(this, "پرداخت موفق", Toast.LENGTH_SHORT).show();
        finish();
    }
}
