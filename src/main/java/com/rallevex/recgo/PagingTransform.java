/*
 * Two-argument suspend lambda that maps an ImageInfo to a MediaItem2 carrying its uri, width and
 * height plus fixed values; invokeSuspend returns the item directly and never suspends.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PagingTransform extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object p;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance per call keeps each captured argument in its own p.
        PagingTransform transform = new PagingTransform(2, continuation);
        transform.p = obj;
        return transform;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to ImageInfo, so any other type throws ClassCastException
        // before mapping.
        return ((PagingTransform) create((ImageInfo) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value is a failure result.
        ResultKt.throwOnFailure(obj);
        ImageInfo info = (ImageInfo) this.p;
        return new MediaItem2(0, info.uri, 3000000L, 4, info.width, info.height, 64);
    }

    public PagingTransform(int i, Continuation continuation) {
        super(i, continuation);
    }
}
