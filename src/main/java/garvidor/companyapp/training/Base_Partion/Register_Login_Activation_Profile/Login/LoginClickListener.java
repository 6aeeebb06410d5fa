/*
 * Routes clicks on the login screen. Each instance keeps the index given when it was attached, and
 * onClick forwards the click to the matching static dispatch method on Act_Login.
 */
package garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login;

import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int index;
    public final Act_Login activity;

    public LoginClickListener(Act_Login act_login, int i) {
        this.index = i;
        this.activity = act_login;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            Act_Login.dispatchSubmitClick(this.activity, view);
        } else if (i == 1) {
            Act_Login.dispatchWhatsappClick(this.activity, view);
        } else if (i == 2) {
            Act_Login.dispatchBaleClick(this.activity, view);
        } else {
            Act_Login.dispatchRulesClick(this.activity, view);
        }
    }
}
