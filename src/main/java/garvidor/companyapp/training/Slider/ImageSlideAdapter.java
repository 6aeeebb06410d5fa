/*
 * Feeds a ViewPager with one page per Obj_Slider, where a video item shows its cover image plus a
 * click overlay and an image item shows its file. instantiateItem inflates a page, binds its views
 * into shared fields, loads the picture with Glide from the stored file base URL and attaches a
 * click handler. Clicking a video page swaps the cover for an ExoPlayer that plays in place, and
 * that player's fullscreen button hands the URL to Act_VideoPlayer. Every player created this way
 * is tracked in players, so destroyItem, pauseAllPlayers and releaseAllPlayers can stop or free
 * it.
 */
package garvidor.companyapp.training.Slider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

public class ImageSlideAdapter extends PagerAdapter {

    public final Context context;
    private ClsSharedPreference sharedPreference;
    private List<Obj_Slider> list_info;
    /**
     * Holds each player that playVideoInline builds, so the host can pause or free them all at
     * once; destroyItem removes the ones it releases.
     */
    private List<SimpleExoPlayer> players = new ArrayList<>();
    private String type;

    // Views
    public ImageView coverImage;
    /**
     * These fields point at the views of whichever page _bindViews ran on last, not at a fixed
     * page, so every method re-binds them before use.
     */
    public RelativeLayout videoContainer;
    public RelativeLayout clickOverlay;
    public RelativeLayout shadowLayer;

    public ImageSlideAdapter(Context context, List<Obj_Slider> list_info) {
        this.context = context;
        this.list_info = list_info;
        sharedPreference = new ClsSharedPreference(context);
    }

    /**
     * Looks the four views up under the given root and overwrites the shared fields; a view
     * missing under that root leaves its field null.
     */
    private void _bindViews(View itemView) {
        coverImage = itemView.findViewById(R.id.image_display_sa);
        videoContainer = itemView.findViewById(R.id.rlVideoView);
        clickOverlay = itemView.findViewById(R.id.rlClick);
        shadowLayer = itemView.findViewById(R.id.rlshadow);
    }

    /**
     * Pauses the inline player before the full-screen activity starts, so the two do not play
     * sound together; the URL is passed with type "online".
     */
    private void startVideoActivity(SimpleExoPlayer exoPlayer, String videoUrl, View anchorView) {
        exoPlayer.setPlayWhenReady(false);
        Intent intent = new Intent(context, Act_VideoPlayer.class);
        intent.putExtra("file_name", videoUrl);
        intent.putExtra("type", "online");
        context.startActivity(intent);
    }

    /**
     * Returns the inflated page itself as the pager key, which is what isViewFromObject compares
     * against.
     */
    @NonNull
    @Override
    public View instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.view_slider, container, false);

        _bindViews(itemView);

        // The player view starts hidden on video pages and stays hidden on image pages;
        // playVideoInline reveals it only after a click.
        PlayerView videoView = itemView.findViewById(R.id.exo_player_view);

        type = list_info.get(position).getFile().getType() + "";
        if (type.equals("training")) {
            shadowLayer.setVisibility(View.VISIBLE);
        } else {
            shadowLayer.setVisibility(View.GONE);
        }

        // File type 1 is handled as video and 0 as image; any other value matches neither branch,
        // so that page gets no picture and no click handler.
        if (list_info.get(position).getFile().getType() == 1) { // Video
            videoContainer.setVisibility(View.VISIBLE);
            clickOverlay.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            // The cover URL is the stored base URL with the item's cover path appended; the video
            // file itself is not loaded until the overlay is clicked.
            Glide.with(context)
                    .load(sharedPreference.get_file_url() + list_info.get(position).getCover())
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(coverImage);

            // The lambda captures this page's player view and position, so a click later plays the
            // right item even after other pages have been bound.
            clickOverlay.setOnClickListener(v -> playVideoInline(position, videoView, v));

        } else if (list_info.get(position).getFile().getType() == 0) { // Image
            videoContainer.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);

            Glide.with(context)
                    .load(sharedPreference.get_file_url() + list_info.get(position).getFile().getPath())
                    .placeholder(R.drawable.ic_placholder_large)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(coverImage);

            // Image pages open whatever the item's action fields point to, through
            // Global.IntentMain.
            clickOverlay.setOnClickListener(v -> openItemAction(position, v));
        }

        container.addView(itemView);
        return itemView;
    }

    /**
     * Builds a new player on each call and starts streaming the item's file from the stored base
     * URL plus its path.
     */
    private void playVideoInline(int position, PlayerView videoView, View anchorView) {
        String filePath = sharedPreference.get_file_url() + list_info.get(position).getFile().getPath();

        // Re-binds the shared view fields to the views under the clicked page's player parent,
        // because the fields may still point at a page instantiated later.
        _bindViews((View) videoView.getParent());
        // Hide all overlay elements
        videoContainer.setVisibility(View.GONE);
        clickOverlay.setVisibility(View.GONE);
        coverImage.setVisibility(View.GONE);
        shadowLayer.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        // The player gets an adaptive track selector; the bandwidth meter created here is also
        // given to the data source factory below.
        SimpleExoPlayer exoPlayer = new SimpleExoPlayer.Builder(context).setTrackSelector(trackSelector).build();

        videoView.setPlayer(exoPlayer);
        // Tracking the player here lets pauseAllPlayers and releaseAllPlayers reach it once this
        // method returns.
        players.add(exoPlayer);

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "dehkadeh_cake"), bandwidthMeter);
        // Progressive loading reads the file as a single stream, with the default extractors
        // detecting its container format.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(
                dataSourceFactory,
                new DefaultExtractorsFactory()
        ).createMediaSource(MediaItem.fromUri(Uri.parse(filePath)));

        exoPlayer.prepare(videoSource);
        exoPlayer.setPlayWhenReady(true);

        // The fullscreen button comes from the player view's layout and may be absent, so the
        // listener is only attached when it is found.
        FrameLayout fullscreenButton = videoView.findViewById(R.id.exo_fullscreen_button);
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(v -> startVideoActivity(exoPlayer, filePath, v));
        }
    }

    /**
     * Forwards the item's file type, action type, target, action id and file path unchanged to
     * Global.IntentMain.
     */
    private void openItemAction(int position, View anchorView) {
        Global.IntentMain(
                context,
                list_info.get(position).getFile().getType(),
                list_info.get(position).getAction_type(),
                list_info.get(position).getTarget(),
                list_info.get(position).getAction_uuid()
                ,list_info.get(position).getFile().getPath()
        );
    }

    /**
     * Only a page whose player view already has a player, meaning the user started it, needs
     * stopping and releasing before the view is detached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        PlayerView videoView = view.findViewById(R.id.exo_player_view);
        if (videoView != null && videoView.getPlayer() != null) {
            SimpleExoPlayer player = (SimpleExoPlayer) videoView.getPlayer();
            player.stop();
            player.release();
            // Removing the released player keeps releaseAllPlayers from calling release on it a
            // second time.
            players.remove(player);
        }
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return list_info.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pauses but keeps the players and their loaded media, so playback can resume.
     */
    public void pauseAllPlayers() {
        for (SimpleExoPlayer player : players) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * Stops and frees every tracked player, then empties the list.
     */
    public void releaseAllPlayers() {
        for (SimpleExoPlayer player : players) {
            if (player != null) {
                player.stop();
                player.release();
            }
        }
        players.clear();
    }

    /**
     * Replaces the backing list that getCount and later instantiateItem calls read; pages already
     * instantiated keep their views.
     */
    public void setList_info(List<Obj_Slider> list_info) {
        this.list_info = list_info;
    }
}
