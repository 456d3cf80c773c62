/*
 * Callback with no arguments and no result.
 */
package com.rallevex.recgo;

public interface Task3 {
    void run();
}
