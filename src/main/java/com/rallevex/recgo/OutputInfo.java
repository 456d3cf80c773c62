/*
 * Holds one mutable path, which stays null until it is set.
 */
package com.rallevex.recgo;

/**
 * The file a recording session writes to, handed to the session's start task.
 */
public final class OutputInfo {
    public String path;
}
