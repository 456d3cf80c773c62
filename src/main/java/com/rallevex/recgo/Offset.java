/*
 * Mutable x and y displacement in floats, inherited by subclasses; both start at 0.
 */
package com.rallevex.recgo;

public abstract class Offset {
    public float dx;
    public float dy;
}
