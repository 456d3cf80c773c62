/*
 * Callback for a transition panel whose behaviour depends on mode: 0 applies a newly chosen
 * transition, 1 shows a duration slider position as text, and any other value stores that duration
 * and reports it. Every mode reads or updates the panel's shared TransitionData and finds its
 * views inside view. The two-argument constructor fixes mode 1; the three-argument one takes the
 * mode from the caller.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

public final class TransitionDurationListener implements ValueCallback3 {
    public final int mode;
    public final View view;
    public final TransitionPanel fragment;

    public TransitionDurationListener(View view, TransitionPanel fragment) {
        this.mode = 1;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = this.view;
        switch (this.mode) {
            case 0: {
                Transition2 t = (Transition2) obj;
                Intrinsics.checkNotNullParameter(t, "it");
                TransitionData transitionData = fragment.transitionData;
                transitionData.currentTransitionId = t.transitionID;
                // Id -1 gets a zero duration; any other id has its duration raised to at least the
                // minimum, so a current 0 with a minimum of 500000 becomes 500000.
                if (t.transitionID == -1) {
                    transitionData.currentDurationUs = 0;
                } else {
                    transitionData.currentDurationUs = Math.max(transitionData.currentDurationUs, transitionData.minDurationUs);
                }
                TransitionListener transitionListener2 = fragment.listener;
                if (transitionListener2 != null) {
                    TransitionData transitionData2 = fragment.transitionData;
                    Boolean speedUp = Boolean.FALSE;
                    transitionListener2.onTransitionChanged(transitionData2, speedUp, speedUp);
                }
                if (t.transitionID == -1) {
                    // The layer is shown again only while the
                    // duration slider is invisible.
                    view.findViewById(R.id.layer).setVisibility(View.INVISIBLE);
                } else if (view.findViewById(R.id.slider_duration).getVisibility() == View.INVISIBLE) {
                    view.findViewById(R.id.layer).setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Mode 1 only updates the label and leaves currentDurationUs unchanged, so the
                // value shown is not stored.
                int percent = (Integer) obj;
                TextView durationView = view.findViewById(R.id.tv_duration);
                TransitionData transitionData = fragment.transitionData;
                long minDuration = transitionData.minDurationUs;
                // Maps the slider percentage linearly from minDurationUs to maxDurationUs and
                // shows it in seconds. With min 500000, max 2500000 and 50 percent: 2000000*50/100
                // + 500000 = 1500000 µs, shown as 1.5. The product is formed as a long before the
                // float division.
                durationView.setText(fragment.getString(R.string.player_transition_title_duration_value,
                        Float.valueOf((long) ((transitionData.maxDurationUs - minDuration) * percent / 100.0F + minDuration) / 1E06F)));
                return Unit.INSTANCE;
            }
            default: {
                int percent = (Integer) obj;
                TransitionData transitionData = fragment.transitionData;
                long minDuration = transitionData.minDurationUs;
                // Same mapping as mode 1, but the result is stored first and the label reads it
                // back, so the label and the stored duration agree.
                transitionData.currentDurationUs = (long) ((transitionData.maxDurationUs - minDuration) * percent / 100.0F + minDuration);
                ((TextView) view.findViewById(R.id.tv_duration))
                        .setText(fragment.getString(R.string.player_transition_title_duration_value,
                        Float.valueOf(fragment.transitionData.currentDurationUs / 1E06F)));
                // Listeners hear of duration changes only here and in mode 0, never from the
                // display in mode 1.
                TransitionListener transitionListener2 = fragment.listener;
                if (transitionListener2 != null) {
                    TransitionData transitionData2 = fragment.transitionData;
                    Boolean speedUp = Boolean.FALSE;
                    transitionListener2.onTransitionChanged(transitionData2, speedUp, speedUp);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public TransitionDurationListener(TransitionPanel fragment, View view, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.view = view;
    }
}
