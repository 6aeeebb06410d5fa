package garvidor.companyapp.training.Base_Partion.Forum.Activity.ForumList;

import garvidor.companyapp.training.Component.PlainActivity;

// Plain screen: shows its title (the extra "title" when given, else its label); back closes.
public class Act_Forum extends PlainActivity {
}
