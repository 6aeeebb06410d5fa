package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

// Plain screen (gapmap BARE): shows its title (the extra "title" when given, else its label); back closes.
public class Act_Profile_with_fragment extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
