/*
 * A storage contract for cache entries. It covers setup with a starting capacity, hooks for an
 * entry update and a removed span, existence checks and deletion, loading into a spans map and a
 * SparseArray index, and writing either the whole map or only changes.
 */
package com.rallevex.recgo;

import android.util.SparseArray;

import com.google.android.exoplayer2.database.DatabaseIOException;

import java.io.IOException;
import java.util.HashMap;

public interface StorageBackend {
   void initialize(long initialCapacityBytes);
   void updateEntry(CacheEntry entry, boolean created);
   void onSpanRemoved(CacheEntry entry);
   boolean exists() throws DatabaseIOException;
   void delete() throws DatabaseIOException;
   void load(HashMap spans, SparseArray index) throws IOException;
   void storeFully(HashMap entries) throws IOException;
   void storeIncremental(HashMap entries) throws IOException;
}
