/*
 * Long-click listener that, for type 0, switches a GestureState's player to 2x speed and shows the
 * matching overlay on its VideoPlayerBinding. It first cancels pending handler work, records in
 * the swipe and speed locks whether the player was already at 2x, then sets the speed to 2.0 and
 * reports it to the speed callback. The lock then picks the overlay: swipe-unlock text and
 * animation when the player was already at 2x, otherwise a "2.0x" label with the speed animation
 * and a delayed PlaybackUiRunnable. Both paths fade in and show the speed layout, mirror the
 * animation when reversed, play it, and mark a vertical swipe.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The type picks the behavior. 0 runs the hold-for-2x gesture on a GestureState target (the
 * AppLovin ad view's long click that R8 merged in is in SpeedLongPressListenerLibraryKinds).
 */
public final class SpeedLongPressListener implements View.OnLongClickListener {
    public final int type;
    /**
     * Cast to GestureState in branch 0, so a target of any other type fails with
     * ClassCastException on the first long click.
     */
    public final Object target;

    public SpeedLongPressListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                final GestureState gestureState = (GestureState) this.target;
                // A null token clears every pending callback and message on this handler,
                // including a delayed PlaybackUiRunnable from an earlier press, so an old timer
                // cannot act on this press's overlay.
                gestureState.handler.removeCallbacksAndMessages(null);
                Player player = gestureState.player;
                Float speed = null;
                PlaybackParameters playbackParameters = player != null ? player.getPlaybackParameters() : null;
                if (playbackParameters != null) {
                    speed = Float.valueOf(playbackParameters.speed);
                }
                // True only when a player exists and its speed is exactly 2.0. Example: speed 1.0
                // gives false and the "2.0x" branch; speed 2.0 gives true and the swipe-unlock
                // branch; no player gives false.
                boolean wasDoubleSpeed = speed != null && speed.floatValue() == 2.0f;
                gestureState.isSwipeLocked = wasDoubleSpeed;
                gestureState.isSpeedLocked = wasDoubleSpeed;
                Player player2 = gestureState.player;
                if (player2 != null) {
                    // The speed is set to 2.0 in both cases; with no player this step is skipped,
                    // but the callback below still receives 2.0.
                    player2.setPlaybackSpeed(2.0f);
                }
                PlayerCallbacks callbackHolder = gestureState.callbacks;
                if (callbackHolder != null) {
                    // speedCallback is cast to VideoPlayerCallback; a null holder or a null
                    // callback skips the notification.
                    VideoPlayerCallback videoPlayerCallback = (VideoPlayerCallback) callbackHolder.speedCallback;
                    if (videoPlayerCallback != null) {
                        videoPlayerCallback.invoke(Float.valueOf(2.0f));
                    }
                }
                if (gestureState.isSwipeLocked) {
                    VideoPlayerBinding videoPlayerBinding = gestureState.binding;
                    if (videoPlayerBinding == null) {
                        // An unset binding throws UninitializedPropertyAccessException naming
                        // "binding". The same check guards each binding read below, and the throw
                        // null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView = videoPlayerBinding.tvPlaybackspeed;
                    if (textView != null) {
                        // The text comes from the play_speed_swipe_unlock string, resolved through
                        // the GestureState's context.
                        textView.setText(gestureState.context.getString(R.string.play_speed_swipe_unlock));
                    }
                    gestureState.playSwipeAnimation(false);
                    VideoPlayerBinding videoPlayerBinding2 = gestureState.binding;
                    if (videoPlayerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view2 = videoPlayerBinding2.lottieSwipe;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    VideoPlayerBinding videoPlayerBinding3 = gestureState.binding;
                    if (videoPlayerBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view3 = videoPlayerBinding3.lottiePlaybackspeed;
                    if (view3 != null) {
                        view3.setVisibility(View.GONE);
                    }
                } else {
                    VideoPlayerBinding videoPlayerBinding4 = gestureState.binding;
                    if (videoPlayerBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView textView2 = videoPlayerBinding4.tvPlaybackspeed;
                    if (textView2 != null) {
                        textView2.setText("2.0x");
                    }
                    VideoPlayerBinding videoPlayerBinding5 = gestureState.binding;
                    if (videoPlayerBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view4 = videoPlayerBinding5.lottieSwipe;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    }
                    VideoPlayerBinding videoPlayerBinding6 = gestureState.binding;
                    if (videoPlayerBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View view5 = videoPlayerBinding6.lottiePlaybackspeed;
                    if (view5 != null) {
                        view5.setVisibility(View.VISIBLE);
                    }
                    // The runnable with mode 3 runs after 2000 ms unless the handler is cleared
                    // first, as the next long press does at its start.
                    gestureState.handler.postDelayed(new PlaybackUiRunnable(gestureState, 3), 2000L);
                }
                VideoPlayerBinding videoPlayerBinding7 = gestureState.binding;
                if (videoPlayerBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view6 = videoPlayerBinding7.layoutPlaybackspeed;
                if (view6 != null) {
                    // The layout is faded to full opacity and then made visible; each link in the
                    // animator chain is null-checked.
                    ViewPropertyAnimator animate = view6.animate();
                    if (animate != null) {
                        ViewPropertyAnimator alpha = animate.alpha(1.0f);
                        if (alpha != null) {
                            alpha.start();
                        }
                    }
                }
                VideoPlayerBinding videoPlayerBinding8 = gestureState.binding;
                if (videoPlayerBinding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view7 = videoPlayerBinding8.layoutPlaybackspeed;
                if (view7 != null) {
                    view7.setVisibility(View.VISIBLE);
                }
                VideoPlayerBinding videoPlayerBinding9 = gestureState.binding;
                if (videoPlayerBinding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view8 = videoPlayerBinding9.tvPlaybackspeed;
                if (view8 != null) {
                    view8.setVisibility(View.VISIBLE);
                }
                VideoPlayerBinding videoPlayerBinding10 = gestureState.binding;
                if (videoPlayerBinding10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View view9 = videoPlayerBinding10.lottiePlaybackspeed;
                if (view9 != null) {
                    // scaleX -1 mirrors the speed animation horizontally when isReversed is set;
                    // otherwise it is drawn normally.
                    view9.setScaleX(gestureState.isReversed ? -1 : 1.0f);
                }
                VideoPlayerBinding videoPlayerBinding11 = gestureState.binding;
                if (videoPlayerBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LottieAnimationView lottieAnimationView = videoPlayerBinding11.lottiePlaybackspeed;
                if (lottieAnimationView != null) {
                    lottieAnimationView.playAnimation();
                }
                // Marks the gesture as a vertical swipe once the long press has been handled.
                gestureState.isVerticalSwipe = true;
                System.currentTimeMillis();
                // Returning true consumes the long click, so no regular click is dispatched after
                // it.
                return true;
            default:
                // Only type 0 is handled; any other type throws IllegalStateException naming the
                // value at the first long click.
                throw new IllegalStateException("SpeedLongPressListener type " + this.type);
        }
    }
}
