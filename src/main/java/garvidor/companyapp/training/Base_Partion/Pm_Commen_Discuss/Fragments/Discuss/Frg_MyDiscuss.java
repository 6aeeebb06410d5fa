package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import garvidor.companyapp.training.Component.Global;

/**
 * The user's own discussions: the list of Frg_AllDiscuss with publicpriv 1.
 */
public class Frg_MyDiscuss extends Frg_AllDiscuss {

    @Override
    protected void inject() {
        ((Global) requireContext().getApplicationContext()).getGitHubComponent().inject_Myquestion(this);
    }

    @Override
    protected int publicpriv() {
        return 1;
    }
}
