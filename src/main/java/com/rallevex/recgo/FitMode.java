/*
 * Three values with no data of their own; code maps into them by position.
 */
package com.rallevex.recgo;

/** How the video canvas is fitted into the preview: the canvas gravity 0, 1 and any other value. */
public enum FitMode {
    CENTER,
    CENTERCROP,
    FITCENTER
}
