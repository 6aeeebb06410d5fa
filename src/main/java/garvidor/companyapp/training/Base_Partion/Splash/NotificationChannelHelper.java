/*
 * Static helpers that build NotificationChannel objects, set single properties on them, and clear
 * audio focus on a VideoView. The create methods only build a channel with an id, a name and an
 * importance, and nothing here registers it. The caller applies any setters and then passes the
 * channel to NotificationManager.createNotificationChannel. These calls need API 26 or later,
 * which NotificationChannel and setAudioFocusRequest require. The class is abstract and cannot be
 * instantiated directly.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.widget.VideoView;

public abstract class NotificationChannelHelper {
    public static void setRedLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void clearAudioFocus(VideoView videoView) {
        // AUDIOFOCUS_NONE lets the video play without asking for audio focus, so other apps' audio
        // is not interrupted.
        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
    }

    /**
     * Fixed id, fixed name and high importance. Once a channel with this id is registered, the
     * user's settings for it take precedence when it is created again.
     */
    public static NotificationChannel createLocalizedChannel() {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel("اعلان تمرین" , "Notification", importance);
        return channel;
    }

    public static void setBlueLightColor(NotificationChannel channel) {
        channel.setLightColor(Color.BLUE);
    }

    public static void enableBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    /**
     * Same as the localized builder except for the id, so the two make separate channels.
     */
    public static NotificationChannel createDefaultChannel() {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel("channel" , "Notification", importance);
        return channel;
    }

    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    /**
     * Low importance means notifications on this channel make no sound.
     */
    public static NotificationChannel createAppChannel() {
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel("4", "my_chanelexample.companyapp.sampleshop", importance);
        return channel;
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    /**
     * Caller-supplied id and name with low importance. The next method differs only in using high
     * importance.
     */
    public static NotificationChannel createLowImportanceChannel(String channelId, String channelName) {
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        return channel;
    }

    public static NotificationChannel createNamedChannel(String channelId, String channelName) {
        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        return channel;
    }
}
