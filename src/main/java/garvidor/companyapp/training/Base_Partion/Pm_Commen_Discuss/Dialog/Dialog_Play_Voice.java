/*
 * Streams one audio URL into a MediaPlayer that is prepared asynchronously; play taps and seek
 * drags are ignored until the prepared listener sets prepared. Once prepared, playback starts on
 * its own. While it plays, a ticker on the main thread moves the seek bar and the time text every
 * 500 ms.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * Plays the voice whose full URL the caller put in ClsSharedPreference.getLinkVoiceComment():
 * play/pause, a seek bar and the elapsed time; closing stops playback.
 */
public class Dialog_Play_Voice extends AppCompatActivity {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    /**
     * Set once by the prepared listener. togglePlay, the seek listener and the ticker check it,
     * since a MediaPlayer must not be started or seeked before preparation ends.
     */
    private boolean prepared;
    public ImageView playIcon;
    public SeekBar seekBar;
    public TextView timeText;
    public View loading;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (player == null || !prepared) return;
            seekBar.setProgress(player.getCurrentPosition());
            timeText.setText(Global.getTimeFileForamated(player.getCurrentPosition()));
            // The ticker re-posts itself only while playing, so pause and completion end it, and
            // togglePlay posts it again on start.
            if (player.isPlaying()) handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_voice);
        playIcon = findViewById(R.id.ivPlay);
        seekBar = findViewById(R.id.seekbar);
        timeText = findViewById(R.id.tvTime);
        loading = findViewById(R.id.vLoadingPlayer);
        findViewById(R.id.tvClose).setOnClickListener(v -> finish());
        playIcon.setOnClickListener(v -> togglePlay());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser filters out the ticker's own setProgress calls, which would otherwise
                // seek the player to where it already is.
                if (fromUser && prepared) player.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        player = new MediaPlayer();
        try {
            player.setDataSource(new ClsSharedPreference(this).getLinkVoiceComment());
            player.setOnPreparedListener(mp -> {
                prepared = true;
                loading.setVisibility(View.GONE);
                // Duration and positions are both in milliseconds, so seek bar progress equals
                // playback position; for example, a 90000 ms clip gives a max of 90000.
                seekBar.setMax(mp.getDuration());
                togglePlay();
            });
            player.setOnCompletionListener(mp -> {
                playIcon.setImageResource(R.drawable.ic_play_circle);
                // The ticker stops because isPlaying is now false, and the next togglePlay starts
                // again from the beginning, since a completed player restarts at 0.
                seekBar.setProgress(0);
            });
            player.prepareAsync();
        } catch (Exception e) {
            Toast.makeText(this, "خطا در پخش فایل صوتی", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void togglePlay() {
        if (!prepared) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
            handler.post(ticker);
        }
        playIcon.setImageResource(player.isPlaying() ? R.drawable.ic_pause_circle : R.drawable.ic_play_circle);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(ticker);
        player.release();
        super.onDestroy();
    }
}
