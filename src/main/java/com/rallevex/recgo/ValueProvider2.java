package com.rallevex.recgo;

/**
 * Declares a single-method interface that yields a ProvidedValue on demand.
 */
public interface ValueProvider2 {
    ProvidedValue provide();
}
