/*
 * Returns the display's RoundedCorner at position i by delegating to Display.getRoundedCorner.
 */
package com.rallevex.recgo;

import android.view.Display;
import android.view.RoundedCorner;

public abstract class DisplayCorners {
    public static RoundedCorner getRoundedCorner(int i, Display display) {
        return display.getRoundedCorner(i);
    }
}
