/*
 * Searches backward from startIndex for the nearest record whose media can still be reached, then
 * reports it to callback. Each record is tested first as a plain file and then as a content URI
 * opened for reading. The callback gets a MenuItem2 built from the record that passes, or null
 * when previousRecord runs out of records. The body never suspends, so it completes in one
 * invokeSuspend call.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.net.Uri;

import java.io.Closeable;
import java.io.File;

public final class FindFirstExistingFile extends SuspendLambda implements Function2<Object, Object, Object> {

    public FindFirstExistingFile(CompressViewModel viewModel, int startIndex, VideoPlayerCallback callback, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.startIndex = startIndex;
        this.callback = callback;
    }

    public final CompressViewModel viewModel;

    public final int startIndex;

    public final VideoPlayerCallback callback;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FindFirstExistingFile(viewModel, startIndex, callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FindFirstExistingFile) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RecordRepository dao = viewModel.repository;
        // previousRecord gets startIndex here and each tested record's id after that, so the walk
        // moves one record at a time until it returns null.
        RecordEntity record = dao.previousRecord(startIndex);
        // Walks the records until one whose file or content URI can still be opened.
        while (record != null) {
            String filePath = record.path;
            // An existing plain file ends the search without touching the content resolver.
            if (new File(filePath).exists()) {
                break;
            }
            Object opened;
            try {
                // Any exception from opening, or a null descriptor, counts as unreachable, and the
                // walk continues.
                Closeable descriptor = ((App) viewModel.getApplication()).getContentResolver().openFileDescriptor(Uri.parse(filePath), "r");
                Intrinsics.checkNotNull(descriptor);
                descriptor.close();
                opened = Boolean.TRUE;
            } catch (Throwable th) {
                opened = ResultKt.createFailure(th);
            }
            if (opened instanceof kotlin.Result.Failure) {
                opened = null;
            }
            // areEqual also accepts the null that a failure leaves, and in that case the loop does
            // not break.
            if (Intrinsics.areEqual(opened, Boolean.TRUE)) {
                break;
            }
            record = dao.previousRecord(record.id);
        }
        if (record == null) {
            callback.invoke(null);
        } else {
            // Reached only by a record that passed one of the two checks.
            callback.invoke(new MenuItem2(record.id, record.path, record.name, record.width, record.height, "", record.fileSize, record.durationUs, record.mediaType, record.isNew, record.isDeleted, record.deleteTime, 28672));
        }
        return Unit.INSTANCE;
    }
}
