package com.rallevex.recgo;

/**
 * The injector of ImageEdit, as the activity component implements it.
 */
public interface ImageEditComponent {
}
