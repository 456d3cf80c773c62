/*
 * Plays the one media file named by the launching intent's "file" extra, with play, pause, share,
 * edit and close controls. The player is built in initializePlayer and torn down in releasePlayer,
 * and the lifecycle methods pick which pair of callbacks does this from the SDK level: above 23 it
 * is onStart and onStop, at 23 or below it is onResume and onPause. Before each release, the
 * play-when-ready flag, window index and position are saved into fields so the next player can
 * seek back, and onSaveInstanceState stores the same fields in the bundle. The "timeline" extra,
 * parsed with Moshi, sets the screen orientation and is passed on to the edit screen.
 */
package com.rallevex.recgo.ui.activity;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.rallevex.player.model.Timeline;
import com.rallevex.recgo.Analytics;
import com.rallevex.recgo.AudioSettings;
import com.rallevex.recgo.BaseActivity;
import com.rallevex.recgo.BuildInfo;
import com.rallevex.recgo.Callback;
import com.rallevex.recgo.DeferredAction;
import com.rallevex.recgo.EditPromptDialog;
import com.rallevex.recgo.MediaEntry;
import com.squareup.moshi.Moshi;
import com.rallevex.recgo.PlaybackError;
import com.rallevex.recgo.PlayerApi;
import com.rallevex.recgo.R;
import com.rallevex.recgo.VideoPlayer;
import com.rallevex.recgo.edit.ui.VideoEditActivity;
import com.rallevex.recgo.ui.activity.main.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

/**
 * An activity that plays media using {@link VideoPlayer}.
 */
public class PlayerActivity extends BaseActivity implements View.OnClickListener, StyledPlayerControlView.VisibilityListener {

    /**
     * Bound in onCreate and used by most later methods; dispatchKeyEvent calls it without a null
     * check, so it must be set before any key event arrives.
     */
    public StyledPlayerView playerView;
    /**
     * Non-null only between initializePlayer and releasePlayer; the null check in initializePlayer
     * is what stops a second lifecycle call from building a second player.
     */
    public VideoPlayer player;

    /**
     * Playback state carried across player instances and activity recreation: written by
     * savePlaybackState, kept in the bundle under "auto_play", "window" and "position", and read
     * by initializePlayer.
     */
    public boolean autoPlay;
    public int windowIndex;
    public long positionMs;

    /**
     * True only between onResume and onPause.
     */
    public boolean resumed = false;

    /**
     * Filled from the "from" extra only when close is tapped.
     */
    public String fromSource;
    // Activity lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        initWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        playerView = findViewById(R.id.player_view);
        playerView.setControllerVisibilityListener(this);
        playerView.requestFocus();





        // A non-null bundle means the activity is being recreated, so the saved values replace the
        // defaults; the keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean("auto_play");
            windowIndex = savedInstanceState.getInt("window");
            positionMs = savedInstanceState.getLong("position");
        } else {
            // -1 and -9223372036854775807L mark an unset window index and position
            autoPlay = true;
            windowIndex = -1;
            positionMs = -9223372036854775807L;
        }
        findViewById(R.id.exo_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.INSTANCE.logEvent(PlayerActivity.this, "preview_page", "关闭");
                // Coming from "view_preview_window", close first opens MainActivity in a new task
                // with tab and fragment index 0; from anywhere else it only finishes.
                fromSource  = getIntent().getStringExtra("from");
                if (fromSource != null && fromSource.equals("view_preview_window")){
                    Intent intent = new Intent(PlayerActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("setTabsCheck");
                    intent.putExtra("toMainFromType","PlayerActivity");
                    intent.putExtra("index",0);
                    intent.putExtra("toast",-1);
                    intent.putExtra("fragmentIndex",0);
                    startActivity(intent);
                }

                PlayerActivity.this.finish();
            }
        });
        // All six buttons share onClick, which tells them apart by comparing the view with
        // findViewById results; each Vert button behaves like its plain counterpart.
        findViewById(R.id.btnPlay).setOnClickListener(this::onClick);
        findViewById(R.id.btnPause).setOnClickListener(this::onClick);
        findViewById(R.id.btnShare).setOnClickListener(this::onClick);
        findViewById(R.id.btnShareVert).setOnClickListener(this::onClick);
        findViewById(R.id.btnEdit).setOnClickListener(this::onClick);
        findViewById(R.id.btnEditVert).setOnClickListener(this::onClick);

    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Releasing first saves the old player's state, and the lines below then overwrite it with
        // the unset markers, so the new file starts from the beginning with auto play; setIntent
        // makes the next initializePlayer read the new "file" extra.
        releasePlayer();
        autoPlay = true;
        windowIndex = -1;
        positionMs = -9223372036854775807L;
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Above SDK 23 the player spans onStart to onStop, so it stays up while the activity is
        // visible even if not in front; at 23 and below it spans onResume to onPause.
        if (BuildInfo.SDK_INT > 23) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }

        // Orientation defaults to portrait (1). The first video clip of the timeline decides: for
        // example 1920x1080 gives landscape (2), while 1080x1920 or a square clip gives portrait.
        // Any exception while parsing or reading the clip is caught and leaves portrait.
        int intOri = 1;
        try {
            Moshi moshi = new Moshi.Builder().build();
            Timeline timeline = (Timeline) moshi.adapter(Timeline.class).fromJson(getIntent().getStringExtra("timeline"));
            if (timeline.getFirstVideoClip().getWidth() > timeline.getFirstVideoClip().getHeight()){
                intOri = 2;
            }else{
                intOri = 1;
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        if (intOri == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }else if(intOri == 2){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Above 23 this also builds a player when onStart left none, so a player exists whenever
        // the activity is resumed.
        if ( (BuildInfo.SDK_INT <= 23) || player == null) {
            initializePlayer();
            if (playerView != null) {
                playerView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        // Mirrors onResume: at 23 and below the player is released as soon as the activity leaves
        // the foreground.
        if (BuildInfo.SDK_INT <= 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (BuildInfo.SDK_INT > 23) {
            if (playerView != null) {
                playerView.onPause();
            }
            releasePlayer();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the close button, so it logs the same event and follows the same
        // navigation.
        findViewById(R.id.exo_close).performClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Reads the live player first, so the bundle holds the current position rather than the
        // one from the last release.
        savePlaybackState();
        outState.putBoolean("auto_play", autoPlay);
        outState.putInt("window", windowIndex);
        outState.putLong("position", positionMs);
    }

    // Internal methods

    public boolean initializePlayer() {
        // The player is built once per lifetime from the "file" extra; a call with a live player
        // skips straight to the seek and prepare below.
        if (player == null) {
            MediaEntry mediaItem = MediaEntry.fromUri(getIntent().getStringExtra("file"));


            player = new VideoPlayer.Builder(this).build();
            player.addEventListener(new PlayerListener());

            player.setAudioAttributes(AudioSettings.DEFAULT, true);
            player.setPlayWhenReady(autoPlay);
            player.setMediaItem(mediaItem);
            player.addListener(new PlayerApi.Listener() {
                @Override
                public void onIsPlayingChanged(boolean playWhenReady) {
                    // Play and pause swap visibility, so only the button that fits the current
                    // state is shown.
                    findViewById(R.id.btnPlay).setVisibility(playWhenReady ? View.GONE : View.VISIBLE);
                    findViewById(R.id.btnPause).setVisibility(playWhenReady ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    // 4: playback has ended
                    if (playbackState == 4) {
                        playerView.Ê(playerView.É());
                    }
                }

            });

            playerView.Ã();
            playerView.setPlayer(player);
        }
        // A windowIndex of -1 means nothing was saved, so the player keeps its default start;
        // otherwise it seeks to the saved point, for example window 0 at 12500 ms after a
        // rotation.
        boolean haveResumePosition = windowIndex != -1;
        if (haveResumePosition) {
            player.seekTo(windowIndex, positionMs);
        }
        // prepare runs on every call, including when the player already existed.
        player.prepare();
        return true;
    }

    public void releasePlayer() {
        if (player != null) {
            // State is saved before release because player is set to null right after, and its
            // values can't be read once it is gone.
            savePlaybackState();

            player.release();
            player = null;
        }
    }

    public final void savePlaybackState() {
        if (player != null) {
            autoPlay = player.getPlayWhenReady();
            windowIndex = player.getCurrentWindowIndex();
            // Clamped at 0 so a negative content position is never stored; once this has run,
            // windowIndex holds a real window, so the next initializePlayer seeks instead of
            // starting fresh.
            positionMs = Math.max(0L, player.getContentPosition());
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player view gets the first chance at each key event; only the keys it does not
        // consume reach the activity's normal handling.
        if (playerView.dispatchKeyEvent(event)){
            return true;
        }else {
            return super.dispatchKeyEvent(event);
        }
    }


    // StyledPlayerControlView.VisibilityListener implementation

    @Override
    public void onVisibilityChange(int visibility) {
        // The close button follows the controller's visibility; INVISIBLE rather than GONE keeps
        // its space in the layout.
        findViewById(R.id.exo_close).setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Swaps the portrait and landscape button rows and pins the requested orientation to the
        // new one; the landscape branch also sets the fullscreen window flag.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                findViewById(R.id.portui).setVisibility(View.VISIBLE);
                findViewById(R.id.landui).setVisibility(View.GONE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                findViewById(R.id.portui).setVisibility(View.GONE);
                findViewById(R.id.landui).setVisibility(View.VISIBLE);
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == findViewById(R.id.btnPlay)) {
            Analytics.INSTANCE.logEvent(PlayerActivity.this, "preview_page", "播放");
            if (player != null) {
                // 4: playback has ended, so start over from the beginning
                if (player.getPlaybackState() == 4){
                    player.seekTo(player.getCurrentWindowIndex(), 0L);
                }
                player.setPlayWhenReady(true);
            }
        } else if (v == findViewById(R.id.btnPause)) {
            Analytics.INSTANCE.logEvent(PlayerActivity.this, "preview_page", "暂停");
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } else if (v == findViewById(R.id.btnEdit) || v == findViewById(R.id.btnEditVert)) {
            Analytics.INSTANCE.logEvent(PlayerActivity.this, "preview_page", "快速编辑");

            // Read now so that the dialog callback captures the timeline string.
            String timeline = getIntent().getStringExtra("timeline");
            EditPromptDialog.newInstance(new Callback() {
                @Override
                public Object invoke(Object o) {
                    // The callback receives a Boolean: false opens VideoEditActivity with the same
                    // timeline and closes this screen, while true leaves the player open.
                    if (!((Boolean) o)){
                        Intent intent = new Intent(PlayerActivity.this, VideoEditActivity.class);
                        intent.putExtra("timeline", timeline);
                        startActivity(intent);
                        finish();
                    }
                    return null;
                }
            }).show(getSupportFragmentManager(), null);

        } else if (v == findViewById(R.id.btnShare) || v == findViewById(R.id.btnShareVert)) {
            Analytics.INSTANCE.logEvent(PlayerActivity.this, "preview_page", "分享");
            String filePath = getIntent().getStringExtra("file");
            // A null or empty path does nothing. A path starting with "content" is used as a URI
            // as it is; any other path is treated as a file and shared through the FileProvider
            // authority, which must match the provider declared for the app.
            if (filePath != null && filePath.length() > 0) {
                Uri uri;
                if (filePath.startsWith("content")) {
                    uri = Uri.parse(filePath);
                } else {
                    File file = new File(filePath);
                    uri = FileProvider.getUriForFile(this, "com.rallevex.recgo.fileprovider", file);
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("video/*");
                startActivity(Intent.createChooser(intent, getString(R.string.share_to)));
            }
        }
    }

    /**
     * Receives events from the player through addEventListener; errors are the only events it acts
     * on.
     */
    public class PlayerListener implements PlayerApi.EventListener {

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            if (playbackState == 4) {
            }
        }

        @Override
        public void onPlayerError(PlaybackError e) {
            // For type 2 errors whose cause message contains the setFrameRate text, a
            // DeferredAction built from this listener and 4 is posted to the view's queue, and any
            // exception from posting is dropped.
            if (e.type == 2 && e.getCause() != null && e.getCause().getMessage() != null
                    && e.getCause().getMessage().contains("Invalid argument to Surface.setFrameRate")) {
                try {
                    playerView.post(new DeferredAction(this, 4));
                }catch (Exception ignored){
                }
            }else {
                int type = e.type;
                if (type == 0) {
                    com.google.android.exoplayer2.util.Assertions.checkState(type == 0);
                    Throwable sourceError = e.cause;
                    // A type 0 error must carry a cause; a null cause throws here.
                    Objects.requireNonNull(sourceError);
                    // Walks the cause chain of the source error; nothing is done with it
                    for (Throwable cause = (IOException) sourceError; cause != null; cause = cause.getCause()) {
                    }
                }
            }

        }

    }

}
