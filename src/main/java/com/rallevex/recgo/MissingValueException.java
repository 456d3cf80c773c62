/*
 * Unsupported-operation error that carries the missing Feature; its message is Missing followed by
 * that feature's string form.
 */
package com.rallevex.recgo;

import com.google.android.gms.common.Feature;

public final class MissingValueException extends UnsupportedOperationException {
   public final Feature missingKey;

   public MissingValueException(Feature missingKey) {
      this.missingKey = missingKey;
   }

   @Override
   public final String getMessage() {
      StringBuilder builder = new StringBuilder("Missing ");
      builder.append(this.missingKey);
      return builder.toString();
   }
}
