/*
 * Coroutine body bound to an ImageEditActivity. invoke builds a fresh copy through create and runs
 * invokeSuspend at once with Unit. invokeSuspend rethrows a failed result. It then shows the
 * save_failed toast and returns Unit when getFloatMenuService() is non-null, and returns null
 * otherwise.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.rallevex.recgo.edit.ui.ImageEditActivity;

public final class ImageEditSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageEditActivity activity;
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each call returns a new instance tied to the same activity.
        return new ImageEditSaveCoroutine(this.activity, continuation);
    }

    public ImageEditSaveCoroutine(ImageEditActivity imageEditActivity, Continuation continuation){
        super(2,continuation);
        this.activity = imageEditActivity;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The arguments must be a CoroutineScope and a Continuation, or the casts throw.
        return ((ImageEditSaveCoroutine) this.create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value passed in is a failed Result; the Unit passed by invoke goes
        // straight through.
        ResultKt.throwOnFailure(value);
        if(this.activity.getFloatMenuService()!=null){
            ToastHelper.show(R.string.save_failed);
            return Unit.INSTANCE;
        }
        return null;
    }
}
