package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Profile.Activity;

import garvidor.companyapp.training.Component.PlainActivity;

// Plain screen: shows its title (the extra "title" when given, else its label); back closes.
public class Act_Profile_with_fragment_no_discuss extends PlainActivity {
}
