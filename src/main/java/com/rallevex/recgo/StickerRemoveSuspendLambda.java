/*
 * Coroutine body that sets a sticker's download progress from scale and, once scale exceeds 1,
 * clears the pending job for key. It then calls the callback with TRUE and whether scale exceeded
 * 1. create copies every captured value into a fresh instance for each start.
 */
package com.rallevex.recgo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.rallevex.player.ui.panel.sticker.StickerType;

public final class StickerRemoveSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ActionHandler callback;
  public final float scale;
  public final StickerFileManager fileManager;
  public final StickerType stickerType;
  public final String key;

  public StickerRemoveSuspendLambda(
      StickerType stickerType,
      float scale,
      StickerFileManager fileManager,
      String key,
      ActionHandler actionHandler,
      Continuation continuation) {
    super(2, continuation);
    this.stickerType = stickerType;
    this.scale = scale;
    this.fileManager = fileManager;
    this.key = key;
    this.callback = actionHandler;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new StickerRemoveSuspendLambda(
        this.stickerType, this.scale, this.fileManager, this.key, this.callback, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
    StickerRemoveSuspendLambda lambda =
        (StickerRemoveSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation);
    Unit unit = Unit.INSTANCE;
    // The body never suspends, so invoke runs it to completion and returns Unit directly.
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    // Rethrows if the coroutine was resumed with a failure result.
    kotlin.ResultKt.throwOnFailure(obj);
    StickerType type = this.stickerType;
    type.setDownloagProgress(this.scale);
    float progress = this.scale;
    // A finished download is no longer pending and its progress is reset.
    if (progress > 1.0f) {
      this.fileManager.pendingJobs.remove(this.key);
      type.setDownloagProgress(0.0f);
    }
    Boolean boxBoolean = Boolean.TRUE;
    // For example, scale 1.0 leaves the job pending and passes false, while scale 1.5 removes it
    // and passes true.
    Boolean boxBoolean2 = progress > 1.0f;
    this.callback.invoke(boxBoolean, boxBoolean2);
    return Unit.INSTANCE;
  }
}
