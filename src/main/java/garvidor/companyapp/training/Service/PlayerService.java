/*
 * Every command arrives as a started-service intent. The service keeps one MediaPlayer and a
 * prepared flag, and it reports its state over EventBus. ACTION_PLAY releases the old player and
 * prepares the new file asynchronously. Toggle, seek and the ticker act only once the file is
 * prepared. Completion, an unopenable source, ACTION_STOP, or an unhandled command while no player
 * exists all call stopSelf. onDestroy then posts the closing event.
 */
package garvidor.companyapp.training.Service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import garvidor.companyapp.training.Base_Partion.Channel.Model.PlayerEvent;

/**
 * Plays one local voice file at a time for the list players (driven by PlayerProvider) and posts
 * PlayerEvents: player_prepare, player_info every 300 ms while playing, player_status_icon and
 * player_stoped. ACTION_STOP ends playback and the service.
 */
public class PlayerService extends Service {
    /**
     * Public, so code outside this package can stop the player. The other actions are
     * package-private, so only classes of this package can send them.
     */
    public static final String ACTION_STOP = "garvidor.company.training.component.action.stopservicep";
    static final String ACTION_PLAY = "garvidor.company.training.component.action.playp";
    static final String ACTION_TOGGLE = "garvidor.company.training.component.action.togglep";
    static final String ACTION_SEEK = "garvidor.company.training.component.action.seekp";
    static final String ACTION_SPEED = "garvidor.company.training.component.action.speedp";

    /** True from onCreate to onDestroy. */
    static boolean running;
    /**
     * Bound to the main looper, so the ticker runs on the same thread as onStartCommand.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    /**
     * False from play() until onPrepared. Toggle, seek, speed and the ticker ignore the player
     * while it is false, because start, seekTo and getDuration are not valid before preparation.
     */
    private boolean prepared;
    /**
     * Holds the last speed received, which may arrive while the player is paused or preparing.
     * start() applies it each time.
     */
    private float speed = 1f;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // Posts the position and duration, then schedules itself again only while playing. A
            // pause or a completion therefore ends the loop after one final report.
            if (player != null && prepared) {
                post("player_info", false, player.getCurrentPosition(), player.getDuration(), null);
                if (player.isPlaying()) handler.postDelayed(this, 300);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent gives a null action, which can match only the last branch. That branch
        // stops the service when no player exists.
        String action = intent == null ? null : intent.getAction();
        if (ACTION_PLAY.equals(action)) {
            speed = intent.getFloatExtra("speed", 1f);
            play(intent.getStringExtra("file"));
        } else if (ACTION_TOGGLE.equals(action) && player != null && prepared) {
            if (player.isPlaying()) player.pause();
            else start();
            postIcon();
        } else if (ACTION_SEEK.equals(action) && player != null && prepared) {
            // percent is a 0–100 share of the duration. For example, 25 on a 200000 ms file seeks
            // to 50000 ms.
            player.seekTo((int) (player.getDuration() * intent.getFloatExtra("percent", 0f) / 100f));
            // Reports the new position at once, even while paused.
            handler.post(ticker);
        } else if (ACTION_SPEED.equals(action)) {
            speed = intent.getFloatExtra("speed", 1f);
            // The speed is applied now only while playing. Otherwise start() applies it on the
            // next resume.
            if (player != null && prepared && player.isPlaying()) applySpeed();
        } else if (ACTION_STOP.equals(action) || player == null) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    private void play(String file) {
        // Releasing first drops the previous player and its ticker and clears prepared, so only
        // one file plays.
        release();
        // A loading event with zero times lets the UI show progress before preparation ends.
        post("player_prepare", true, 0, 0, null);
        player = new MediaPlayer();
        try {
            // A path that cannot be opened throws here, and the catch stops the service.
            player.setDataSource(file);
            player.setOnPreparedListener(mp -> {
                prepared = true;
                post("player_prepare", false, 0, mp.getDuration(), null);
                start();
                postIcon();
            });
            // Stopping on completion makes onDestroy post player_stoped and clear running.
            player.setOnCompletionListener(mp -> stopSelf());
            player.prepareAsync();
        } catch (Exception e) {
            stopSelf();
        }
    }

    private void start() {
        player.start();
        applySpeed();
        // Removing the ticker before posting it keeps a single ticker chain when playback resumes
        // after a pause.
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }

    private void applySpeed() {
        // PlaybackParams needs API 23, so below that the speed has no effect.
        if (Build.VERSION.SDK_INT >= 23) player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    private void postIcon() {
        // The icon names the button's next action: pause while playing, play while paused.
        post("player_status_icon", false, 0, 0, player.isPlaying() ? "icon_pause" : "icon_play");
    }

    private void post(String type, boolean loading, long current, long total, String icon) {
        EventBus.getDefault().post(new PlayerEvent(type, loading, current, total, icon));
    }

    private void release() {
        handler.removeCallbacks(ticker);
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so PlayerProvider stops routing commands to a service that is shutting
        // down.
        running = false;
        release();
        post("player_stoped", false, 0, 0, null);
        super.onDestroy();
    }
}
