/*
 * A delayed main-thread task that hides a camera window's three buttons once HIDE_DELAY_MS has
 * passed. start posts it and cancel removes any pending post; start alone leaves an earlier post
 * in place, so restarting the wait needs cancel first.
 */
package com.rallevex.recgo;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Hides the buttons of a camera window again a few seconds after a tap on the preview showed
 * them; a new tap restarts the wait.
 */
public final class CameraWindowCallback implements Runnable {
    public static final long HIDE_DELAY_MS = 3000L;
    public final BaseCameraWindow owner;
    /**
     * Bound to the main looper, so run touches the views on the UI thread whichever thread calls
     * start.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public CameraWindowCallback(BaseCameraWindow owner) {
        this.owner = owner;
    }

    public final void start() {
        handler.postDelayed(this, HIDE_DELAY_MS);
    }

    public final void cancel() {
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        owner.getPrimaryButton().setVisibility(View.GONE);
        ((View) owner.getSecBtn().getValue()).setVisibility(View.GONE);
        ((View) owner.getTerBtn().getValue()).setVisibility(View.GONE);
    }
}
