/*
 * Builds an ExoPlayer in onCreate, points it at the URL from the file_name extra and starts
 * playback as soon as it is prepared. A WaterMarkMovable is created in code and added over the
 * player, filling the fl_watermark frame. onPause only pauses, and there is no onResume, so
 * returning to the screen leaves playback paused. onDestroy stops the watermark and then releases
 * the player.
 */
package garvidor.companyapp.training.Base_Partion;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.Component.WaterMarkMovable;
import garvidor.companyapp.training.R;

/**
 * Full-screen player for the video URL in extra file_name, with the user's moving watermark over it.
 * Back closes it.
 */
public class Act_VideoPlayer extends AppCompatActivity {

    public PlayerView playerView;
    public WaterMarkMovable waterMark;
    private SimpleExoPlayer player;

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the context so ViewPump's interceptors apply to every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        _bindViews();

        // Built after _bindViews, so playerView already exists when the player is attached to it.
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("file_name")));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private void _bindViews() {
        playerView = findViewById(R.id.player_view);
        waterMark = new WaterMarkMovable(this);
        ((FrameLayout) findViewById(R.id.fl_watermark)).addView(waterMark,
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    @Override
    public final void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        // The watermark is destroyed first, then the player is released, both before
        // super.onDestroy.
        waterMark.destroy();
        player.release();
        super.onDestroy();
    }
}
