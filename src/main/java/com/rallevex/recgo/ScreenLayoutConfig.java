/*
 * Keeps screen layout values as shared static state: sizes, margins, a fit mode, and a background
 * color split into normalized components.
 */
package com.rallevex.recgo;

import android.graphics.Color;

public abstract class ScreenLayoutConfig {
    public static int height;
    public static int width;

    public static final float red;

    public static final float green;

    public static final float blue;

    public static final float alpha;
    public static int marginLeft;
    public static int marginTop;
    public static int realWidth;
    public static int realHeight;
    public static FitMode scaleType;

    /**
     * The result is negative if the top margin exceeds the real height.
     */
    public static int getVisibleHeight() {
        return realHeight - marginTop;
    }

    public static int getVisibleWidth() {
        return realWidth - marginLeft;
    }

    static {
        // 从背景颜色值"#222222"中提取RGB分量并归一化到[0,1]范围
        int bgColor = Color.parseColor("#222222");
        green = ((bgColor >> 8) & 0xFF) / 255f;
        blue = (bgColor & 0xFF) / 255f;
        alpha = 1.0f;

        marginLeft = 0;
        marginTop = 0;
        // Copied at class init, when width and height are still 0; later changes to width or
        // height do not update these copies.
        realWidth = width;
        realHeight = height;
        scaleType = FitMode.FITCENTER;
        red = ((bgColor >> 16) & 0xFF) / 255f;
    }
}
