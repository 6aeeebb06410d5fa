package garvidor.companyapp.training.Base_Partion.Training.Activity.AllTrain;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_List_All_Train extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
