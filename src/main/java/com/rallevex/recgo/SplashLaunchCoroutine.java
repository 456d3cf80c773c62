/*
 * Suspend block that, when run, launches SplashLaunchBlock in the splash activity's lifecycle
 * scope and completes without suspending. create copies the activity into a fresh instance for
 * each continuation. invoke builds one, runs its body with Unit and returns Unit.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.lifecycle.LifecycleOwnerKt;

import com.rallevex.recgo.ui.activity.splash.SplashActivity;

public final class SplashLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final SplashActivity activity;

   public SplashLaunchCoroutine(SplashActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new SplashLaunchCoroutine(this.activity, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      SplashLaunchCoroutine coroutine = (SplashLaunchCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the value it was resumed with is a failure, before any launch happens.
      kotlin.ResultKt.throwOnFailure(result);
      SplashActivity activity = this.activity;
      // The library cancels the lifecycle scope when the activity is destroyed.
      CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), Defaults.defaultLevel, null, new SplashLaunchBlock(activity, null), 2);
      return Unit.INSTANCE;
   }
}
