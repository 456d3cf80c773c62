/*
 * Clip renderer that passes false to its parent constructor and creates a reusable Path plus a
 * start and an end color, parsed once per view.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;

public final class ProgressArcView extends ClipRenderer {
    public final int endColor;
    public final Path path;
    public final int startColor;

    public ProgressArcView(Context context, int defStyle, ClipStyle style) {
        super(context, defStyle, style, false);
        this.path = new Path();
        this.startColor = Color.parseColor("#FF6546");
        this.endColor = Color.parseColor("#FF9E8A");
    }
}
