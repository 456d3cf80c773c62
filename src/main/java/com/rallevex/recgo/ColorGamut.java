/*
 * Two constants, SRGB and DISPLAY_P3, with no fields or methods.
 */
package com.rallevex.recgo;

public enum ColorGamut {
    SRGB,
    DISPLAY_P3
}
