/*
 * Immutable value that pairs a GlTexture with a delay. Equality and hashing use both fields, and
 * the constructor rejects a null texture.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class ImageFrame {
    public final long delay;
    public final GlTexture texture;

    public ImageFrame(long j, GlTexture texture) {
        Intrinsics.checkNotNullParameter(texture, "texture");
        this.delay = j;
        this.texture = texture;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageFrame)) {
            return false;
        }
        ImageFrame imageFrame = (ImageFrame) obj;
        if (this.delay != imageFrame.delay) {
            return false;
        }
        if (!Intrinsics.areEqual(this.texture, imageFrame.texture)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.delay;
        // The delay is folded to an int by XOR of its two halves, multiplied by 31, then added to
        // the texture's hash; a delay of 5 adds 155.
        return this.texture.hashCode() + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "ImageFrame(delay=" + this.delay + ", texture=" + this.texture + ")";
    }
}
