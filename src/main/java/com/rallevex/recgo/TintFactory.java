/*
 * Returns a ColorStateList of plain white for every state, whatever kind it was built with.
 */
package com.rallevex.recgo;

import android.content.res.ColorStateList;
import android.graphics.Color;

/** Tint of the unselected record checkbox: white, so it shows over the thumbnail (kind 3). */
public final class TintFactory implements Provider3 {
    public final int kind;

    public TintFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return ColorStateList.valueOf(Color.WHITE);
    }
}
