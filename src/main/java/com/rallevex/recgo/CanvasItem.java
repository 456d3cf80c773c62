/*
 * A single drawing hook that the editor calls with its canvas.
 */
package com.rallevex.recgo;

import android.graphics.Canvas;

/**
 * Something the image editor draws on its canvas in bitmap coordinates (see BaseDoodleItem).
 */
public interface CanvasItem {
    void draw(Canvas canvas);
}
