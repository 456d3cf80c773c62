/*
 * Holds two static members. onChanged turns a playback handler on or off in PlaybackHandlerHolder
 * from one flag. getInstance lazily builds a single OverlayState and keeps it in the public static
 * field instance, which any caller may also read or replace.
 */
package com.rallevex.recgo;

import android.os.Handler;

/**
 * An uncalled library-internal member moved out of OverlayState (R8 merged it into it): the Open
 * Measurement SDK's foreground listener (OnFlagChangedListener) that starts and stops its tree
 * walker's handler, and its shared tree-walker instance (getInstance, which nothing calls); nothing
 * registers an OverlayState as that listener. Left out of the build
 * (P11-platform-library-copies).
 */
final class OverlayStateLibraryKinds implements OnFlagChangedListener {

    @Override // com.rallevex.recgo.OnFlagChangedListener
    public final void onChanged(boolean z) {
        // true starts the playback handler. false removes the pending callback and clears the
        // handler, so the next true starts a new one.
        if (z) {
            PlaybackHandlerHolder.INSTANCE.getClass();
            PlaybackHandlerHolder.startHandler();
        } else {
            PlaybackHandlerHolder.INSTANCE.getClass();
            // The handler is read once into a local, so the null check and both uses see the same
            // object.
            Handler handler = PlaybackHandlerHolder.handler;
            if (handler != null) {
                // Only pendingCallback is removed. Other callbacks posted to this handler are left
                // alone.
                handler.removeCallbacks(PlaybackHandlerHolder.pendingCallback);
                PlaybackHandlerHolder.handler = null;
            }
        }
    }

    public static OverlayState instance;

    /**
     * Built on the first call and reused afterwards.
     */
    public static OverlayState getInstance() {
        // The null check is not synchronized.
        if (instance == null) {
            AppUtils appUtils = new AppUtils(26);
            new EditState(26);
            OverlayState overlayState = new OverlayState();
            overlayState.lastFraction = 0.0f;
            // The stored state starts with lastFraction 0 and the AppUtils built with 26 as its
            // segments.
            overlayState.segments = appUtils;
            instance = overlayState;
        }
        return instance;
    }
}
