/*
 * Mutable touch record holding a handler, a moved flag and the start coordinates.
 */
package com.rallevex.recgo;

public final class TouchState {
    public final ViewEventHandler handler;
    public boolean moved;
    public float startX;
    public float startY;

    public TouchState(ViewEventHandler viewEventHandler) {
        this.handler = viewEventHandler;
    }
}
