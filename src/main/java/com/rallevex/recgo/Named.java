/*
 * Joins Tagged and Described and exposes the shared NamedDefaults instance as DEFAULT.
 */
package com.rallevex.recgo;

public interface Named extends Tagged, Described {

    NamedDefaults DEFAULT = NamedDefaults.INSTANCE;
}
