/*
 * Mutable holder for two media selection handlers and a thumbnail provider.
 */
package com.rallevex.recgo;

public final class ConfigHolder5 {
    public MediaSelectionHandler first;
    public ThumbnailProvider second;
    public MediaSelectionHandler third;
}
