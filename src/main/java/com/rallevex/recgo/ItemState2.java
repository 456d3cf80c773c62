/*
 * Immutable record of an int hash value, two ListAdapterFactory references and an enabled flag,
 * each stored exactly as passed.
 */
package com.rallevex.recgo;

public final class ItemState2 {
    public final int flags;
    public final ListAdapterFactory first;
    public final ListAdapterFactory second;
    public final boolean enabled;

    public ItemState2(int hash, ListAdapterFactory factory1, ListAdapterFactory factory2, boolean enabled) {
        flags = hash;
        first = factory1;
        second = factory2;
        this.enabled = enabled;
    }
}
