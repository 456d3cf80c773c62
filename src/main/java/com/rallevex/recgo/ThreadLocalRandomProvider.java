/*
 * Delegates all randomness to the calling thread's ThreadLocalRandom, so no generator is shared
 * between threads.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class ThreadLocalRandomProvider extends AbstractRandomProvider {
   @Override
   public final int nextInt2(int from, int until) {
      // Returns a value in [from, until); ThreadLocalRandom throws IllegalArgumentException when
      // from is not below until.
      return ThreadLocalRandom.current().nextInt(from, until);
   }

   @Override
   public final Random getRandom() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      Intrinsics.checkNotNullExpressionValue(random, "current(...)");
      return random;
   }
}
