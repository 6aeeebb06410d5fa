package garvidor.companyapp.training.Offline_Reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import garvidor.companyapp.training.Base_Partion.Splash.NotificationChannelHelper;
import garvidor.companyapp.training.R;

/**
 * Started at boot by BootCompletedReceiver as a foreground service. No reminder is stored on the
 * device, so it has nothing to schedule: it posts its foreground notice, as a foreground start
 * requires, and stops.
 */
public class ServiceRunAlarmManager extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String channelId = "4";
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = NotificationChannelHelper.createAppChannel();
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        startForeground(1, new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .build());
        stopSelf();
        return START_NOT_STICKY;
    }
}
