/*
 * Reacts to gesture state changes in one of two ways, chosen by kind. One way only redraws a
 * GestureFrameLayout. The other shows the current zoom as a scale tip on a video player screen and
 * schedules the tip to hide. Change events and reset events both go through applyState, and a
 * reset passes on the new state.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureFrameLayout;

import java.util.Arrays;
import java.util.Locale;

public final class ZoomStateUpdater implements GestureController.OnStateChangeListener {
    public final int kind;       // 0 applies the state to the layout, any other value shows the scale tip
    public final Object target;  // GestureFrameLayout / GestureState

    public ZoomStateUpdater(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onStateChanged(State state) {
        applyState(state);
    }

    @Override
    public void onStateReset(State oldState, State newState) {
        applyState(newState);
    }

    public final void applyState(State state) {
        int mode = kind;
        Object owner = target;
        Intrinsics.checkNotNullParameter(state, "state");
        switch (mode) {
            case 0: {
                GestureFrameLayout layout = (GestureFrameLayout) owner;
                // The layout's own controller listener keeps its matrix and inverse in step with
                // the state (both are private to the library); this only redraws it.
                layout.invalidate();
                return;
            }
            default: {
                GestureState gestureState = (GestureState) owner;
                boolean showScaleTip = gestureState.hasVideoSize;
                PlaybackUiRunnable hideTipRunnable = gestureState.seekRunnable;
                // Nothing is shown until the video has its size (its first layout resets the state).
                // seekRunnable (PlaybackUiRunnable kind 7) fades the tip out.
                if (showScaleTip) {
                    VideoPlayerBinding binding = gestureState.binding;
                    if (binding == null) {
                        // An unset binding raises Kotlin's uninitialized-property exception, which
                        // always throws, so the throw on the next line is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TextView tvScaleTip = binding.tvScaleTip;
                    if (tvScaleTip != null) {
                        // Formats the zoom with one decimal in the US locale, so the separator is
                        // always a dot; for example, a zoom of 2.0 shows "2.0X".
                        tvScaleTip.setText(String.format(Locale.US, "%.1fX",
                                Arrays.copyOf(new Object[]{Float.valueOf(state.getZoom())}, 1)));
                    }
                    VideoPlayerBinding alphaBinding = gestureState.binding;
                    if (alphaBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View alphaTip = alphaBinding.tvScaleTip;
                    if (alphaTip != null) {
                        // Alpha is reset to 1 because the hide runnable fades the tip out.
                        alphaTip.setAlpha(1.0F);
                    }
                    VideoPlayerBinding visibilityBinding = gestureState.binding;
                    if (visibilityBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View visibleTip = visibilityBinding.tvScaleTip;
                    if (visibleTip != null) {
                        visibleTip.setVisibility(View.VISIBLE);
                    }
                    // Removing the pending hide before posting a new one restarts the 600 ms
                    // countdown on every change; for example, changes at 0 ms and 400 ms hide the
                    // tip at 1000 ms.
                    gestureState.getProgressHandler().removeCallbacks(hideTipRunnable);
                    gestureState.getProgressHandler().postDelayed(hideTipRunnable, 600L);
                }
                return;
            }
        }
    }
}
