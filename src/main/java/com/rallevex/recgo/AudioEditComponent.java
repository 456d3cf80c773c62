package com.rallevex.recgo;

/**
 * The injector of AudioEdit, as the activity component implements it.
 */
public interface AudioEditComponent {
}
