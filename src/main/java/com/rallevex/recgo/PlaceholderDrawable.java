/*
 * Adds nothing to RendererBase, so instances behave exactly like the base renderer.
 */
package com.rallevex.recgo;

public final class PlaceholderDrawable extends RendererBase {
}
