/*
 * Click listener for the rotate controls. It serves either a RotateFragment or an image-editor
 * RotatePanelFragment, and the action index picks flip, turn left or turn right. For a panel, the
 * click only runs the matching callback from the panel's callbacks container. For a fragment, the
 * click logs an analytics event, updates the pending degree or flip state, and sends both the
 * applied and pending state to the fragment's listener. Exactly one of fragment and panel is
 * non-null, set by which constructor was used.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.View;

public final class RotateClickListener implements View.OnClickListener {
    /**
     * 0 means flip, 1 means turn left, and any other value means turn right, in both the panel
     * path and the fragment path.
     */
    public final int actionIndex;

    public final RotateFragment fragment;

    /** The image editor's rotate panel, whose buttons run its callbacks instead (null otherwise). */
    public final RotatePanelFragment panel;

    /**
     * Fragment mode: panel is left null, so onClick uses the switch below.
     */
    public RotateClickListener(RotateFragment p1, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = p1;
        this.panel = null;
    }

    /**
     * Panel mode: fragment is left null, and onClick returns before the switch that would
     * dereference it.
     */
    public RotateClickListener(RotatePanelFragment panel, int actionIndex) {
        this.actionIndex = actionIndex;
        this.fragment = null;
        this.panel = panel;
    }

    @Override
    public final void onClick(View p1) {
        // The panel check comes first because fragment is null in panel mode.
        if (this.panel != null) {
            // Image editor (RatioCallback 11): flip = callbacks.delegate, left = providerDeps,
            // right = holder.
            ComponentContainer callbacks = this.panel.callbacks;
            // If the panel has no callbacks container yet, the click does nothing.
            if (callbacks != null) {
                Object action = actionIndex == 0 ? callbacks.delegate : actionIndex == 1 ? callbacks.providerDeps : callbacks.holder;
                ((Provider3) action).invoke();
            }
            return;
        }
        switch (this.actionIndex) {
            case 0:
            {
                RotateFragment fragment = this.fragment;
                Context requireContext = fragment.requireContext();
                // The analytics event is sent only when Analytics3.sharedHv is set, but the rotate
                // state changes either way.
                if (Analytics3.sharedHv != null) {
                    Analytics2.INSTANCE.logEventWithLocale(requireContext, "edit_page", "旋转_翻转");
                }

                // XOR with true toggles isFlipped, so two flip clicks restore the original value.
                fragment.isFlipped ^= true;
                DispatchLambda dispatchLambda = fragment.listener;
                if (dispatchLambda != null) {
                    // Sends the applied degree and flip together with the new pending degree and
                    // flip, plus two FALSE flags.
                    dispatchLambda.onEvent(fragment.appliedDegree, fragment.appliedFlipped, fragment.degree, fragment.isFlipped, Boolean.FALSE, Boolean.FALSE);
                }

                return;
            }
            case 1:
            {
                RotateFragment fragment = this.fragment;
                Context requireContext = fragment.requireContext();
                if (Analytics3.sharedHv != null) {
                    Analytics2.INSTANCE.logEventWithLocale(requireContext, "edit_page", "旋转_左转");
                }
                // The value is not wrapped: starting at 0, two left turns leave degree at -180.
                fragment.degree -= 90;
                
                DispatchLambda dispatchLambda2 = fragment.listener;
                if (dispatchLambda2 != null) {
                    dispatchLambda2.onEvent(fragment.appliedDegree, fragment.appliedFlipped, fragment.degree, fragment.isFlipped, Boolean.FALSE, Boolean.FALSE);
                }
                return;
            }
            default:
            {
                RotateFragment fragment1 = this.fragment;
                Context requireContext1 = fragment1.requireContext();
                if (Analytics3.sharedHv != null) {
                    Analytics2.INSTANCE.logEventWithLocale(requireContext1, "edit_page", "旋转_右转");
                }
                // The value is not wrapped: starting at 270, one right turn leaves degree at 360,
                // not 0.
                fragment1.degree += 90;
                
                DispatchLambda dispatchLambda3 = fragment1.listener;
                if (dispatchLambda3 != null) {
                    dispatchLambda3.onEvent(fragment1.appliedDegree, fragment1.appliedFlipped, fragment1.degree, fragment1.isFlipped, Boolean.FALSE, Boolean.FALSE);
                }
                return;
            }
        }
    }
}
