package garvidor.companyapp.training.Base_Partion.Fav_File.Activity;

import garvidor.companyapp.training.Component.PlainActivity;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_FenteTro_Train extends PlainActivity {
}
