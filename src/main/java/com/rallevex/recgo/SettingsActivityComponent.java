package com.rallevex.recgo;

/**
 * The injector of Settings, as the activity component implements it.
 */
public interface SettingsActivityComponent {
}
