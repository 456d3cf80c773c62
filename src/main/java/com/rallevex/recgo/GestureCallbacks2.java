/*
 * Listener contract that joins the platform's basic and double-tap gesture callbacks with item
 * press, long-press and tap hooks and with raw touch down, move and up events.
 */
package com.rallevex.recgo;

import android.view.GestureDetector;
import android.view.MotionEvent;

public interface GestureCallbacks2 extends GestureDetector.OnGestureListener , GestureDetector.OnDoubleTapListener {
    void onItemPressed(ScaleGestureHelper itemView);

    boolean onItemLongPressed(ScaleGestureHelper itemView);

    boolean onItemTapped(ScaleGestureHelper itemView);
    void onTouchDown(MotionEvent event);
    void onTouchMove(MotionEvent event);
    void onTouchUp(MotionEvent event);}
