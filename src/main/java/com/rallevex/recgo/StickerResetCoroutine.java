/*
 * Suspend block that resets a sticker type's download progress to zero and then calls the callback
 * with false for both arguments, completing without suspending. create copies type and callback
 * into a new instance for each continuation. invoke builds one, runs its body and returns Unit.
 */
package com.rallevex.recgo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.rallevex.player.ui.panel.sticker.StickerType;

public final class StickerResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final StickerType type;
   public final ActionHandler callback;

   public StickerResetCoroutine(StickerType type, ActionHandler callback, Continuation continuation) {
      super(2, continuation);
      this.type = type;
      this.callback = callback;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new StickerResetCoroutine(this.type, this.callback, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      StickerResetCoroutine coroutine = (StickerResetCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows a failed resume value before the progress is touched.
      kotlin.ResultKt.throwOnFailure(result);
      // The progress is reset before the callback runs, so the callback already sees zero.
      this.type.setDownloagProgress(0.0F);
      ActionHandler callback = this.callback;
      // The same false value is passed as both arguments.
      Boolean value = Boolean.FALSE;
      callback.invoke(value, value);
      return Unit.INSTANCE;
   }
}
