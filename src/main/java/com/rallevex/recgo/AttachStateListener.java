/*
 * Registers and unregisters a touch-exploration state listener with an AccessibilityManager as a
 * view attaches to or detaches from its window, on behalf of one of three owners picked by an
 * integer code. On attach, only the code-0 owner registers, and only when it has both a listener
 * and a manager and reports itself attached. On detach, each owner removes its listener when both
 * the listener and the manager are set.
 */
package com.rallevex.recgo;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Decides both which branch runs and how target is cast, so it must match the class of the
     * target passed in, or the first event throws ClassCastException.
     */
    public final int type;
    /**
     * The owner whose listener and manager fields are read and, for the two scroll behaviors,
     * written.
     */
    public final Object target;

    public AttachStateListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public final void onViewAttachedToWindow(View view) {
        // type selects the owner: 0 a view, 1 the bottom-view behavior, otherwise the view behavior
        switch (this.type) {
            case 0:
                TouchExplorationAwareView touchExplorationAwareView = (TouchExplorationAwareView) this.target;
                AccessibilityManager accessibilityManager = touchExplorationAwareView.accessibilityManager;
                // All three conditions must hold, so an owner missing its listener or manager, or
                // not yet attached, is skipped without error.
                if (touchExplorationAwareView.touchExplorationListener != null && accessibilityManager != null && touchExplorationAwareView.isAttachedToWindow()) {
                    accessibilityManager.addTouchExplorationStateChangeListener(touchExplorationAwareView.touchExplorationListener);
                    return;
                }
                return;
            // Codes other than 0 do nothing on attach; their listener is only ever removed here.
            default:
                return;
        }
    }

    private final void ignoreAttachEvent(View view) {
    }

    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
                TouchExplorationAwareView touchExplorationAwareView = (TouchExplorationAwareView) this.target;
                AccessibilityManager.TouchExplorationStateChangeListener touchExplorationStateChangeListener = touchExplorationAwareView.touchExplorationListener;
                if (touchExplorationStateChangeListener != null) {
                    AccessibilityManager accessibilityManager = touchExplorationAwareView.accessibilityManager;
                    if (accessibilityManager != null) {
                        // The view keeps its listener field after removal, so the same listener
                        // can be added again on the next attach.
                        accessibilityManager.removeTouchExplorationStateChangeListener(touchExplorationStateChangeListener);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.target;
                TouchExplorationListener touchExplorationListener = hideBottomViewOnScrollBehavior.touchExplorationListener;
                if (touchExplorationListener != null) {
                    AccessibilityManager accessibilityManager2 = hideBottomViewOnScrollBehavior.accessibilityManager;
                    if (accessibilityManager2 != null) {
                        accessibilityManager2.removeTouchExplorationStateChangeListener(touchExplorationListener);
                        // Clearing the field makes a second detach a no-op, because the null check
                        // above then fails.
                        hideBottomViewOnScrollBehavior.touchExplorationListener = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reached for every code other than 0 and 1.
                HideViewOnScrollBehavior hideViewOnScrollBehavior = (HideViewOnScrollBehavior) this.target;
                TouchExplorationListener touchExplorationListener2 = hideViewOnScrollBehavior.touchExplorationListener;
                if (touchExplorationListener2 != null) {
                    AccessibilityManager accessibilityManager3 = hideViewOnScrollBehavior.accessibilityManager;
                    if (accessibilityManager3 != null) {
                        accessibilityManager3.removeTouchExplorationStateChangeListener(touchExplorationListener2);
                        hideViewOnScrollBehavior.touchExplorationListener = null;
                        return;
                    }
                    return;
                }
                return;
        }
    }

    private final void ignoreDetachEvent(View view) {
    }
}
