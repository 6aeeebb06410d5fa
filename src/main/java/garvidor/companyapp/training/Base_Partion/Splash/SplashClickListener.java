/*
 * One listener type serves two Splash buttons. Action 0 forwards the click to
 * Splash.onRetryClicked, and any other value forwards it to Splash.onTryConnectionClicked, both
 * with the Splash instance and the clicked view.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.view.View;

public final class SplashClickListener implements View.OnClickListener {
    public final int action;
    public final Splash splash;

    public SplashClickListener(Splash splash, int action) {
        this.action = action;
        this.splash = splash;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Splash splash = this.splash;
        switch (action) {
            case 0:
                Splash.onRetryClicked(splash, view);
                break;
            default:
                Splash.onTryConnectionClicked(splash, view);
                break;
        }
    }
}
