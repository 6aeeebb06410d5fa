package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumSingle;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

// Plain screen: shows its title (the extra "title" when given, else its label); back closes.
public class Act_ForumSingle extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
