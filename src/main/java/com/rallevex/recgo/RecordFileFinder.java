/*
 * Coroutine body that finds the first record after a start id whose media can still be reached and
 * reports it through a callback. It steps through the repository with nextRecord, testing each
 * path first as a local file and then as a content uri opened for reading. The match, or null when
 * none is found, goes to the callback as a MenuItem2 built from the record's fields.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;

import java.io.Closeable;
import java.io.File;

public final class RecordFileFinder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CompressViewModel this$0;
    public final int $startId;
    public final VideoPlayerCallback $callback;

    public RecordFileFinder(CompressViewModel compressViewModel, int i, VideoPlayerCallback videoPlayerCallback, Continuation continuation) {
        super(2, continuation);
        this.this$0 = compressViewModel;
        this.$startId = i;
        this.$callback = videoPlayerCallback;
    }

    @Override
    public final Continuation create(Object _boundary, Continuation continuation) {
        return new RecordFileFinder(this.this$0, this.$startId, this.$callback, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((RecordFileFinder) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CompressViewModel viewModel = this.this$0;
        RecordRepository rawFileDao = viewModel.repository;
        RecordEntity recordEntity;
        // Walks the records from the start id until one whose file exists or whose content uri can still be opened.
        for (recordEntity = rawFileDao.nextRecord(this.$startId); recordEntity != null; recordEntity = rawFileDao.nextRecord(recordEntity.id)) {
            String path = recordEntity.path;
            // An existing local file is accepted without touching the content resolver.
            if (new File(path).exists()) {
                break;
            }
            Object opened;
            try {
                // Any throwable from parsing, opening, the null check or closing marks the record
                // unreachable. The descriptor is closed right away because only its availability
                // matters.
                Closeable closeable = ((App) viewModel.getApplication()).getContentResolver().openFileDescriptor(Uri.parse(path), "r");
                Intrinsics.checkNotNull(closeable);
                closeable.close();
                opened = Boolean.TRUE;
            } catch (Throwable th) {
                opened = ResultKt.createFailure(th);
            }
            // Mapping the failure to null lets the equality test below treat a failure like any
            // result other than TRUE.
            if (opened instanceof kotlin.Result.Failure) {
                opened = null;
            }
            if (Intrinsics.areEqual(opened, Boolean.TRUE)) {
                break;
            }
        }
        VideoPlayerCallback callback = this.$callback;
        // Every break leaves the variable on a matching record, so null here means nextRecord ran
        // out of records.
        if (recordEntity == null) {
            callback.invoke(null);
        } else {
            callback.invoke(new MenuItem2(recordEntity.id, recordEntity.path, recordEntity.name, recordEntity.width, recordEntity.height, "", recordEntity.fileSize, recordEntity.durationUs, recordEntity.mediaType, recordEntity.isNew, recordEntity.isDeleted, recordEntity.deleteTime, 28672));
        }
        return Unit.INSTANCE;
    }
}
