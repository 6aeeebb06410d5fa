package webinar.single;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class WebinarSingleActivity extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
