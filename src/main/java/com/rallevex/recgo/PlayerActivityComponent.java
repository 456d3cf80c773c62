package com.rallevex.recgo;

/**
 * The injector of Player, as the activity component implements it.
 */
public interface PlayerActivityComponent {
}
