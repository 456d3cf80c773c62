package com.rallevex.recgo;

/**
 * The injector of Main, as the activity component implements it.
 */
public interface MainActivityComponent {
}
