/*
 * Forwards each touch to the handler with the view and the event, unboxing its result as the
 * consumed flag; kind is stored but not read here.
 */
package com.rallevex.recgo;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

public final class TouchListenerAdapter implements View.OnTouchListener {
    public final int kind;
    public final Function2 handler;

    public TouchListenerAdapter(Function2 handler, int kind) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A null result throws NullPointerException on unboxing, and a non-Boolean result throws
        // ClassCastException.
        return (Boolean) this.handler.invoke(view, motionEvent);
    }

}
