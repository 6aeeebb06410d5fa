package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.ProfileEdit;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

// Plain screen: shows its title (the extra "title" when given, else its label); back closes.
public class Dialog_EditProfile extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
