/*
 * Starts ServiceRunAlarmManager whenever this receiver gets a broadcast, using a foreground start
 * on API 26 and above and a plain service start on older devices.
 */
package garvidor.companyapp.training.Offline_Reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class BootCompletedReceiver extends BroadcastReceiver {

    /**
     * The incoming intent's action is not checked, so any broadcast delivered here starts the
     * service.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent pushIntent = new Intent(context, ServiceRunAlarmManager.class);
        // From API 26 plain background service starts are restricted, so newer devices go through
        // ContextCompat.startForegroundService.
        if (Build.VERSION.SDK_INT >= 26) {
            ContextCompat.startForegroundService(context, pushIntent);
        } else {
            // A fresh intent to the same service class is built here, equivalent to pushIntent.
            context.startService(new Intent(context, ServiceRunAlarmManager.class));
        }
    }
}
