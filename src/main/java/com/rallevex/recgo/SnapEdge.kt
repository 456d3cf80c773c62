/*
 * A plain enum of four sides, with no fields or behaviour.
 */
package com.rallevex.recgo

/** The side of a clip being trimmed, or the edge of the timeline a drag has reached. */
enum class SnapEdge {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
}
