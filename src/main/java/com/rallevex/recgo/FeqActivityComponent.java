package com.rallevex.recgo;

/**
 * The injector of Feq, as the activity component implements it.
 */
public interface FeqActivityComponent {
}
