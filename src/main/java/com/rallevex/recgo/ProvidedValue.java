/*
 * One volatile flag, so writes are visible across threads.
 */
package com.rallevex.recgo;

/** State of a pooled object: whether it currently sits in its pool (FactoryPool sets it). */
public final class ProvidedValue {
    public volatile boolean poolable;
}
