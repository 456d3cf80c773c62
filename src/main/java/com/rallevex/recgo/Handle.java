/*
 * Bare mutable state with no methods: the code that draws or drags the marker reads and writes its
 * fields directly.
 */
package com.rallevex.recgo;

import android.graphics.Paint;

/**
 * The source marker of the copy pen: where it is, whether it is held, and the paint it is drawn
 * with.
 */
public final class Handle {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX;
    public float centerY;
    public boolean pressed;
}
