/*
 * Takes no arguments and returns no result, so one lambda can serve either use.
 */
package com.rallevex.recgo;

/**
 * A callback without arguments: an encoder calls it after each sample it hands to the muxer, and
 * the muxer wrapper when starting or writing fails.
 */
public interface ErrorCallback2 {
    void invoke();
}
