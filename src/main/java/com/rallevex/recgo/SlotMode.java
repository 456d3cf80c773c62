/*
 * An enum with a single constant, DEFAULT.
 */
package com.rallevex.recgo;

/** Mode of the slot table ClickContext kind 26 keeps. */
public enum SlotMode {
    DEFAULT
}
