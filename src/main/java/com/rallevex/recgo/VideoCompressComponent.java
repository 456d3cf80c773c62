package com.rallevex.recgo;

/**
 * The injector of VideoCompress, as the activity component implements it.
 */
public interface VideoCompressComponent {
}
