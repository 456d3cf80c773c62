/*
 * Track kinds, with an entries list built once from values() and returned by getEntries.
 */
package com.rallevex.player.model;

import kotlin.enums.EnumEntries;

public enum TrackType {
   VIDEO,
   AUDIO,
   STICKER,
   PIP,
   TEXT;

   private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
