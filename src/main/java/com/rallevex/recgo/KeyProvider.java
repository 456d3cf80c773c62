/*
 * Pipeline subtype that also exposes a ContextKey through getKey.
 */
package com.rallevex.recgo;

public interface KeyProvider extends Pipeline {
    ContextKey getKey();
}
