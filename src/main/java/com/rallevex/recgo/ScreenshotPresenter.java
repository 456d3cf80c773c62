/*
 * The presenter is itself the Runnable it posts, so start and cancel work on the same handler
 * entry.
 */
package com.rallevex.recgo;

import android.os.Handler;
import android.os.Looper;

import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;

/**
 * In paintbrush mode the share screen shows the new screenshot as a small card over the drawing;
 * the card goes away by itself a few seconds after it was shown. start restarts that wait, cancel
 * stops it.
 */
public final class ScreenshotPresenter implements Runnable {
    public static final long SHOW_MS = 3000L;
    public final ScreenshotShareActivity activity;
    /**
     * Bound to the main looper, so run always executes on the main thread, whoever calls start.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ScreenshotPresenter(ScreenshotShareActivity activity) {
        this.activity = activity;
    }

    public final void start() {
        handler.postDelayed(this, SHOW_MS);
    }

    public final void cancel() {
        // Removes every pending post of this runnable, so run does not fire after cancel.
        handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // Index 1 of the activity's provider finishes it.
        new ScreenshotViewProvider(activity, 1).invoke();
    }
}
