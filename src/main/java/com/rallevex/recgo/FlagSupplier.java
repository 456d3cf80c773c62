/*
 * Returns a plain Object, so one interface serves flags of any type.
 */
package com.rallevex.recgo;

/** Supplies a flag's current value for CachedFlag. */
public interface FlagSupplier {
    Object supply();
}
