package garvidor.companyapp.training.Base_Partion.Search.SearchList;

import garvidor.companyapp.training.Component.PlainActivity;

// Plain screen: shows its title (the extra "title" when given, else its label); back closes.
public class Act_Search extends PlainActivity {
}
