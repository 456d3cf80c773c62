/*
 * Coroutine body that leaves the splash screen. If the app context asks to finish, the activity
 * just finishes; otherwise it starts MainActivity and then finishes. The body has no suspension
 * point, so whenever it completes it returns Unit on its first run. invoke builds a fresh instance
 * through create and runs it at once. startActivityTracked logs the call and reports the intent to
 * a brand-safety check before starting it.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.ui.activity.main.MainActivity;
import com.rallevex.recgo.ui.activity.splash.SplashActivity;

public final class SplashRedirectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final SplashActivity activity;

  public SplashRedirectCoroutine(final SplashActivity activity, final Continuation c) {
    super(2, c);
    this.activity = activity;
  }

  @Override
  public Object invokeSuspend(final Object $result) {
    final Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure, instead of running the body.
    ResultKt.throwOnFailure($result);
    final boolean shouldFinish = activity.getAppContext().shouldFinish;
    final Unit unit = Unit.INSTANCE;
    // Early exit: no activity is started when shouldFinish is set.
    if (shouldFinish) {
      activity.finish();
      return unit;
    }

    final int appState = App.ZERO;
    AppContainer.from(activity).adParameters.getEnableLandingPage();
    startActivityTracked(activity, new Intent(activity, MainActivity.class));

    activity.finish();
    return unit;
  }

  @Override
  public Continuation create(final Object value, final Continuation completion) {
    return (Continuation)(new SplashRedirectCoroutine(this.activity, completion));
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    return ((SplashRedirectCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  public static void startActivityTracked(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    // A null intent is ignored, so nothing is reported or started.
    if (intent == null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
    context.startActivity(intent);
  }
}
