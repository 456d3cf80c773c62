/*
 * Pairs a new, empty ArrayList of items with the BufferOwner given at construction.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class ItemBuffer {
   public final ArrayList items = new ArrayList<>();
   public final BufferOwner owner;

   public ItemBuffer(BufferOwner owner) {
      this.owner = owner;
   }

}
