/*
 * Computes the screen area left for content and stores it, along with saved viewport dimensions,
 * in static ContextUtils fields. It runs as a suspend lambda on the App context, never suspends,
 * and completes with Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.content.Context;
import android.content.SharedPreferences;

public final class ViewportLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final App app;

    public ViewportLoader(App app, Continuation completion) {
        super(2, completion);
        this.app = app;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return (new ViewportLoader(this.app, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ViewportLoader)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // App serves as the Context for resources and preferences.
        Context context = this.app;
        try {
            int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
            // screen height minus a fixed 340dp area and the system bars
            int height = context.getResources().getDisplayMetrics().heightPixels
                    - (int)(context.getResources().getDisplayMetrics().density * 340 + 0.5F);
            // Example: at density 3.0 the default status bar is 78 px (26 × 3 + 0.5, truncated)
            // and the subtracted block is 1020 px, so a screen 2400 px tall starts at 1380.
            int defaultStatusBarHeight = (int)(context.getResources().getDisplayMetrics().density * 26 + 0.5F);
            int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // Uses the platform dimension when the resource exists and the density-based default
            // otherwise.
            height -= statusBarId > 0 ? context.getResources().getDimensionPixelSize(statusBarId) : defaultStatusBarHeight;
            int navigationBarId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            // Devices without the navigation bar resource subtract nothing.
            height -= navigationBarId > 0 ? context.getResources().getDimensionPixelSize(navigationBarId) : 0;
            // Mode 0 is MODE_PRIVATE; a missing width or height key reads as 0.
            SharedPreferences preferences = context.getSharedPreferences("edit_view_port", 0);
            ContextUtils.width = preferences.getInt("width", 0);
            ContextUtils.height = preferences.getInt("height", 0);
            ContextUtils.screenWidth = widthPixels;
            ContextUtils.screenHeight = height;
        } catch (Throwable e) {
            // Any failure is caught, so the lambda still returns Unit. ContextUtils fields
            // assigned before the failure keep their new values, and the rest keep their old ones.
            ResultKt.createFailure(e);
        }

        return Unit.INSTANCE;
    }
}
