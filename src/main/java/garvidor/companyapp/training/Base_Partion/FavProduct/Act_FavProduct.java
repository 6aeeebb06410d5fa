package garvidor.companyapp.training.Base_Partion.FavProduct;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_FavProduct extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
