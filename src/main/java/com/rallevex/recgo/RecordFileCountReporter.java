package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Application;

public final class RecordFileCountReporter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int second;

    public final int first;

    public final CompressViewModel viewModel;

    public RecordFileCountReporter(CompressViewModel audioViewModel, int first, int second, Continuation continuation2) {
        super(2, continuation2);
        this.viewModel = audioViewModel;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new RecordFileCountReporter(this.viewModel, this.first, this.second, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RecordFileCountReporter) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CompressViewModel audioViewModel = this.viewModel;
        // The deleted record (id first, of media type second) and its file are removed before
        // counting, so the reported count leaves it out, as the record list's own delete does.
        audioViewModel.repository.record(this.first, this.second);
        Application application = audioViewModel.getApplication();
        int count = audioViewModel.repository.count();
        // Report the number of recordings as a bucketed range
        String range = count > 20 ? "20\u4ee5\u4e0a" : count >= 10 ? "10-20" : count >= 5 ? "5-10" : count >= 1 ? "1-5" : "0";
        Analytics2.INSTANCE.logEventWithLocale(application, "recordFileCount", range);
        return Unit.INSTANCE;
    }
}
