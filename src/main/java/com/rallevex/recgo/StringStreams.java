package com.rallevex.recgo;

import java.util.stream.IntStream;

public abstract class StringStreams {
   /**
    * Returns the platform IntStream of the sequence's chars.
    */
   public static IntStream chars(CharSequence sequence) {
      return sequence.chars();
   }
}
