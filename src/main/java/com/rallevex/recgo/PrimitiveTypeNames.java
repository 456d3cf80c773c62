/*
 * A static list of seven type names, filled once when the class loads. It includes "string" next
 * to the Java primitives. The ArrayList is mutable and shared by every reader.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public abstract class PrimitiveTypeNames {
   public static final ArrayList TYPE_NAMES;

   public PrimitiveTypeNames() {
      super();
   }

   static {
      TYPE_NAMES = CollectionsKt.arrayListOf(new String[]{"boolean", "short", "int", "long", "float", "double", "string"});
   }
}
