/*
 * Immutable value made of two long settings and a set of flags, with value-based equality. Two
 * instances are equal when both longs match and the sets are equal under Set.equals. flags must be
 * non-null, since equals and hashCode call into it.
 */
package com.rallevex.recgo;

import java.util.Set;

public final class ConfigValue {
   public final long delta;
   public final long maxAllowedDelay;
   public final Set flags;

   public ConfigValue(long delta, long maxAllowedDelay, Set flags) {
      this.delta = delta;
      this.maxAllowedDelay = maxAllowedDelay;
      this.flags = flags;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         if (other instanceof ConfigValue) {
            ConfigValue value = (ConfigValue)other;
            if (this.delta == value.delta && this.maxAllowedDelay == value.maxAllowedDelay && this.flags.equals(value.flags)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      long deltaValue = this.delta;
      long maxDelay = this.maxAllowedDelay;
      // Each long is folded to 32 bits by XORing its high half into its low half. The parts are
      // then combined with the multiplier 1000003, so equal values always hash alike.
      return this.flags.hashCode() ^ (((int)(deltaValue >>> 32 ^ deltaValue) ^ 1000003) * 1000003 ^ (int)(maxDelay >>> 32 ^ maxDelay)) * 1000003;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ConfigValue{delta=");
      builder.append(this.delta);
      builder.append(", maxAllowedDelay=");
      builder.append(this.maxAllowedDelay);
      builder.append(", flags=");
      builder.append(this.flags);
      builder.append("}");
      return builder.toString();
   }
}
