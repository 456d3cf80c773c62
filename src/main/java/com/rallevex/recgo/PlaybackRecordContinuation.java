/*
 * Coroutine body that stores one compressed-video record: it holds the tag, source, size and time
 * range, and when run inserts a RecordEntity built from them into the view model's repository.
 * create clones the lambda for a new continuation, and invoke runs that clone at once.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlaybackRecordContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CompressViewModel channel;
    public final String tag;
    public final String source;
    public final int width;
    public final int height;
    public final long startPosition;
    public final long endPosition;
    public final long duration;

    public PlaybackRecordContinuation(CompressViewModel compressViewModel, String tag, String source, int width, int height, long startPosition, long endPosition, long duration, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.channel = compressViewModel;
        this.tag = tag;
        this.source = source;
        this.width = width;
        this.height = height;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.duration = duration;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        long end = this.endPosition;
        long start = this.startPosition;
        // The incoming scope is not used; only the continuation changes, so each run works on a
        // fresh copy with the same captured values.
        return new PlaybackRecordContinuation(this.channel, this.tag, this.source, this.width, this.height, start, end, this.duration, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackRecordContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before any insert happens.
        kotlin.ResultKt.throwOnFailure(obj);
        // The media type is always 3 (a compressed video; 3072 was the Kotlin defaults mask). The body never suspends and returns
        // Unit after the insert.
        this.channel.repository.insert(new RecordEntity(0, this.tag, this.source, this.width, this.height, this.startPosition, this.endPosition, this.duration, 3, true, false, 0L));
        return Unit.INSTANCE;
    }
}
