/*
 * On each insets dispatch, calls the callback with the view and the two Insets values, then
 * returns the same insets. kind is stored but not read.
 */
package com.rallevex.recgo;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.functions.Function3;

/**
 * Hands a view's status-bar and navigation-bar insets to a callback (view, status insets, navigation insets)
 * whenever the window insets change; the insets are passed on unconsumed.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;
    public final Function3 callback;

    public InsetsListener(int kind, Function3 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Each Insets holds pixel sizes per edge. For example, a 24 px status bar at the top gives
        // an Insets with top 24 and the rest 0.
        callback.invoke(view, insets.getInsets(WindowInsetsCompat.Type.statusBars()),
                insets.getInsets(WindowInsetsCompat.Type.navigationBars()));
        // Returning the insets unchanged, rather than CONSUMED, lets them reach child views too.
        return insets;
    }
}
