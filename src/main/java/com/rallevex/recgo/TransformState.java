/*
 * Plain mutable holder for two pivot objects, rotation, x and y scale, and x and y translation.
 */
package com.rallevex.recgo;

public final class TransformState {
    public Object pivotX;
    public Object pivotY;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;
}
