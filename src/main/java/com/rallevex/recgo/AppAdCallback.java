/*
 * Holds an immutable pair of an Application and the int kind that tells which of that app's ad
 * callbacks an instance stands for.
 */
package com.rallevex.recgo;

import android.app.Application;

/**
 * One of the App's callbacks that the ad layer keeps: kind 2 for the SDK initialisation, 3 for
 * loads, 4 for shows.
 */
public final class AppAdCallback {
    public final Application app;
    public final int kind;

    public AppAdCallback(Application app, int kind) {
        this.app = app;
        this.kind = kind;
    }
}
