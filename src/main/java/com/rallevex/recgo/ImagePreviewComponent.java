package com.rallevex.recgo;

/**
 * The injector of ImagePreview, as the activity component implements it.
 */
public interface ImagePreviewComponent {
}
