/*
 * Holds one cached key/value pair with its timestamp, persistence flag and expiry, all fixed at
 * construction; only dirty can change.
 */
package com.rallevex.recgo;

public final class CacheEntry2 {
   public final boolean persistent;
   public final String key;
   public final String value;
   public boolean dirty;
   public final long timestamp;
   public final long expiry;

   public CacheEntry2(String key, String value, long timestamp) {
      // Short form: not persistent, expiry 0.
      this(key, value, timestamp, false, 0L);
   }

   public CacheEntry2(String key, String value, long timestamp, boolean persistent, long expiry) {
      this.key = key;
      this.value = value;
      this.timestamp = timestamp;
      this.dirty = false;
      this.persistent = persistent;
      this.expiry = expiry;
   }
}
