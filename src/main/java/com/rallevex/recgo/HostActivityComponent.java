package com.rallevex.recgo;

/**
 * The injector of Host, as the activity component implements it.
 */
public interface HostActivityComponent {
}
