package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Dialog;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Dialog_WaySendCode extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
