package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_List_All_Caters extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
