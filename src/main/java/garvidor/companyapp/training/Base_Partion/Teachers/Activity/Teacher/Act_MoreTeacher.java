package garvidor.companyapp.training.Base_Partion.Teachers.Activity.Teacher;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

// Plain screen: shows its title (the extra "title" when given, else its label); back closes.
public class Act_MoreTeacher extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
