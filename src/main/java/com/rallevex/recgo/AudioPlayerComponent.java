package com.rallevex.recgo;

/**
 * The injector of AudioPlayer, as the activity component implements it.
 */
public interface AudioPlayerComponent {
}
