/*
 * Holds five final fields that the constructor sets exactly as passed: the three classes, the
 * paths list and the pool. There are no null checks and the list is not copied, so an entry is
 * only as fixed as the list it was given.
 */
package com.rallevex.recgo;

import java.util.List;

/**
 * A registry entry from a data class to a resource class (and the class it is turned into), with
 * the paths or decoder that do it. ClickContext kind 20 groups entries in named buckets.
 */
public final class DecoderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List paths;
    public final Object pool;

    public DecoderEntry(Class dataClass, Class resourceClass, Class transcodeClass, List paths, Object pool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.paths = paths;
        this.pool = pool;
    }
}
