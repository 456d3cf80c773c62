/*
 * A suspend lambda that captures a view model, a source id and name, and three timestamps, then
 * writes one record through the view model's repository. create copies every captured value into a
 * fresh instance bound to the given continuation. invoke builds that instance and runs
 * invokeSuspend with Unit straight away, so each call inserts its own row.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class DispatchEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CompressViewModel host;
    public final long startMs;
    public final long timeMs;
    public final long endMs;
    public final String sourceId;
    public final String sourceName;

    public DispatchEventCoroutine(CompressViewModel host, String sourceId, String sourceName, long timeMs, long startMs, long endMs, Continuation cont) {
        // The arity is 2 because the lambda takes the coroutine scope plus its continuation.
        super(2, cont);
        this.host = host;
        this.sourceId = sourceId;
        this.sourceName = sourceName;
        this.timeMs = timeMs;
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Override
    public final Continuation create(Object obj, Continuation cont) {
        // The incoming scope object is ignored. Only the continuation differs between the copies.
        return new DispatchEventCoroutine(
                this.host,
                this.sourceId,
                this.sourceName,
                this.timeMs,
                this.startMs,
                this.endMs,
                cont
        );
    }

    @Override
    public final Object invoke(Object obj, Object o2) {
        // The first argument is cast to CoroutineScope, so passing anything else throws
        // ClassCastException.
        return ((DispatchEventCoroutine) create((CoroutineScope) obj, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result)  {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failed Result, its exception is rethrown here before
        // anything is inserted.
        ResultKt.throwOnFailure(result);
        // Inserts once and finishes without suspending: an audio record (media type 2, no frame size),
        // with RecordEntity's defaults for a new row where the compiled call gave its default mask 3072.
        this.host.repository.insert(new RecordEntity(0, sourceId, sourceName, 0, 0, timeMs, startMs, endMs, 2, true, false, 0L));
        return Unit.INSTANCE;
    }
}
