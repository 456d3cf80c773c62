/*
 * Mutable holder for an int array of waveform values and a count.
 */
package com.rallevex.recgo;

public final class Waveform {
    public int[] values;
    public int count;

    public Waveform() {
    }
}
