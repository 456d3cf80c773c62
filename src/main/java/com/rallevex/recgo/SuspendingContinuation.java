/*
 * Continuation for CommentPrefs.getStorageInfo. On resume it stores the result, flags label and
 * calls getStorageInfo again with itself, so the function can resume from its saved label.
 */
package com.rallevex.recgo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingContinuation extends ContinuationImpl {
   public CommentPrefs savedPrefs;
   public Object result;
   public int label;
   public final CommentPrefs tempOwner;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // marks the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      // The null first argument is what getStorageInfo gets when resuming.
      return tempOwner.getStorageInfo(null, this);
   }

   public SuspendingContinuation(CommentPrefs owner, ContinuationImpl completion) {
      super(completion);
      this.tempOwner = owner;
   }
}
