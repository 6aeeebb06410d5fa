package garvidor.companyapp.training.Srtuctures;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/**
 * Shared answers to a failed request: a 401 ends the session, other failures show the retry panel.
 */
public interface DefaultStaticMethodsView {

    default void SetLogOut(Activity activity) {
        new ClsSharedPreference(activity).logoutUser();
        Intent i = new Intent(activity, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(i);
        Toast.makeText(activity, "خارج شدید", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    default void onServerFailure(Activity activity) {
        Toast.makeText(activity, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        showRetry(activity);
    }

    default void onFailure(Activity activity) {
        Toast.makeText(activity, R.string.errorserver, Toast.LENGTH_SHORT).show();
        showRetry(activity);
    }

    static void showRetry(Activity activity) {
        View retry = activity.findViewById(R.id.rlRetry);
        if (retry != null) retry.setVisibility(View.VISIBLE);
    }
}
