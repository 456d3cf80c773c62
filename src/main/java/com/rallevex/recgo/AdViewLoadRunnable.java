/*
 * Defers a call that passes a manager, a container, a lifecycle and an activity to one of two
 * static methods on the manager's class, so the call can be posted and run later as a Runnable.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

public final class AdViewLoadRunnable implements Runnable {
    public final int mode;
    public final com.applovin.impl.mediation.h manager;
    public final ViewGroup container;

    public final Lifecycle lifecycle;

    public final Activity activity;

    public AdViewLoadRunnable(com.applovin.impl.mediation.h localManager, ViewGroup container, Lifecycle lifecycle, Activity activity, int mode) {
        this.mode = mode;
        this.manager = localManager;
        this.container = container;
        this.lifecycle = lifecycle;
        this.activity = activity;
    }


    @Override
    public final void run() {
        // Only mode 0 selects Å; every other value, negative ones included, goes to À.
        switch (this.mode) {
            case 0:
                com.applovin.impl.mediation.h.Å(this.manager, this.container, this.lifecycle, this.activity);
                break;
            default:
                com.applovin.impl.mediation.h.À(this.manager, this.container, this.lifecycle, this.activity);
                break;
        }
    }
}
