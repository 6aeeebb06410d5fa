package garvidor.companyapp.training.Base_Partion.Channel.Activity.ChannelComment;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

// Plain screen: shows its title (the extra "title" when given, else its label); back closes.
public class Act_ChannelComment extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
