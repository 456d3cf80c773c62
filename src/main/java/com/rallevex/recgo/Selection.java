package com.rallevex.recgo;

/**
 * A pen of the doodle surface (see CropMode).
 */
public interface Selection {
}
