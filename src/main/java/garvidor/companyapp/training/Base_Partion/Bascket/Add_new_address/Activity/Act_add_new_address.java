package garvidor.companyapp.training.Base_Partion.Bascket.Add_new_address.Activity;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_add_new_address extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
