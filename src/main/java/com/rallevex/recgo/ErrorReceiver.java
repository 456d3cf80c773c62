/*
 * Has a single method, so a lambda or method reference can implement it.
 */
package com.rallevex.recgo;

/**
 * Receives an error through a bound function reference (ForwardingFunction kind 0).
 */
public interface ErrorReceiver {
    void onError(Throwable throwable);
}
