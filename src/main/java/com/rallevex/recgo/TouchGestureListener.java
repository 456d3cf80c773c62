/*
 * Turns gesture callbacks into DoodleView edits and keeps three pieces of state between events:
 * the selected item, the stroke being drawn and whether a pinch is in progress. The owner must
 * call onTouchUp itself, because GestureDetector has no callback for lifting the finger.
 */
package com.rallevex.recgo;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The image editor's gestures on its DoodleView (fed by a DoodleTouchDetector). With the brush
 * a one-finger drag draws a stroke in the current shape; with the text pen a tap selects the
 * text under it and a drag moves the selected text (or pans the picture when none is selected);
 * with the copy pen a touch moves the source marker (reported through onCopyArea). Pinching
 * zooms about the fingers.
 */
public final class TouchGestureListener extends GestureDetector.SimpleOnGestureListener
        implements ScaleGestureDetector.OnScaleGestureListener {
    public final DoodleView doodleView;
    private final Function1<RectF, Unit> onCopyArea;
    private BaseDoodleItem selectedItem;
    /** Told when an item is selected (true) or loses the selection (false): its onItemSelected. */
    public ComponentWrapper selectionListener;
    private DoodleView.StrokeItem stroke;
    /**
     * Stays true from the start of a pinch until the next onDown, so scrolls reported during or
     * just after a pinch do nothing.
     */
    private boolean scaling;

    public TouchGestureListener(DoodleView doodleView, Function1<RectF, Unit> onCopyArea) {
        this.doodleView = doodleView;
        this.onCopyArea = onCopyArea;
    }

    public BaseDoodleItem getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(Object item) {
        // Reselecting the same item does not notify the listener. Otherwise the old item gets
        // false before the new one gets true.
        BaseDoodleItem previous = selectedItem;
        // Anything that is not a BaseDoodleItem, including null, clears the selection.
        selectedItem = item instanceof BaseDoodleItem ? (BaseDoodleItem) item : null;
        doodleView.select(selectedItem);
        if (selectionListener == null || previous == selectedItem) return;
        if (previous != null) selectionListener.onItemSelected(doodleView, previous, false);
        if (selectedItem != null) selectionListener.onItemSelected(doodleView, selectedItem, true);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        scaling = false;
        // The copy area is a square of the pen size, centred on the touch in bitmap coordinates:
        // size 40 at (100, 60) gives (80, 40) to (120, 80).
        if (doodleView.getPen() == CropMode.COPY) {
            float[] p = doodleView.toBitmapPoint(e.getX(), e.getY());
            float half = doodleView.getSize() / 2;
            onCopyArea.invoke(new RectF(p[0] - half, p[1] - half, p[0] + half, p[1] + half));
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (doodleView.getPen() == CropMode.TEXT) {
            float[] p = doodleView.toBitmapPoint(e.getX(), e.getY());
            setSelectedItem(doodleView.findItem(p[0], p[1], TextDoodleItem.class));
            return true;
        }
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scaling || e2.getPointerCount() > 1) return false;
        Selection pen = doodleView.getPen();
        if (pen == CropMode.BRUSH) {
            float[] p = doodleView.toBitmapPoint(e2.getX(), e2.getY()).clone();
            // The first scroll of a drag starts the stroke at the down point (e1), or at the
            // current point when e1 is null. It is added to items directly so it shows while it is
            // drawn.
            if (stroke == null) {
                float[] start = e1 != null ? doodleView.toBitmapPoint(e1.getX(), e1.getY()).clone() : p.clone();
                stroke = new DoodleView.StrokeItem(doodleView, start[0], start[1]);
                doodleView.items.add(stroke);
            }
            stroke.lineTo(p[0], p[1]);
            doodleView.refresh();
        } else if (pen == CropMode.TEXT && selectedItem != null) {
            // Screen distances are divided by the total scale to move in bitmap units: a 30px drag
            // at scale 2 moves the text 15 units. The sign flips because distanceX is the old
            // position minus the new one.
            float s = doodleView.getAllScale();
            selectedItem.translate(-distanceX / s, -distanceY / s);
            doodleView.refresh();
        } else {
            // Without a selected text, and for the copy pen or any other pen, a drag pans the view
            // in screen pixels.
            doodleView.panBy(-distanceX, -distanceY);
        }
        return true;
    }

    /** The finger is lifted: a stroke being drawn is finished and goes into the undo history. */
    public void onTouchUp(MotionEvent e) {
        if (stroke != null) {
            // The live stroke leaves items and comes back through addItem, so it is listed once
            // and handled like any other added item.
            doodleView.items.remove(stroke);
            doodleView.addItem(stroke);
            stroke = null;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        scaling = true;
        if (stroke != null) {
            // The stroke begun by the first finger is dropped, not kept, because the second finger
            // turns the gesture into a zoom.
            doodleView.items.remove(stroke);
            stroke = null;
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        doodleView.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
