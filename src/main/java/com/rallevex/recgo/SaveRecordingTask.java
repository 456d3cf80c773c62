package com.rallevex.recgo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stores an exported audio file (ErrorCallback 0, the audio export of the audio editor) as a
 * record of media type 2: its uri, title, byte size, creation time (ms) and duration (us).
 */
public final class SaveRecordingTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompressViewModel viewModel;
    public final String path;
    public final String title;
    public final long fileSize;
    public final long createTimeMillis;
    public final long durationUs;

    public SaveRecordingTask(CompressViewModel viewModel, String path, String title, long fileSize, long createTimeMillis, long durationUs, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.path = path;
        this.title = title;
        this.fileSize = fileSize;
        this.createTimeMillis = createTimeMillis;
        this.durationUs = durationUs;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SaveRecordingTask(viewModel, path, title, fileSize, createTimeMillis, durationUs, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveRecordingTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Audio has no frame size: width and height stay 0.
        viewModel.repository.insert(new RecordEntity(0, path, title, 0, 0, fileSize, createTimeMillis, durationUs, 2, true, false, 0L));
        return Unit.INSTANCE;
    }
}
