/*
 * Marker interface that adds no members of its own to CanvasItem.
 */
package com.rallevex.recgo;

public interface ActivityComponent2 extends CanvasItem {
}
