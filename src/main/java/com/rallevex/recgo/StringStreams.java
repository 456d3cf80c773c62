package com.rallevex.recgo;

import j$.util.stream.IntStream;
import j$.util.stream.IntStream$VivifiedWrapper;

public abstract class StringStreams {
   /**
    * Converts the platform IntStream into the desugared library type so it works on older Android.
    */
   public static IntStream chars(CharSequence sequence) {
      return IntStream$VivifiedWrapper.convert(sequence.chars());
   }
}
