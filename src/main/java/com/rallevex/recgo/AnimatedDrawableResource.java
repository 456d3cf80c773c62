/*
 * Holds an animated drawable and an int kind, both set once by the constructor.
 */
package com.rallevex.recgo;

import android.graphics.drawable.AnimatedImageDrawable;

/** An animated image decoded by ClickContext.decodeAnimatedImage, with its kind. */
public final class AnimatedDrawableResource {
    public final int kind;
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(int kind, AnimatedImageDrawable drawable) {
        this.kind = kind;
        this.drawable = drawable;
    }
}
