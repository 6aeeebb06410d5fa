package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Register;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_Register extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
