package garvidor.companyapp.training.Base_Partion.CourseNew.Activity;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_Course_Single_New extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
