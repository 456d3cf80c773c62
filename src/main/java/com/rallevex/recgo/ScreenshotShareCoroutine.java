/*
 * Shows the screenshot-finished toast and opens ScreenshotShareActivity for the screenshot,
 * without suspending. It notes whether the paintbrush canvas is visible, builds an intent carrying
 * the id, path and that flag, and tries to start it through a PendingIntent, falling back to a
 * direct startActivity if that throws. It then increments the record context's barge count.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;
import com.rallevex.recgo.record.service.BaseFloatMenuService;
import com.rallevex.recgo.ui.activity.ScreenshotShareActivity;

public final class ScreenshotShareCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFloatMenuService service;
    public final int id;
    public final String path;

    public ScreenshotShareCoroutine(BaseFloatMenuService baseFloatMenuService, int i, String str, Continuation continuation) {
        super(2, continuation);
        this.service = baseFloatMenuService;
        this.id = i;
        this.path = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenshotShareCoroutine(this.service, this.id, this.path, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke returns Unit whatever invokeSuspend returns.
        ScreenshotShareCoroutine coroutine = (ScreenshotShareCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        BaseFloatMenuService baseFloatMenuService = this.service;
        baseFloatMenuService.showToast(R.string.screenshot_finish);
        FloatHostView screenshotWindow = baseFloatMenuService.getScreenshotWindow();
        View rootView = baseFloatMenuService.getPaintbrushWindow().canvasWindow;
        // Whether the paintbrush window is showing. It is passed on as the fromPaintbrush extra.
        boolean fromPaintbrush = false;
        // A null canvas window counts as not showing, so fromPaintbrush stays false.
        if (rootView != null) {
            if (rootView.getVisibility() == View.VISIBLE) {
                fromPaintbrush = true;
            }
        }
        Context context = screenshotWindow.context;
        // NEW_TASK lets the activity start even when this context is not an Activity.
        Intent intent = new Intent(context, ScreenshotShareActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", this.id).putExtra("path", this.path).putExtra("fromPaintbrush", fromPaintbrush);
        Object sendResult = unit;
        try {
            // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and
            // replaces its extras, so each send carries the current id, path and flag; from
            // Android 12 a mutability flag is required, hence FLAG_MUTABLE there.
            PendingIntent.getActivity(context, 0, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT).send();
        } catch (Throwable th) {
            // Any failure from creating or sending is caught and kept as a Result failure instead
            // of propagating.
            sendResult = ResultKt.createFailure(th);
        }
        // Fall back to a direct start when the pending intent could not be sent.
        Throwable exceptionOrNull = ResultKt2.exceptionOrNull(sendResult);
        if (exceptionOrNull != null) {
            // The direct start reuses the same intent, extras included.
            startActivityWithBrandSafety(context, intent);
        }
        // Reached after either route, unless the fallback start throws.
        baseFloatMenuService.getRecordContext().incrementBargeCount();
        return unit;
    }

    /**
     * Logs the call, ignores a null intent, reports the intent to BrandSafetyUtils.detectAdClick,
     * then starts the activity with the given context.
     */
    public static void startActivityWithBrandSafety(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.airbnb.lottie");
        context.startActivity(intent);
    }
}
