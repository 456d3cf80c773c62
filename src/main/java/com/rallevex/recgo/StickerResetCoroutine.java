package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

import com.rallevex.player.ui.panel.sticker.StickerType;

/**
 * Coroutine body that clears a sticker type's download progress and reports it.
 */
public final class StickerResetCoroutine extends SuspendBlock implements TwoArgCallable {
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
      StickerResetCoroutine coroutine = (StickerResetCoroutine)this.create((CoroutineHost)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
      kotlin.ResultKt.throwOnFailure(result);
      // Progress goes back to zero before the callback, so the callback sees the reset value.
      this.type.downloadProgress = 0.0F;
      ActionHandler callback = this.callback;
      Boolean value = Boolean.FALSE;
      // Both callback arguments are false.
      callback.invoke(value, value);
      return Unit.INSTANCE;
   }
}
