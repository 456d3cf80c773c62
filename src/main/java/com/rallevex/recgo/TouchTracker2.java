/*
 * Holds touch-gesture state for a callback: pointer indices, drag, fling and press flags, five
 * reusable pointer vectors and the system touch slop. The constructor sets both indices to -1,
 * allocates every vector once and reads the slop from the context.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.view.ViewConfiguration;

public final class TouchTracker2 {

    /**
     * This and lastIndex start at -1 before any pointer is recorded.
     */
    public int activeIndex;
    public boolean isDragging;
    public boolean isFlinging;
    public boolean isPressed;
    public int lastIndex;
    /**
     * Scaled touch slop from ViewConfiguration, in pixels for this context's density.
     */
    public final int touchSlop;
    public final ClickHandler callback;

    public final PointerVector lastSecondPoint;
    public final PointerVector secondPoint;
    public final PointerVector downPoint;
    public final PointerVector firstPoint;
    public final PointerVector lastFirstPoint;

    public TouchTracker2(Context context, ClickHandler callback) {
        super();
        this.callback = callback;
        this.activeIndex = -1;
        this.lastIndex = -1;
        this.downPoint = new PointerVector();
        this.secondPoint = new PointerVector();
        this.lastSecondPoint = new PointerVector();
        this.firstPoint = new PointerVector();
        this.lastFirstPoint = new PointerVector();
        ViewConfiguration configuration = ViewConfiguration.get(context);
        this.touchSlop = configuration.getScaledTouchSlop();
    }


}
