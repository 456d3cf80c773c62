/*
 * Runs as a Kotlin suspend lambda that hands the captured timeline and the view model's
 * viewModelScope to the handler. invoke builds a fresh copy through create and runs the body at
 * once, without ever suspending.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.lifecycle.ViewModelKt;

import com.rallevex.player.model.Timeline;

public final class TimelineUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentResultHandler updater;
    public final Timeline timeline;
    public final CompressViewModel viewModel;

    public TimelineUpdateCoroutine(FragmentResultHandler handler, Timeline timeline, CompressViewModel viewModel, Continuation continuation2) {
        super(2, continuation2);
        updater = handler;
        this.timeline = timeline;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        // A new instance for each call, carrying the same handler, timeline and view model; the
        // scope argument is dropped.
        return new TimelineUpdateCoroutine(updater, timeline, viewModel, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TimelineUpdateCoroutine coroutine = (TimelineUpdateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the failure's exception if the coroutine was resumed with one.
        kotlin.ResultKt.throwOnFailure(obj);
        // viewModelScope is tied to the view model and is cancelled when the view model is
        // cleared, so any work the handler launches there ends with it.
        updater.invoke(timeline, ViewModelKt.getViewModelScope(viewModel));
        return Unit.INSTANCE;
    }
}
