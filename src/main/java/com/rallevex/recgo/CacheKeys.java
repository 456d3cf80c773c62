package com.rallevex.recgo;

import com.google.android.exoplayer2.upstream.DataSpec;

public abstract class CacheKeys {
   // uses the spec's own key and falls back to its URI
   public static String resolveCacheKey(DataSpec dataSpec) {
      String key = dataSpec.key;
      if (key != null) {
         return key;
      }

      return dataSpec.uri.toString();
   }
}
