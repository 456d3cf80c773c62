/*
 * Takes the failure together with its context text, so a receiver can record both at once.
 */
package com.rallevex.recgo;

/**
 * Where a recording part reports a failure, with a message describing the part's state.
 */
public interface ErrorHandler {
    void invoke(Throwable error, String message);
}
