/*
 * Singleton state marker, reached through INSTANCE, in which every instance equals every other and
 * all share one hash. equals compares only constant nulls, and hashCode hashes a fixed array.
 */
package com.rallevex.recgo;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class NullState implements StateMarker {
   public static final NullState INSTANCE = new NullState();

   @Override
   public final boolean equals(final Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof NullState)) {
         return false;
      } else {
         ((NullState)other).getClass();
         // Each comparison is null against null, so any NullState is equal to this one.
         return Intrinsics.areEqual((Object) null, (Object) null) && Intrinsics.areEqual((Object) null, (Object) null) && Intrinsics.areEqual((Object) null, (Object) null) && Intrinsics.areEqual((Object) null, (Object) null) && Intrinsics.areEqual((Object) null, (Object) null);
      }
   }

   @Override
   public final int hashCode() {
      // The array holds fixed values only, so the hash is the same for every instance and every
      // call.
      Object[] values = new Object[9];
      Boolean falseValue = Boolean.FALSE;
      values[0] = falseValue;
      values[1] = falseValue;
      values[2] = null;
      values[3] = falseValue;
      values[4] = falseValue;
      values[5] = null;
      values[6] = null;
      values[7] = null;
      values[8] = null;
      return Arrays.hashCode(values);
   }
}
