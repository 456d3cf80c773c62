/*
 * Wraps a regex compiled once at construction; matches2 succeeds only when the whole input
 * matches, and toString returns the pattern source.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class RegexMatcher implements Serializable {
   public final Pattern pattern;

   @Override
   public final String toString() {
      String text = this.pattern.toString();
      Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
      return text;
   }

   public final boolean matches2(String input) {
      Intrinsics.checkNotNullParameter(input, "input");
      return this.pattern.matcher(input).matches();
   }

   /**
    * Pattern.compile throws PatternSyntaxException for an invalid expression, so a bad pattern
    * fails here rather than at match time.
    */
   public RegexMatcher(String pattern) {
      Pattern compiled = Pattern.compile(pattern);
      Intrinsics.checkNotNullExpressionValue(compiled, "compile(...)");
      this.pattern = compiled;
   }
}
