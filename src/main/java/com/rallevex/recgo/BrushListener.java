package com.rallevex.recgo;

/**
 * Listener of a BrushCanvas; the canvas reaches its paintbrush window through the implementing
 * ClickHandler's target.
 */
public interface BrushListener {
}
