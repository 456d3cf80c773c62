/*
 * Names four corners; the enum has no behaviour of its own.
 */
package com.rallevex.recgo;

/**
 * The corner of a native ad that holds the network's AdChoices icon.
 */
public enum AdChoicesPlacement {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
