/*
 * Mutable holder for one GlTexture, which may be null, with value equality and hashing on that
 * field.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class TextureInfo2 {
    /**
     * Public and mutable, so changing it while the object sits in a hash set or map changes its
     * hash.
     */
    public GlTexture texture = null;

    @Override
    public final String toString() {
        return "CreateTextureInfo(texture=" + texture + ")";
    }

    @Override
    public final int hashCode() {
        GlTexture glTexture = this.texture;
        if (glTexture == null) {
            return 0;
        }
        return glTexture.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextureInfo2)) {
            return false;
        }
        // Null-safe, so two holders with null textures are equal.
        if (!Intrinsics.areEqual((Object) this.texture, (Object) ((TextureInfo2) other).texture)) {
            return false;
        }
        return true;
    }
}
