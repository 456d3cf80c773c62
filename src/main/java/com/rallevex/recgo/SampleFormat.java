/*
 * Names three sample formats, with DEFAULT at ordinal zero.
 */
package com.rallevex.recgo;

public enum SampleFormat {
    DEFAULT,
    SIGNED,
    FIXED
}
