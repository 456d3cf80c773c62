package com.rallevex.recgo;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * Hands the touches of one view to a shared touch handler (view, event) -> consumed; index tells
 * the views that share a handler apart.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Function2<Object, Object, Object> handler;
    public final int index;

    public TouchListener(Function2<Object, Object, Object> handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return Boolean.TRUE.equals(handler.invoke(view, event));
    }
}
