/*
 * A lifecycle observer with two behaviours chosen by kind. Kind 0 pauses, resumes or shuts down a
 * LifecycleController's DispatchQueue from the owner's current state. Any other kind removes a
 * MenuProvider from a MenuHostHelper on ON_DESTROY. receiver and argument are cast according to
 * kind, so their types must match the kind given.
 */
package com.rallevex.recgo;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.DispatchQueue;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public LifecycleObserverAdapter(Object obj, int i, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // Kind 0 checks in this order. DESTROYED disposes the Marker2 and finishes the controller.
        // A state below minState pauses the queue. Otherwise a paused queue is unpaused and À is
        // called on it, and a running queue is left alone. With minState STARTED, CREATED pauses
        // the queue and a later RESUMED unpauses it.
        switch (this.kind) {
            case 0:
                LifecycleController lifecycleController = (LifecycleController) this.receiver;
                Marker2 marker2 = (Marker2) this.argument;
                DispatchQueue dispatchQueue = lifecycleController.dispatchQueue;
                if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                    marker2.dispose(null);
                    lifecycleController.finish();
                    break;
                } else if (lifecycleOwner.getLifecycle().getCurrentState().compareTo(lifecycleController.minState) < 0) {
                    dispatchQueue.paused = true;
                    break;
                } else if (dispatchQueue.paused) {
                    // A queue that is both paused and finished cannot be resumed; this throws
                    // IllegalStateException instead.
                    if (dispatchQueue.finished) {
                        throw new IllegalStateException("Cannot resume a finished dispatcher");
                    }
                    dispatchQueue.paused = false;
                    dispatchQueue.À();
                    break;
                }
                break;
            default:
                MenuHostHelper menuHostHelper = (MenuHostHelper) this.receiver;
                MenuProvider menuProvider = (MenuProvider) this.argument;
                // Events other than ON_DESTROY only call getClass(), which throws
                // NullPointerException on a null helper and otherwise changes nothing.
                if (event != Lifecycle.Event.ON_DESTROY) {
                    menuHostHelper.getClass();
                    break;
                } else {
                    menuHostHelper.removeMenuProvider(menuProvider);
                    break;
                }
        }
    }
}
