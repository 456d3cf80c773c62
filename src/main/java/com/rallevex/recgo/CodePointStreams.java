package com.rallevex.recgo;

import java.util.stream.IntStream;

/**
 * Creates integer {@link IntStream streams} from {@link CharSequence char sequences}.
 */
public abstract class CodePointStreams {

   /**
    * Generates an integer stream from the code points of the given character sequence.
    *
    * @param value The character sequence to generate a stream from.
    * @return An integer stream of code points.
    */
   public static IntStream codePointStream(CharSequence value) {
      // Code points, not chars: a surrogate pair yields one element. A null value throws
      // NullPointerException here.
      return value.codePoints();
   }
}
