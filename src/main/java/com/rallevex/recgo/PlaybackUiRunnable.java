/*
 * Packs several small UI steps for a video player screen into one Runnable, chosen by the action
 * code given at construction. Every step works on the shared GestureState: its player, its view
 * binding and its gesture flags. Actions 1 to 7 fade an overlay to alpha 0, pause its Lottie
 * animation, or swap the swipe-lock hint. Action 8 is a one-second progress tick that reposts
 * progressRunnable. Any other code locks the controls.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.Player;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

public final class PlaybackUiRunnable implements Runnable {
    // Selects which UI step run() performs.
    public final int action;
    /**
     * Shared state that every action reads or changes; any action that reaches a null binding
     * throws instead of skipping.
     */
    public final GestureState presenter;

    /**
     * The action code is fixed per instance, so each distinct effect needs its own instance.
     */
    public PlaybackUiRunnable(GestureState presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case returns on its own; none falls through to the next.
        switch (this.action) {
            case 0:
                Player player = this.presenter.player;
                // With no player yet, action 0 does nothing; otherwise setPlayWhenReady(true)
                // starts or resumes playback once the player is ready.
                if (player != null) {
                    player.setPlayWhenReady(true);
                    return;
                }
                return;
            case 1:
                // Unlike action 0, this action and the later fades need the binding; a null
                // binding throws rather than skipping the step.
                VideoPlayerBinding videoPlayerBinding = this.presenter.binding;
                if (videoPlayerBinding == null) {
                    // Kotlin's uninitialized-property exception is thrown here, so the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Each view reference is null-checked, so a missing view simply skips its fade.
                View linearLayout = videoPlayerBinding.layoutBrightness;
                if (linearLayout != null) {
                    // animate().alpha(0f) without start() still begins on the next frame; the
                    // overlay fades but its visibility is not changed.
                    ViewPropertyAnimator animate = linearLayout.animate();
                    if (animate != null) {
                        animate.alpha(0.0f);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                VideoPlayerBinding videoPlayerBinding2 = this.presenter.binding;
                if (videoPlayerBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same fade as action 1, applied to the volume overlay.
                View linearLayout2 = videoPlayerBinding2.layoutVolume;
                if (linearLayout2 != null) {
                    ViewPropertyAnimator animate2 = linearLayout2.animate();
                    if (animate2 != null) {
                        animate2.alpha(0.0f);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                GestureState gestureState = this.presenter;
                // Only a vertical swipe that is not yet locked shows the swipe-lock hint;
                // otherwise action 3 does nothing.
                if (gestureState.isVerticalSwipe && !gestureState.isSwipeLocked) {
                    VideoPlayerBinding videoPlayerBinding3 = gestureState.binding;
                    if (videoPlayerBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView robotoBoldTextView = videoPlayerBinding3.tvPlaybackspeed;
                    if (robotoBoldTextView != null) {
                        // The playback-speed label is reused to show the swipe-lock text from
                        // resources.
                        robotoBoldTextView.setText(gestureState.context.getString(R.string.play_speed_swipe_lock));
                    }
                    // playSwipeAnimation(true) runs before the views are swapped: lottieSwipe is
                    // made visible and lottiePlaybackspeed is hidden.
                    gestureState.playSwipeAnimation(true);
                    VideoPlayerBinding videoPlayerBinding4 = gestureState.binding;
                    if (videoPlayerBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LottieAnimationView lottieAnimationView = videoPlayerBinding4.lottieSwipe;
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setVisibility(View.VISIBLE);
                    }
                    VideoPlayerBinding videoPlayerBinding5 = gestureState.binding;
                    if (videoPlayerBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LottieAnimationView lottieAnimationView2 = videoPlayerBinding5.lottiePlaybackspeed;
                    if (lottieAnimationView2 != null) {
                        // GONE, so the hidden animation also takes no layout space.
                        lottieAnimationView2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                GestureState gestureState2 = this.presenter;
                VideoPlayerBinding videoPlayerBinding6 = gestureState2.binding;
                if (videoPlayerBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Action 4 hides the playback-speed panel and pauses both Lottie views that action
                // 3 toggles.
                View linearLayout3 = videoPlayerBinding6.layoutPlaybackspeed;
                if (linearLayout3 != null) {
                    ViewPropertyAnimator animate3 = linearLayout3.animate();
                    if (animate3 != null) {
                        ViewPropertyAnimator alpha = animate3.alpha(0.0f);
                        if (alpha != null) {
                            // Here start() is called explicitly; the panel fades out, and both
                            // animations pause on their current frame.
                            alpha.start();
                        }
                    }
                }
                VideoPlayerBinding videoPlayerBinding7 = gestureState2.binding;
                if (videoPlayerBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView lottieAnimationView3 = videoPlayerBinding7.lottiePlaybackspeed;
                if (lottieAnimationView3 != null) {
                    lottieAnimationView3.pauseAnimation();
                }
                VideoPlayerBinding videoPlayerBinding8 = gestureState2.binding;
                if (videoPlayerBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView lottieAnimationView4 = videoPlayerBinding8.lottieSwipe;
                if (lottieAnimationView4 != null) {
                    lottieAnimationView4.pauseAnimation();
                    return;
                }
                return;
            case 5:
                GestureState gestureState3 = this.presenter;
                VideoPlayerBinding videoPlayerBinding9 = gestureState3.binding;
                if (videoPlayerBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Action 5 fades the fast-forward panel, then pauses lottieFastForward; the pause
                // happens even when the panel view is absent.
                View linearLayout4 = videoPlayerBinding9.layoutFastForward;
                if (linearLayout4 != null) {
                    ViewPropertyAnimator animate4 = linearLayout4.animate();
                    if (animate4 != null) {
                        animate4.alpha(0.0f);
                    }
                }
                VideoPlayerBinding videoPlayerBinding10 = gestureState3.binding;
                if (videoPlayerBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView lottieAnimationView5 = videoPlayerBinding10.lottieFastForward;
                if (lottieAnimationView5 != null) {
                    lottieAnimationView5.pauseAnimation();
                    return;
                }
                return;
            case 6:
                GestureState gestureState4 = this.presenter;
                VideoPlayerBinding videoPlayerBinding11 = gestureState4.binding;
                if (videoPlayerBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Rewind mirrors action 5: fade the rewind panel, then pause lottieRewind.
                View linearLayout5 = videoPlayerBinding11.layoutRewind;
                if (linearLayout5 != null) {
                    ViewPropertyAnimator animate5 = linearLayout5.animate();
                    if (animate5 != null) {
                        animate5.alpha(0.0f);
                    }
                }
                VideoPlayerBinding videoPlayerBinding12 = gestureState4.binding;
                if (videoPlayerBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView lottieAnimationView6 = videoPlayerBinding12.lottieRewind;
                if (lottieAnimationView6 != null) {
                    lottieAnimationView6.pauseAnimation();
                    return;
                }
                return;
            case 7:
                VideoPlayerBinding videoPlayerBinding13 = this.presenter.binding;
                if (videoPlayerBinding13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Action 7 fades only the scale tip text and leaves its visibility unchanged.
                View robotoBoldTextView2 = videoPlayerBinding13.tvScaleTip;
                if (robotoBoldTextView2 != null) {
                    ViewPropertyAnimator animate6 = robotoBoldTextView2.animate();
                    if (animate6 != null) {
                        animate6.alpha(0.0f);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                GestureState gestureState5 = this.presenter;
                Player player2 = gestureState5.player;
                // The position is refreshed only while a player exists, playback runs and
                // isTracking is false; otherwise the seekbar and time label are left as they are.
                if (player2 != null && !gestureState5.isTracking && gestureState5.isPlaying) {
                    // Milliseconds become whole seconds by truncation: 83500 ms gives 83, and the
                    // seekbar and time text both use that seconds value.
                    int currentPosition = (int) (player2.getCurrentPosition() / 1000);
                    // The value is kept in totalDuration so that formatDuration below reads the
                    // same number the seekbar got.
                    gestureState5.totalDuration = currentPosition;
                    VideoPlayerBinding videoPlayerBinding14 = gestureState5.binding;
                    if (videoPlayerBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ProgressBar progressBar = videoPlayerBinding14.videoSeekbar;
                    if (progressBar != null) {
                        // Progress is set in seconds, so the bar's maximum must also be in seconds
                        // for the position to line up.
                        progressBar.setProgress(currentPosition);
                    }
                    VideoPlayerBinding videoPlayerBinding15 = gestureState5.binding;
                    if (videoPlayerBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView robotoRegularTextView = videoPlayerBinding15.videoCurrTime;
                    if (robotoRegularTextView != null) {
                        // formatDuration gets the stored seconds, not the raw milliseconds.
                        robotoRegularTextView.setText(AppUtils.formatDuration(gestureState5.totalDuration));
                    }
                }
                // Reposted on every run, even when the update above was skipped, so the one-second
                // tick continues while paused or tracking.
                gestureState5.getProgressHandler().postDelayed(gestureState5.progressRunnable, 1000L);
                if (Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE)) {
                    VideoPlayerBinding videoPlayerBinding16 = gestureState5.binding;
                    if (videoPlayerBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView robotoMediumTextView = videoPlayerBinding16.videoCurrTime;
                    Objects.toString(robotoMediumTextView != null ? robotoMediumTextView.getText() : null);
                    return;
                }
                return;
            default:
                // Reached for codes outside 0 to 8, such as 9 or -1.
                this.presenter.setControlsLocked(true);
                return;
        }
    }
}
