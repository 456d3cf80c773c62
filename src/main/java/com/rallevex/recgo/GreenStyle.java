/*
 * ClipRenderer that only passes its constructor arguments on and exposes a fixed green color,
 * parsed once at class load.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.graphics.Color;

public final class GreenStyle extends ClipRenderer {
    public static final int GREEN_COLOR = Color.parseColor("#24B145");

    public GreenStyle(Context context, int i, ClipStyle clipStyle, boolean z) {
        super(context, i, clipStyle, z);
    }
}
