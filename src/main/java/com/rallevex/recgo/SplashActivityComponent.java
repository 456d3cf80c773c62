package com.rallevex.recgo;

/**
 * The injector of Splash, as the activity component implements it.
 */
public interface SplashActivityComponent {
}
