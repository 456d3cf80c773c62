/*
 * Value type holding an image uri with a width and a height, equal by all three fields. equals
 * accepts a null uri through areEqual, but hashCode needs a non-null uri.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class ImageInfo {
    public final String uri;
    public final int width;
    public final int height;


    public ImageInfo(String uri, int width, int height) {

        this.uri = uri;
        this.width = width;
        this.height = height;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ImageInfo)) return false;
        ImageInfo image = (ImageInfo) other;
        if (!Intrinsics.areEqual(this.uri, image.uri)) return false;
        if (this.width != image.width) return false;
        return this.height == image.height;

    }


    @Override
    public final int hashCode() {
        // Combines the fields in base 31: a uri hash h with width 2 and height 3 gives
        // (h*31+2)*31+3.
        return ((this.uri.hashCode() * 31 + this.width) * 31) + this.height;
    }


    @Override
    public final String toString() {
        return "Image(uri=" + this.uri + ", width=" + this.width + ", height=" + this.height + ')';
    }

}
