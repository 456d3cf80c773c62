/*
 * Pairs a view with a long-click listener. The view is fixed at construction, while the listener
 * is assigned later and stays null until then.
 */
package com.rallevex.recgo;

import android.view.View;

/**
 * A view and the long-click listener that ViewGestureListener (kind 5) calls with it when its
 * gesture detector sees a long press.
 */
public final class LongClickHolder {
    public final View hostView;
    public View.OnLongClickListener longClickListener;

    public LongClickHolder(View hostView) {
        this.hostView = hostView;
    }
}
