package garvidor.companyapp.training.Base_Partion.Reagent.lists;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_Request_Deposit extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
