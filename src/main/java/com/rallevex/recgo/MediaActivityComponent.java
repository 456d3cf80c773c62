package com.rallevex.recgo;

/**
 * The injector of Media, as the activity component implements it.
 */
public interface MediaActivityComponent {
}
