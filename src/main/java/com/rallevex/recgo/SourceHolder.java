/*
 * Wraps one SourceEntry in a final field set at construction.
 */
package com.rallevex.recgo;

public final class SourceHolder {
    public final SourceEntry source;

    public SourceHolder(SourceEntry entry) {
        super();
        this.source = entry;
    }
}
