/*
 * A coroutine body that deletes the given records one by one through the repository, then counts
 * what remains and logs it as an analytics bucket. create copies the captured list, view model and
 * callback into a fresh instance for each run, and invoke starts that instance. onDone is posted
 * to the main looper, so it runs after this body returns and never on the calling thread.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * The record list's delete of the selected records (AdapterCallback 11, on the IO dispatcher):
 * each goes as the row menu's delete removes one (RecordRepository.record: its row, its album entry or file, and its
 * recording folder), the number of records left is reported as
 * recordFileCount, and [onDone] then runs on the main thread.
 */
public final class RecordCountReporter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List records;
    public final CompressViewModel viewModel;
    public final Provider3 onDone;

    public RecordCountReporter(List records, CompressViewModel viewModel, Provider3 onDone, Continuation continuation) {
        super(2, continuation);
        this.records = records;
        this.viewModel = viewModel;
        this.onDone = onDone;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RecordCountReporter(this.records, this.viewModel, this.onDone, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RecordCountReporter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Application application = this.viewModel.getApplication();
        for (Object item : this.records) {
            MenuItem2 record = (MenuItem2) item;
            // Each record goes through the repository's full delete with its own media type, so
            // files, album entries and folders are handled per kind.
            this.viewModel.repository.record(record.id, record.mediaType);
        }
        int count = this.viewModel.repository.count();
        // Buckets of the remaining count: 0, 1-5, 5-10, 10-20 and above 20. For example, 7 gives
        // "5-10" and exactly 20 gives "10-20".
        String range = count > 20 ? "20以上" : count >= 10 ? "10-20" : count >= 5 ? "5-10" : count >= 1 ? "1-5" : "0";
        Analytics2.INSTANCE.logEventWithLocale(application, "recordFileCount", range);
        new Handler(Looper.getMainLooper()).post(this.onDone::invoke);
        return kotlin.Unit.INSTANCE;
    }
}
