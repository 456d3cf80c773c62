/*
 * These two constants are the only choices, so each drag moves exactly one edge.
 */
package com.rallevex.recgo;

/**
 * Which edge of the audio clip a drag on AudioTimeLineView moves.
 */
public enum DragSession {
    LEFT,
    RIGHT
}
