package com.rallevex.recgo;

/**
 * Marker interface of result callbacks; it declares nothing.
 */
public interface DialogConfig {
}
