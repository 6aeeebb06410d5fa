package garvidor.companyapp.training.Srtuctures;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;

/**
 * UnauthorizedView of an activity that ends the session whatever its logout request answers: each
 * answer logs out here, opens Splash as a new task and says so.
 */
public interface SplashLogoutView extends UnauthorizedView {

    /** Clears the session here and starts the app again at Splash. */
    static void toSplash(Activity activity) {
        new ClsSharedPreference(activity).logoutUser();
        Intent intent = new Intent(activity, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    default void Responce_logout(Ser_Status_Change response) {
        toSplash((Activity) this);
        Toast.makeText((Activity) this, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    default void onServerFailure_logout(Ser_Status_Change response) {
        Responce_logout(response);
    }

    @Override
    default void onFailure_logout(String t) {
        Responce_logout(null);
    }

    @Override
    default void showWait_logout() {
    }

    @Override
    default void removeWait_logout() {
    }
}
