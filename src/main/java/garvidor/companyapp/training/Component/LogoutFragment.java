/*
 * The logout result callbacks, success included, all funnel into onFailure_logout. It returns
 * early if the fragment is detached, then toasts and calls goToSplash. The wait hooks do nothing.
 */
package garvidor.companyapp.training.Component;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Srtuctures.SplashLogoutView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * A fragment whose refused session ends at Splash, closing its activity (goToSplash); every answer
 * to the logout request does the same and says so.
 */
public abstract class LogoutFragment extends Fragment implements UnauthorizedView {
    /**
     * Nothing in this class reads or assigns it; subclasses set and use it.
     */
    protected ClsSharedPreference sharedPreference;

    protected void goToSplash() {
        // A detached fragment has no activity to start Splash from or to finish, so it returns
        // quietly.
        if (getActivity() == null) return;
        SplashLogoutView.toSplash(getActivity());
        getActivity().finish();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        // The response is ignored. Passing null is fine because onFailure_logout never reads its
        // argument.
        onFailure_logout(null);
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        onFailure_logout(null);
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        if (getActivity() == null) return;
        Toast.makeText(getActivity(), "خارج شدید", Toast.LENGTH_SHORT).show();
        goToSplash();
    }
}
