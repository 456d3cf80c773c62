package com.rallevex.recgo;

import androidx.collection.ArraySet;

import java.util.HashMap;

/**
 * Holds closeables and tags together with a closed flag.
 */
public final class ResourceHolder {

    public final ArraySet closeables = new ArraySet<>(0);
    public final HashMap tags = new HashMap<>();
    public boolean closed;
    /** Request options that ClickContext.applyInterceptors snapshots around each interceptor. */
    public Object options;
}
