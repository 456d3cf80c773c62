/*
 * A single-method contract that maps a string key to a value, typed Object so an implementation
 * may return any type or null.
 */
package com.rallevex.recgo;

/** Looks a setting up by key; ClickContext (kind 0) answers from the settings provider. */
public interface LookupSource {
    Object lookup(String key);
}
