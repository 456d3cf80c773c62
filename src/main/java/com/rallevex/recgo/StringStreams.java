package com.rallevex.recgo;

import java.util.stream.IntStream;
import java.util.stream.IntStream$VivifiedWrapper;

public abstract class StringStreams {
   /**
    * Converts the platform IntStream into the desugared library type so it works on older Android.
    */
   public static IntStream chars(CharSequence sequence) {
      return IntStream$VivifiedWrapper.convert(sequence.chars());
   }
}
