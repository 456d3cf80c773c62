package com.rallevex.recgo;

/**
 * The injector of VideoPlayer, as the activity component implements it.
 */
public interface VideoPlayerActivityComponent {
}
