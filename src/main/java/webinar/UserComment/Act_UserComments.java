package webinar.UserComment;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_UserComments extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
