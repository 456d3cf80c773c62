/*
 * A string Function chosen by kind: 1 upper-cases, 0 passes the text to a.Á, and any other value
 * lower-cases. andThen and compose use the default Function implementations.
 */
package com.rallevex.recgo;

import java.util.function.Function$_CC;

import java.util.function.Function;

public final class StringTransformer implements Function {
   public final int kind;

   @Override
   public final Object apply(Object value) {
      // Non-String input throws ClassCastException here.
      String text = (String) value;
      switch (this.kind) {
         case 0:
            return com.mbridge.msdk.config.dynamic.binddata.wrapper.a.Á(text);
         case 1:
            // Uses the default locale, so a Turkish locale turns "i" into a dotted capital İ.
            return text.toUpperCase();
         default:
            return text.toLowerCase();
      }
   }

   public final Function andThen(Function after) {
      return Function$_CC.$default$andThen(this, after);
   }

   public StringTransformer(int kind) {
      this.kind =  kind;
   }

   public final Function compose(Function before) {
      return Function$_CC.$default$compose(this, before);
   }
}
