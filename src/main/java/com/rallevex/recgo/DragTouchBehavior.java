/*
 * Tracks vertical drags on a CoordinatorLayout child. onInterceptTouchEvent arms a drag when a
 * down event lands inside the child, and claims the gesture once the pointer moves farther than
 * the touch slop. onTouchEvent follows the active pointer, switches to another pointer when one
 * lifts, and resets on up or cancel. Both methods share the drag flag, the pointer id, the last Y
 * and a VelocityTracker. The tracker is obtained on down and recycled on up or cancel.
 */
package com.rallevex.recgo;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DragTouchBehavior extends ViewOffsetBehavior {
    public int activePointerId;
    public boolean isDragging;
    public int lastMotionY;
    /**
     * -1 means the slop has not been read yet; the first intercept call replaces it with the
     * scaled value from ViewConfiguration.
     */
    public int touchSlop = -1;
    public VelocityTracker velocityTracker;

    @Override
    public final boolean onInterceptTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        if (this.touchSlop < 0) {
            this.touchSlop = ViewConfiguration.get(parent.getContext()).getScaledTouchSlop();
        }
        // 2 is ACTION_MOVE. While a drag is armed, a move of more than touchSlop pixels from
        // lastMotionY returns true, so the parent sends later events to onTouchEvent. Example:
        // with slop 8 and lastMotionY 100, y 109 intercepts but y 107 does not.
        if (ev.getActionMasked() == 2 && this.isDragging) {
            if (this.activePointerId == -1) {
                return false;
            }
            // findPointerIndex gives -1 when the tracked pointer is absent from this event, and
            // that case declines to intercept.
            int pointerIndex = ev.findPointerIndex(this.activePointerId);
            if (pointerIndex == -1) {
                return false;
            }
            int y = (int) ev.getY(pointerIndex);
            if (Math.abs(y - this.lastMotionY) > this.touchSlop) {
                this.lastMotionY = y;
                return true;
            }
        }
        // 0 is ACTION_DOWN: it clears the pointer id and arms a drag only when the touch lies
        // inside the child's bounds.
        if (ev.getActionMasked() == 0) {
            this.activePointerId = -1;
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            this.isDragging = parent.isPointInChildBounds(child, x, y);
            if (this.isDragging) {
                this.lastMotionY = y;
                this.activePointerId = ev.getPointerId(0);
                // An existing tracker is reused, so each obtain is matched by the single recycle
                // in onTouchEvent.
                if (this.velocityTracker == null) {
                    this.velocityTracker = VelocityTracker.obtain();
                }
            }
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(View parent, MotionEvent ev) {
        int action = ev.getActionMasked();
        // 1 is ACTION_UP and 3 is ACTION_CANCEL. Both end the drag, but only UP adds the final
        // event and computes velocity in pixels per second.
        if (action == 1 || action == 3) {
            if (action == 1 && this.velocityTracker != null) {
                this.velocityTracker.addMovement(ev);
                this.velocityTracker.computeCurrentVelocity(1000);
                this.velocityTracker.getYVelocity(this.activePointerId);
                parent.getClass();
            }
            this.isDragging = false;
            this.activePointerId = -1;
            // Nulling the tracker after recycle means the next down event obtains a fresh one.
            if (this.velocityTracker != null) {
                this.velocityTracker.recycle();
                this.velocityTracker = null;
            }
        } else if (action == 2) {
            int pointerIndex = ev.findPointerIndex(this.activePointerId);
            if (pointerIndex != -1) {
                this.lastMotionY = (int) ev.getY(pointerIndex);
                parent.getClass();
            } else {
                return false;
            }
        } else if (action == 6) {
            // 6 is ACTION_POINTER_UP. Tracking moves to pointer 1 if pointer 0 lifted, otherwise
            // to pointer 0, and adding 0.5f rounds Y to the nearest pixel before truncation.
            int index = ev.getActionIndex() == 0 ? 1 : 0;
            this.activePointerId = ev.getPointerId(index);
            this.lastMotionY = (int) (ev.getY(index) + 0.5f);
        }
        if (this.velocityTracker != null) {
            this.velocityTracker.addMovement(ev);
        }
        // Returns true only while a drag is armed; after up or cancel this is false.
        if (this.isDragging) {
            return true;
        }
        return false;
    }
}
