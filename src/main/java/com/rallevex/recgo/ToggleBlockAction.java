/*
 * Coroutine body that, when run, calls block once with enabled boxed as a Boolean and returns
 * Unit; it never suspends.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ToggleBlockAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ProjectMenuAction block;
  public final boolean enabled;

  public ToggleBlockAction(ProjectMenuAction projectMenuAction, boolean enabled, Continuation continuation) {
      super(2, continuation);
      this.block = projectMenuAction;
      this.enabled = enabled;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
      return new ToggleBlockAction(this.block, this.enabled, continuation);
  }

  @Override
  public final Object invoke(Object scope, Object continuation) {
      // Starts the copy with Unit as the initial result.
      return ((ToggleBlockAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
      // Rethrows if the resumed result is a failure, before block runs.
      ResultKt.throwOnFailure(result);
      this.block.invoke(Boolean.valueOf(this.enabled));
      return Unit.INSTANCE;
  }
}
