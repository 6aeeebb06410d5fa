package garvidor.companyapp.training.Base_Partion.Free_File;

import garvidor.companyapp.training.Component.PlainActivity;
import garvidor.companyapp.training.Network.RetrofitApiInterface;

// Plain screen: shows its title (the extra "title" when given, else its label); back closes.
public class Act_FreeFileList extends PlainActivity {
    public RetrofitApiInterface retrofitApi;
}
