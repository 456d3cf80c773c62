/*
 * Enumerates the four media shapes, ANY first, that a native ad request can name.
 */
package com.rallevex.recgo;

/**
 * The media aspect ratio a native ad asks its network for.
 */
public enum AspectRatio {
    ANY,
    LANDSCAPE,
    PORTRAIT,
    SQUARE
}
