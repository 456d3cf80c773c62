/*
 * Callback with one method, onPrepared, taking no arguments and returning nothing.
 */
package com.rallevex.recgo;

public interface PlayerPreparedListener {
    void onPrepared();
}
