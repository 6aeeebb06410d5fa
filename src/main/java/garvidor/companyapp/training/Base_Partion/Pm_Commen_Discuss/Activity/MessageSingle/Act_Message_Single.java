package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.MessageSingle;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

// Plain screen: shows its title; back closes.
public class Act_Message_Single extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
