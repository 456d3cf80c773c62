/*
 * Drives video playback for the player screen: it owns an ExoPlayer, keeps the play/pause icons,
 * seek bar and time label in step with it, and holds touch state read and written by the gesture
 * code. Positions move in whole seconds through seekTo, which seeks the player (seconds × 1000 ms)
 * and moves the seek bar and label, so seek bar drags, 10-second steps and restarts share one
 * path. togglePlayPause, showPlayButton and showPauseButton keep isPlaying in step with the player
 * and start or stop the progress runnable. binding must be assigned before nearly every method,
 * and release stops the player and clears the pending tasks of most of its handlers.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.datasource.ContentDataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.rallevex.recgo.ui.activity.player.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Acts as the seek bar listener, attached by setupSeekBar and again by setControlsLocked when the
 * controls are unlocked.
 */
public final class GestureState implements SeekBar.OnSeekBarChangeListener {
    public final VideoPlayerActivity activity;
    public final PlayerOptions options;

    /**
     * Null-checked before each use and set to null by release, so events after release reach no
     * listener.
     */
    public PlayerCallbacks callbacks;
    /** Set once the video size is known and the surface has been sized to it. */
    public boolean hasVideoSize;
    /** How far a finger must move before a swipe counts (8 dp, set by the screen). */
    public float swipeThreshold;
    /**
     * Null until assigned from outside and again after release; every method here checks it before
     * use.
     */
    public ExoPlayer player;

    /**
     * Must be assigned before use; where it is checked, reading it while unset throws
     * UninitializedPropertyAccessException through the Kotlin intrinsic.
     */
    public VideoPlayerBinding binding;

    /**
     * Swaps the direction of seekByStep and mirrors its step animations horizontally.
     */
    public boolean isReversed;
    /**
     * Whether playback is meant to run; togglePlayPause flips it, showPlayButton clears it and
     * showPauseButton sets it.
     */
    public boolean isPlaying;
    public boolean isControlsLocked;
    public boolean wasPlaying;
    public boolean isFirstLoad;
    public boolean isSeeking;

    /**
     * Maximum of the seek bar, applied by setupSeekBar; progress values passed through seekTo are
     * whole seconds.
     */
    public int maxProgress;
    /**
     * Written into the time label by setupSeekBar through AppUtils.formatDuration.
     */
    public int totalDuration;

    /**
     * Real display size in pixels, refreshed by updateVideoSize.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while set, locking the controls
     * leaves the seek bar and time label unfaded.
     */
    public boolean isTracking;
    public boolean isLongPress;
    /** A long press turned on the speed swipe: a vertical swipe now locks or releases 2x. */
    public boolean isVerticalSwipe;
    public boolean isVolumeGesture;
    public boolean isBrightnessGesture;
    public boolean isFastForwarding;
    public float downRawX;
    public float downRawY;
    public float dragDistance;
    public float swipeSpeed;
    public boolean isGestureActive;
    public long lastSeekTime;
    /** The swipe length (px) that seeks through a whole maxProgress: half the width in landscape, 80 % in portrait. */
    public int seekSensitivity;
    /** Touch state of the speed and seek gestures (PlaybackSpeedTouchListener, SpeedLongPressListener). */
    public float lastRawY;
    public boolean isMultiTouch;
    public long startPosition;
    public boolean isSwipeLocked;
    public boolean isSpeedLocked;
    public boolean isLeftEdge;
    public boolean isRightEdge;
    /** Delayed speed-label updates. */
    public final Handler handler = new Handler();
    public final Context context;

    /**
     * Read by updateVideoSize as the video's width (x) and height (y), so it must be filled in
     * before that call.
     */
    public final Point screenSize = new Point(0, 0);
    /**
     * Lazily supplies the Handler returned by getProgressHandler.
     */
    public final LazyValue handlerLazy;
    /**
     * One Handler per kind of delayed task, so clearing one queue does not cancel the others.
     */
    public final Handler seekHandler;
    public final Handler hideHandler;
    public final Handler volumeHandler;
    public final Handler brightnessHandler;
    public final Handler fastForwardHandler;
    public final Handler rewindHandler;
    public final float maxLevel;
    public final BrightnessVolumeController brightnessVolumeController;
    public final PlaybackUiRunnable seekRunnable;
    /**
     * Posted one second after playback starts by showPauseButton and removed by showPlayButton.
     */
    public final PlaybackUiRunnable progressRunnable;

    /**
     * Only stores collaborators and creates handlers and runnables; player, binding and callbacks
     * are assigned later, so nothing here touches views.
     */
    public GestureState(VideoPlayerActivity activity, PlayerOptions options) {
        this.activity = activity;
        this.options = options;
        this.handlerLazy = new LazyValue(new LazyInitializer(17));
        this.seekHandler = new Handler();
        this.hideHandler = new Handler();
        this.volumeHandler = new Handler();
        this.brightnessHandler = new Handler();
        this.fastForwardHandler = new Handler();
        this.rewindHandler = new Handler();
        this.maxLevel = 100.0f;
        // The activity doubles as the Context.
        this.context = activity;
        this.brightnessVolumeController = new BrightnessVolumeController(activity, new SwitchFunction2(18, this));
        this.seekRunnable = new PlaybackUiRunnable(this, 7);
        this.progressRunnable = new PlaybackUiRunnable(this, 8);
    }


    /**
     * Handles only user drags: each change seeks to the dragged second and holds playback paused,
     * so frames follow the finger instead of playing on.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (player != null && fromUser) {
            seekTo(progress);
            if (player != null) {
                ((Player) player).setPlayWhenReady(false);
            }

            // Removing queued tasks first debounces the follow-up: during a drag only the task
            // from the last change runs, 100 ms after it.
            seekHandler.removeCallbacksAndMessages(null);
            seekHandler.postDelayed(new PlaybackUiRunnable(this, 0), 100L);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTracking = true;
    }

    /**
     * Leaves playback running in both branches: when already playing it sets play-when-ready again
     * after onProgressChanged cleared it, otherwise togglePlayPause sets isPlaying and calls
     * showPauseButton, which starts playback. With no player it returns at once, before isTracking
     * is cleared.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (player == null){
            return;
        }

        if (isPlaying) {
            if (player != null) {
                ((Player) player).setPlayWhenReady(true);
            }
        } else {
            togglePlayPause();
        }

        isTracking = false;
    }

    public final void release() {
        boolean b = Intrinsics.areEqual(AppHelpers.debugFlag, true);
        // Skipped during a configuration change, so a change such as rotation keeps the player.
        if (activity.isChangingConfigurations()) {
            return;
        }

        // Called while player is still set, so it can mark playback stopped, pause and remove the
        // progress runnable before the player goes away.
        showPlayButton();

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VideoPlayerBinding binding = this.binding;
        TextView textView = binding.videoCurrTime;
        if (textView != null) {
            textView.setText(AppUtils.formatDuration(0));
        }

        boolean bb = Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);
        ExoPlayer player = this.player;
        if (player != null) {
            // The player is stopped and released, then the field is cleared so later calls see no
            // player.
            player.stop();
            player.release();
        }
        this.player = null;

        VideoPlayerBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ProgressBar bar = binding2.videoSeekbar;
        if (bar != null) {
            bar.setProgress(0);
        }


        // Pending tasks are dropped so none runs after the player has been released.
        getProgressHandler().removeCallbacksAndMessages(null);
        this.seekHandler.removeCallbacksAndMessages(null);
        this.hideHandler.removeCallbacksAndMessages(null);
        this.volumeHandler.removeCallbacksAndMessages(null);
        this.brightnessHandler.removeCallbacksAndMessages(null);
        this.fastForwardHandler.removeCallbacksAndMessages(null);
        this.rewindHandler.removeCallbacksAndMessages(null);

        this.callbacks = null;
    }

    /**
     * Reports the end when the position has reached the duration; a position of 0, as with no
     * player, never counts as ended. Example: at 100,000 ms of a 100,000 ms video it returns true;
     * at 0 of 0 it returns false.
     */
    public final boolean isPlaybackEnded() {
        long currentPosition = 0;
        if (player != null) {
            currentPosition = (long) player.getCurrentPosition();
        }

        long duration = 0;
        if (player != null) {
            duration = (long) player.getDuration();
        }
        return currentPosition != 0L && currentPosition >= duration;
    }

    /**
     * Jumps 10 seconds forward or back, shows the matching overlay and animation, and starts
     * playback if it was paused.
     */
    public final void seekByStep(boolean forward) {
        Player player = this.player;
        if (player != null) {
            long currentPosition = player.getCurrentPosition();

            long newPosition;

            // While reversed the requested direction is swapped, so a forward request takes the
            // rewind branch.
            if (isReversed) {
                if (!forward) {
                    forward = true;
                } else {
                    forward = false;
                }
            }
            if (forward) {
                VideoPlayerBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = binding.layoutFastForward;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                VideoPlayerBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view1 = binding1.layoutFastForward;
                if (view1 != null) {
                    view1.setAlpha(1.0f);
                }


                VideoPlayerBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = binding2.lottieFastForward;
                if (view2 != null) {
                    // Mirrored horizontally while isReversed is set.
                    view2.setScaleX(isReversed ? -1.0f : 1.0f);
                }

                VideoPlayerBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView animationView = binding3.lottieFastForward;
                if (animationView != null) {
                    animationView.playAnimation();
                }

                Handler handler = this.fastForwardHandler;
                handler.removeCallbacksAndMessages(null);
                // Pending tasks are cleared first so only the task from the latest step runs, 600
                // ms after it.
                handler.postDelayed(new PlaybackUiRunnable(this, 5), 600L);
                newPosition = currentPosition + 10000;
            } else {
                VideoPlayerBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view = binding.layoutRewind;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                VideoPlayerBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view1 = binding1.layoutRewind;
                if (view1 != null) {
                    view1.setAlpha(1.0f);
                }

                VideoPlayerBinding binding2 = this.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view2 = binding2.lottieRewind;
                if (view2 != null) {
                    view2.setScaleX(isReversed ? -1.0f : 1.0f);
                }

                VideoPlayerBinding binding3 = this.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView animationView = binding3.lottieRewind;
                if (animationView != null) {
                    animationView.playAnimation();
                }

                Handler handler = this.rewindHandler;
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new PlaybackUiRunnable(this, 6), 600L);
                newPosition = currentPosition - 10000;
            }

            // Converted to whole seconds, the unit of seekTo, then clamped to 0 through the
            // duration in seconds. Example: from 5,400 ms a rewind gives -4,600 ms, rounds to -5
            // and clamps to 0; from 95,000 ms in a 100,000 ms video a forward step gives 105,
            // clamped to 100.
            int position = Math.round((float) newPosition / 1000.0f);
            Player player1 = this.player;
            if (player1 != null) {
                seekTo(Math.max(Math.min((int) player1.getDuration() / 1000, position), 0));
                // A step always leaves playback running.
                if (!isPlaying) {
                    togglePlayPause();
                }
            }
        }

    }

    /**
     * Locks or unlocks the on-screen controls: notifies onLockChanged, fades the controls out
     * (alpha 0) or in (alpha 1), detaches or reattaches the seek bar listener and toggles
     * clickability.
     */
    public final void setControlsLocked(boolean controlsLocked) {
        isControlsLocked = controlsLocked;

        PlayerCallbacks callbacks = this.callbacks;
        if (callbacks != null) {
            VideoPlayerCallback onLockChanged = (VideoPlayerCallback) callbacks.onLockChanged;
            if (onLockChanged != null) {
                onLockChanged.invoke(controlsLocked);
            }
        }


        float alpha = controlsLocked ? 0f : 1f;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VideoPlayerBinding binding = this.binding;
        MaterialButton materialButton = binding.videoPlayPause;
        View playView = binding.videoPlay;
        SeekBar seekBar = binding.videoSeekbar;
        TextView textView = binding.videoCurrTime;
        View prevFileView = binding.videoPrevFile;
        View nextFileView = binding.videoNextFile;

        // The fifth entry is null; both loops skip null entries.
        View[] viewArray = new View[]{materialButton, playView, seekBar, textView, null, prevFileView, nextFileView};
        List<View> views = CollectionsKt.listOf(viewArray);

        VideoPlayerBinding otherBinding = this.binding;
        if (otherBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Views from videoBarOtherViews fade with the rest but are left out of the clickability
        // loop below, which only walks views.
        java.util.List allViews = CollectionsKt.plus((Collection) views, (Iterable) otherBinding.videoBarOtherViews);

        int size = allViews.size();
        for (int i = 0; i < size; i++) {
            View control = (View) allViews.get(i);
            boolean b = alpha == 0.0f && isTracking;

            // while the user drags the seek bar, the seek bar and current time stay visible
            if (b) {
                VideoPlayerBinding seekBinding = this.binding;
                if (seekBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                if (Intrinsics.areEqual(control, seekBinding.videoSeekbar)) {
                    continue;
                }

                VideoPlayerBinding timeBinding = this.binding;
                if (timeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                if (Intrinsics.areEqual(control, timeBinding.videoCurrTime)) {
                    continue;
                }

                if (this.binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                if (Intrinsics.areEqual(control, null)) {
                    continue;
                }
            }

            if (control != null) {
                ViewPropertyAnimator animate = control.animate();
                if (animate != null) {
                    ViewPropertyAnimator viewPropertyAnimator = animate.alpha(alpha);
                    if (viewPropertyAnimator != null) {
                        viewPropertyAnimator.start();
                    }
                }
            }
        }

        VideoPlayerBinding listenerBinding = this.binding;
        if (listenerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SeekBar seekBar1 = listenerBinding.videoSeekbar;
        if (seekBar1 != null) {
            // With no listener, drags on a locked seek bar no longer seek the player.
            SeekBar.OnSeekBarChangeListener listener = !isControlsLocked ? this : null;
            seekBar1.setOnSeekBarChangeListener(listener);
        }


        for(View control : views) {
            if (control != null) {
                control.setClickable(!isControlsLocked);
            }
        }


    }

    /**
     * System touch slop in pixels for this device, looked up on each call.
     */
    public final float getTouchSlop() {
        return ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    /**
     * showPauseButton posts progressRunnable and showPlayButton removes it through this Handler,
     * so both need the same instance for the removal to work.
     */
    public final Handler getProgressHandler() {
        return (Handler) this.handlerLazy.getValue();
    }

    /**
     * Opens the content URI once to check access and to resolve the URI the player will use. If
     * the open fails, onError is reported and the given URI is used as it is.
     */
    public final ProgressiveMediaSource createMediaSource2(Uri uri) {
        DataSpec dataSpec = new DataSpec(uri);
        ContentDataSource fileDataSource = new ContentDataSource(activity.getApplicationContext());
        Uri openedUri = null;
        try {
            // Opening resolves the URI actually reached; on failure openedUri stays null.
            fileDataSource.open(dataSpec);
            openedUri = fileDataSource.getUri();
        } catch (Exception e) {
            PlayerCallbacks callbacks = this.callbacks;
            if (callbacks != null) {
                kotlin.jvm.functions.Function2<Object, Object, ?> onError = callbacks.onError;
                if (onError != null) {
                    onError.invoke(e, "open file failed");
                }
            }

            if (Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE)) {
                String str = "VideoPlayerManager------ fileDataSource: ".concat(kotlin.ExceptionsKt.stackTraceToString(e));
            }
        } finally {
            // The source is closed whether opening worked or not; errors from close are ignored.
            try {
                fileDataSource.close();
            } catch (Exception ignored) {
            }
        }

        // The factory returns this same instance on every request, so the player reopens the
        // source closed above.
        androidx.media3.datasource.DataSource.Factory dataSourceWrapper = () -> fileDataSource;

        // Falls back to the given URI when opening failed; the check throws only if both are null.
        Uri uri1 = openedUri != null ? openedUri : uri;
        Intrinsics.checkNotNull(uri1);
        ProgressiveMediaSource createMediaSource = new ProgressiveMediaSource.Factory(dataSourceWrapper).createMediaSource(MediaItem.fromUri(uri1));
        Intrinsics.checkNotNullExpressionValue(createMediaSource, "createMediaSource(...)");
        return createMediaSource;
    }

    /**
     * Wires the seek bar once binding, maxProgress and totalDuration are set: attaches this
     * listener, sets the max and writes totalDuration into the time label.
     */
    public final void setupSeekBar() {
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VideoPlayerBinding binding1 = this.binding;
        SeekBar videoSeekbar = binding1.videoSeekbar;
        if (videoSeekbar != null) {
            videoSeekbar.setOnSeekBarChangeListener(this);
        }

        VideoPlayerBinding binding2 = this.binding;
        SeekBar seekBar = binding2.videoSeekbar;
        if (seekBar != null) {
            seekBar.setMax(maxProgress);
        }

        VideoPlayerBinding binding4 = this.binding;
        TextView textView = binding4.videoCurrTime;
        if (textView != null) {
            textView.setText(AppUtils.formatDuration(totalDuration));
        }
    }

    /**
     * Shows the play icons on both buttons even without a player; with one it marks playback
     * stopped and stops the progress runnable.
     */
    public final void showPlayButton() {
        boolean b = Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        VideoPlayerBinding binding1 = this.binding;
        MaterialButton materialButton = binding1.videoPlayPause;
        if (materialButton != null) {
            materialButton.setIconResource(R.drawable.ic_play);
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VideoPlayerBinding binding2 = this.binding;
        View view = binding2.videoPlay;
        MaterialButton materialButton1 = view instanceof MaterialButton ? (MaterialButton) view : null;
        if (materialButton1 != null) {
            materialButton1.setIconResource(R.drawable.ic_video_player_play);
        }

        if (player == null) {
            return;
        }

        isPlaying = false;

        boolean ended = isPlaybackEnded();
        // At the end of the video play-when-ready is left as it is; only a stop before the end
        // pauses the player.
        if (!ended) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }

        getProgressHandler().removeCallbacks(progressRunnable);
    }

    /**
     * Shows the pause icons and starts playback; with no player only the icons change.
     */
    public final void showPauseButton() {
        boolean b = Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        VideoPlayerBinding binding1 = this.binding;
        MaterialButton materialButton = binding1.videoPlayPause;
        if (materialButton != null) {
            materialButton.setIconResource(R.drawable.ic_pause);
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VideoPlayerBinding binding2 = this.binding;
        View view = binding2.videoPlay;
        MaterialButton materialButton1 = view instanceof MaterialButton ? (MaterialButton) view : null;
        if (materialButton1 != null) {
            materialButton1.setIconResource(R.drawable.ic_video_player_pause);
        }


        if (player == null) {
            return;
        }


        boolean ended = isPlaybackEnded();
        // A finished video restarts from 0 instead of staying at its end.
        if (ended) {
            seekTo(0);
        }

        isSeeking = true;
        isPlaying = true;
        wasPlaying = true;
        if (player != null) {
            player.setPlayWhenReady(true);
        }

        // Removing before posting keeps a single pending copy; the first run comes 1 s later.
        getProgressHandler().removeCallbacks(progressRunnable);
        getProgressHandler().postDelayed(progressRunnable, 1000L);
    }

    /**
     * Plays the swipe-up asset when playing is true and the swipe-down asset otherwise.
     */
    public final void playSwipeAnimation(boolean playing) {
        VideoPlayerBinding binding1 = binding;
        LottieAnimationView lottieAnimationView = binding1.lottieSwipe;
        if (lottieAnimationView!= null) {
            lottieAnimationView.setAnimation(playing  ? "player/swipeUp.json": "player/swipeDown.json");
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Single path for position changes, in whole seconds: 42 seeks the player to 42,000 ms, sets
     * the seek bar progress to 42 and formats 42 into the time label. Setting the progress calls
     * onProgressChanged with fromUser false, so it does not seek again.
     */
    public final void seekTo(int position) {
        Player player = this.player;
        if (player != null) {
            player.seekTo((long)position * 1000L);
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VideoPlayerBinding binding1 = this.binding;
        SeekBar seekBar = binding1.videoSeekbar;
        if (seekBar != null) {
            seekBar.setProgress(position);
        }

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        VideoPlayerBinding binding2 = this.binding;
        TextView textView = binding2.videoCurrTime;
        if (textView != null) {
            textView.setText(AppUtils.formatDuration(position));
        }
    }

    /**
     * Fits the video surface frame inside the full display while keeping the video's aspect ratio,
     * then records the display size and the seek sensitivity.
     */
    public final void updateVideoSize() {
        boolean debug = Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);

        // If screenSize is still 0×0 the ratio is NaN, the comparison below is false and the else
        // branch sets width 0.
        float videoAspectRatio = (float) this.screenSize.x / (float) this.screenSize.y;

        // Get the real display size
        Display display = this.activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        int windowWidth = metrics.widthPixels;
        int windowHeight = metrics.heightPixels;
        float windowAspectRatio = (float) windowWidth / (float) windowHeight;

        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ViewGroup.LayoutParams layoutParams = binding.videoSurfaceFrame.getLayoutParams();

        // Example: a 1920×1080 video (ratio 1.78) on a 1080×2340 portrait display (0.46) is wider,
        // giving 1080×607; on a 2340×1080 landscape display (2.17) the height becomes 1080 and the
        // width about 1920.
        if (videoAspectRatio > windowAspectRatio) {
            // video is wider than the screen, set width to match screen and adjust height
            layoutParams.width = windowWidth;
            layoutParams.height = (int) ((float) windowWidth / videoAspectRatio);
        } else {
            // video is taller than the screen, set height to match screen and adjust width
            layoutParams.width = (int) ((float) windowHeight * videoAspectRatio);
            layoutParams.height = windowHeight;
        }

        binding.videoSurfaceFrame.setLayoutParams(layoutParams);


        this.screenWidth = windowWidth;
        this.screenHeight = windowHeight;

        // Example: 2340 px wide in landscape gives 1170; 1080 px wide in portrait gives 864.
        double factor = windowWidth > windowHeight ? 0.5 : 0.8;
        this.seekSensitivity = (int) (windowWidth * factor);
    }

    /**
     * Flips isPlaying and wasPlaying together, then picks the UI method from the old value: paused
     * leads to showPauseButton, playing to showPlayButton, and each sets isPlaying to the same new
     * value.
     */
    public final void togglePlayPause() {
        boolean yaare = Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);
        boolean wasPlaying = isPlaying;
        this.wasPlaying = isPlaying = !isPlaying;



        if (!wasPlaying) {
            showPauseButton();
        } else {
            showPlayButton();
        }

    }
}
