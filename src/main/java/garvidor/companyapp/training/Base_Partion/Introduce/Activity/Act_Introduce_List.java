package garvidor.companyapp.training.Base_Partion.Introduce.Activity;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_Introduce_List extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
