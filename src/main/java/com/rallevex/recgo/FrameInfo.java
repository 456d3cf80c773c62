package com.rallevex.recgo;

import android.graphics.Bitmap;

/**
 * thumbnail is the only mutable field. Everything else is fixed at construction.
 */
public final class FrameInfo {
    public Bitmap thumbnail;
    public final int width;
    public final int height;
    public final String name;
    public final String mimeType;
    public final String extension;

    public FrameInfo(int i, int i2, String str, String str2, String str3) {
        this.width = i;
        this.height = i2;
        this.name = str;
        this.mimeType = str2;
        this.extension = str3;
    }
}
