package com.rallevex.recgo;

/**
 * Marker interface that adds nothing to ConfigHolder4.
 */
public interface DialogConfig extends ConfigHolder4 {
}
