package garvidor.companyapp.training.Service;

import android.content.Context;
import android.content.Intent;

import java.io.File;

import garvidor.companyapp.training.Component.Global;

/**
 * The list players' handle on PlayerService (returned by Global.getPlayerProvider). Paths are
 * server paths; the service plays their downloaded copies. The speed cycles 1, 1.5, 2.
 */
public class PlayerProvider {
    private final Context context;
    private String path;
    private String messageId;
    private float speed = 1f;

    public PlayerProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Plays the downloaded copy of path; the path already playing toggles pause and resume. */
    public void startPlaying(String path) {
        if (PlayerService.running && path != null && path.equals(this.path)) {
            send(PlayerService.ACTION_TOGGLE);
            return;
        }
        this.path = path;
        File file = Global.getProviderFindFile(context).getFileByType(Global.namefileEncrtput(path), -1);
        context.startService(new Intent(context, PlayerService.class).setAction(PlayerService.ACTION_PLAY)
                .putExtra("file", file == null ? null : file.getPath()).putExtra("speed", speed));
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void seekToPlayer(float percent, String path) {
        if (PlayerService.running && path != null && path.equals(this.path))
            context.startService(new Intent(context, PlayerService.class).setAction(PlayerService.ACTION_SEEK).putExtra("percent", percent));
    }

    public void setSpeed() {
        speed = speed == 1f ? 1.5f : speed == 1.5f ? 2f : 1f;
        if (PlayerService.running)
            context.startService(new Intent(context, PlayerService.class).setAction(PlayerService.ACTION_SPEED).putExtra("speed", speed));
    }

    public float getSpeed() {
        return speed;
    }

    /** Stops playback when path is the file playing (before that file is deleted). */
    public void checkStop(String path) {
        if (path != null && path.equals(this.path)) stop();
    }

    /** Stops any playback and the service (for Global.playerProviderRemove). */
    public void stop() {
        if (PlayerService.running) send(PlayerService.ACTION_STOP);
        path = null;
    }

    private void send(String action) {
        context.startService(new Intent(context, PlayerService.class).setAction(action));
    }
}
