package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import garvidor.companyapp.training.Component.PlainActivity;

/**
 * Plain screen: shows its manifest label as title; back closes it.
 */
public class Act_SelectType extends PlainActivity {
}
