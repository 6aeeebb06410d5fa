/*
 * The default methods take the Activity as a parameter, so any implementer can reuse them. Logout
 * goes through SplashLogoutView.toSplash and then finishes the calling activity. Both failure
 * paths show a toast and reveal the rlRetry panel.
 */
package garvidor.companyapp.training.Srtuctures;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import garvidor.companyapp.training.R;

/**
 * Shared answers to a failed request: a 401 ends the session, other failures show the retry panel.
 */
public interface DefaultStaticMethodsView {

    default void SetLogOut(Activity activity) {
        SplashLogoutView.toSplash(activity);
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
        // Screens without an rlRetry view get only the toast.
        if (retry != null) retry.setVisibility(View.VISIBLE);
    }
}
