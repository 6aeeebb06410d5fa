package webinar.UsersResults;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_UsersResults extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
