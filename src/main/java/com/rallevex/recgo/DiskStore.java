/*
 * Both operations are keyed by a Glide Key; an implementation decides where and how entries are
 * stored.
 */
package com.rallevex.recgo;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/** A disk cache: writes an entry through a writer and finds the file of a key. */
public interface DiskStore {
    void save(Key key, DiskCache.Writer writer);

    File getFile(Key key);
}
