/*
 * Holds a frame's fixed width, height, name, MIME type and extension, plus a mutable thumbnail
 * bitmap that stays null until something assigns it.
 */
package com.rallevex.recgo;

import android.graphics.Bitmap;

public final class FrameInfo {
    public Bitmap thumbnail;
    public final int width;
    public final int height;
    public final String name;
    public final String mimeType;
    public final String extension;

    public FrameInfo(int width, int height, String name, String mimeType, String extension) {
        this.width = width;
        this.height = height;
        this.name = name;
        this.mimeType = mimeType;
        this.extension = extension;
    }
}
