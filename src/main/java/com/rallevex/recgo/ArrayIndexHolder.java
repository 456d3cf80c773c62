/*
 * Builds a static int table sized by the length of CameraUtils.copySequence(2), with its first
 * slot set to 1.
 */
package com.rallevex.recgo;

public abstract class ArrayIndexHolder {
    public static final int[] flags;

    static {
        int[] mapping = new int[CameraUtils.copySequence(2).length];
        try {
            mapping[0] = 1;
        }
        catch (NoSuchFieldError e) {}
        flags = mapping;
    }
}
