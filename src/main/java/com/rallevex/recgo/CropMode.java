/*
 * The static block runs after all constants exist, so only COPY gets a Handle; BRUSH and TEXT keep
 * null.
 */
package com.rallevex.recgo;

/**
 * Pens of the image editor's doodle surface. Only COPY has a handle, the marker of the area it
 * copies from.
 */
public enum CropMode implements Selection {
    BRUSH,
    COPY,
    TEXT;

    public Handle handle;

    static {
        COPY.handle = new Handle();
    }
}
