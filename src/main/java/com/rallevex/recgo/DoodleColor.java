package com.rallevex.recgo;

/**
 * A plain colour of the doodle surface, as an ARGB int.
 */
public final class DoodleColor {
    public final int value;

    public DoodleColor(int value) {
        this.value = value;
    }
}
