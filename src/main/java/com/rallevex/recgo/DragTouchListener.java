/*
 * ACTION_DOWN saves the window's position, its size and the raw touch point into the
 * BaseCameraWindow. Each move works from those saved values, so the window follows the finger
 * without drift. Moves count only once one leaves the slop. Layouts go to the window manager only
 * while the root view is attached. UP and CANCEL return whether a drag happened, which consumes a
 * drag so it never ends as a click.
 */
package com.rallevex.recgo;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * One touch listener for several views, picked by kind. 0: every view of a camera window; a drag
 * from any of them moves the window, a drag from the scale button resizes it (never below the
 * minimum size), and a touch that stays within the touch slop is left to the view's click.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;
    // Set once a gesture moves beyond the touch slop, so its release is no click.
    public boolean dragging;

    public DragTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only kind 0 is handled; any other kind throws on its first touch.
        if (kind != 0) {
            throw new IllegalStateException("DragTouchListener kind " + kind + " handles nothing");
        }
        BaseCameraWindow window = (BaseCameraWindow) target;
        FrameLayout root = window.cameraWindow;
        // With no window view, the touch is left to the view.
        if (root == null) {
            return false;
        }
        WindowManager.LayoutParams params = window.getLayoutParams();
        // The scale button resizes the window, and every other view of the window moves it.
        boolean scale = view == window.getSecBtn().getValue();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                window.setTouchStartX(params.x);
                window.setTouchStartY(params.y);
                window.setTouchRawX(event.getRawX());
                window.setTouchRawY(event.getRawY());
                window.setLastX(params.width);
                window.setLastY(params.height);
                // The flag is reset for each gesture, so one drag does not turn the next tap into
                // a drag.
                dragging = false;
                // Views without a click of their own must take the gesture to see the moves.
                return !view.isClickable();
            case MotionEvent.ACTION_MOVE: {
                // Raw coordinates are relative to the screen, so the window moving under the
                // finger does not distort the offset.
                float dx = event.getRawX() - window.getTouchRawX();
                float dy = event.getRawY() - window.getTouchRawY();
                int slop = ((Number) window.getLabelView().getValue()).intValue();
                // Until the finger leaves the slop square, moves are left to the view so small
                // jitter stays a click. Once dragging starts, moving back inside the square still
                // moves the window.
                if (!dragging && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                    return false;
                }
                dragging = true;
                if (scale) {
                    int min = ((Number) window.getCloseIcon().getValue()).intValue();
                    // The window stays square, with the larger of dx and dy added to its width at
                    // DOWN. Start 300 and drag (40, -10) gives 340. With minimum 200, a drag of
                    // (-150, -200) gives max(200, 150) = 200.
                    int size = Math.max(min, window.getLastX() + (int) Math.max(dx, dy));
                    params.width = size;
                    params.height = size;
                } else {
                    // The position is the start plus the offset rather than an increment, so no
                    // rounding builds up across moves.
                    params.x = window.getTouchStartX() + (int) dx;
                    params.y = window.getTouchStartY() + (int) dy;
                }
                // updateViewLayout requires an attached view. While the root is detached, the new
                // values stay only in params.
                if (root.getParent() != null) {
                    window.windowManager.updateViewLayout(root, params);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Returning true after a drag consumes the release, so the view's click does not
                // run.
                return dragging;
            default:
                return false;
        }
    }
}
