/*
 * Carries seven values captured at construction into a coroutine body. Each time the lambda
 * starts, create copies them into a fresh instance, and invoke runs that instance's body at once.
 * invokeSuspend passes the fields unchanged to the host's repository update, in the order track,
 * path, width, height, start, end.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Fills in one record row through the host's repository. The call runs synchronously inside
 * invokeSuspend and never suspends.
 */
public final class ClipInsertCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long endUs;
    public final int heightPx;
    public final CompressViewModel host;
    public final String clipPath;
    public final int trackIndex;
    public final int widthPx;
    public final long startUs;

    public ClipInsertCoroutine(CompressViewModel host, int trackIndex, String clipPath, int widthPx, int heightPx, long startUs, long endUs, Continuation completion) {
        super(2, completion);
        this.host = host;
        this.trackIndex = trackIndex;
        this.clipPath = clipPath;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored. Only the captured fields are copied into a new instance
        // bound to the given completion.
        return new ClipInsertCoroutine(host, trackIndex, clipPath, widthPx, heightPx, startUs, endUs, completion);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The body runs on the calling thread, and its result is discarded, so invoke always
        // returns Unit.
        ClipInsertCoroutine coroutine = (ClipInsertCoroutine) create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object ih1 = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown here before the repository is
        // touched.
        ResultKt.throwOnFailure(object);
        host.repository.update(trackIndex, clipPath, widthPx, heightPx, startUs, endUs);
        return Unit.INSTANCE;
    }
}
