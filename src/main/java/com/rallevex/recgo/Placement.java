/*
 * Enumerates four placements: video controls, close ad, not visible and other.
 */
package com.rallevex.recgo;

public enum Placement {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
