package com.rallevex.player.model;

import com.rallevex.recgo.DateUtils2;
import com.rallevex.recgo.EnumEntries;

public enum ClipType {
   VIDEO,
   AUDIO,
   IMAGE,
   TEXT;

   /**
    * Entries list built once from values(), in declaration order.
    */
   private static final EnumEntries $ENTRIES = DateUtils2.enumEntries(values());

   public static EnumEntries getEntries() {
      return $ENTRIES;
   }
}
