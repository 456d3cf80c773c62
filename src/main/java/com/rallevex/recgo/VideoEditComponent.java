package com.rallevex.recgo;

/**
 * The injector of VideoEdit, as the activity component implements it.
 */
public interface VideoEditComponent {
}
