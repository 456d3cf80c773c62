/*
 * Coroutine body that saves the preview's view port size to the edit_view_port preferences once it
 * has been marked changed. The size and the changed flag live in static ContextUtils fields that
 * other code sets. The body clears the flag before writing width and height, so a run that finds
 * it false writes nothing. create copies the activity into a fresh instance for each run. invoke
 * starts that instance with Unit as its first result.
 */
package com.rallevex.recgo;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import com.rallevex.player.ui.PreviewActivity;

public final class ViewPortPrefsSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PreviewActivity activity;

    public ViewPortPrefsSaver(PreviewActivity previewActivity, Continuation continuation2) {
        super(2, continuation2);
        this.activity = previewActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new ViewPortPrefsSaver(this.activity, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewPortPrefsSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any preference work.
        ResultKt.throwOnFailure(obj);
        // Persist the view port size only when it has changed
        if (ContextUtils.viewPortChanged) {
            // Cleared first, so a following run skips the write unless the flag is set again.
            ContextUtils.viewPortChanged = false;
            PreviewActivity previewActivity = this.activity;
            // MODE_PRIVATE keeps the file readable only by this app.
            SharedPreferences sharedPreferences = previewActivity.getSharedPreferences("edit_view_port", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor editorEdit = sharedPreferences.edit();
            editorEdit.putInt("width", ContextUtils.width);
            editorEdit.putInt("height", ContextUtils.height);
            // apply updates memory at once and writes to disk in the background without reporting
            // failures.
            editorEdit.apply();
        }
        return Unit.INSTANCE;
    }
}
