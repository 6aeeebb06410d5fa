package garvidor.companyapp.training.Base_Partion.SingleProduct.Dialog;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Dialog_vote_product extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
