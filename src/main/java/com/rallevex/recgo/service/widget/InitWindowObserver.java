/*
 * Ties a camera window's camera to the lifecycle owner it is registered on. Of the six callbacks,
 * only onDestroy acts: it unbinds the window's camera and then sets the window's keepBound flag.
 * The observer keeps no state beyond the window reference, so start, stop, pause and resume leave
 * the camera as it is.
 */
package com.rallevex.recgo.service.widget;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.rallevex.recgo.BaseCameraWindow;

/**
 * Lifecycle observer for a camera window; only the destroy event does any work, the other
 * callbacks are empty.
 */
public final class InitWindowObserver implements DefaultLifecycleObserver {
    /**
     * Set once by the constructor and read only in onDestroy, so the observer acts on this one
     * window for its whole life.
     */
    public final BaseCameraWindow cameraWindow;

    public InitWindowObserver(BaseCameraWindow baseCameraWindow) {
        this.cameraWindow = baseCameraWindow;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onCreate(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onResume(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onPause(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStop(LifecycleOwner lifecycleOwner) {
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        // Releases the camera before the owner is gone, then sets keepBound, so the flag is only
        // true once the camera has been unbound.
        this.cameraWindow.unbindCamera();
        this.cameraWindow.keepBound = true;
    }
}
