/*
 * Runs the captured AdCallback once as a coroutine body. invoke creates a fresh instance bound to
 * the given continuation and runs it, which rethrows a failed incoming result, calls the callback
 * and returns Unit.INSTANCE without suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InvokeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final AdCallback $onAdClose;

  public InvokeCoroutine(AdCallback adCallback, Continuation continuation) {
    super(2, continuation);
    this.$onAdClose = adCallback;
  }

  @Override
  public final Object invokeSuspend(Object arg0) {
    ResultKt.throwOnFailure(arg0);
    this.$onAdClose.invoke();
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    // The value argument is ignored; only the callback carries over.
    return new InvokeCoroutine(this.$onAdClose, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((InvokeCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }
}
