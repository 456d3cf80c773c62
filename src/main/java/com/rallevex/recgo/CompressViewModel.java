/*
 * Backs the screens that list saved records. It keeps the injected record repository and Moshi,
 * and wraps the record state and the paging flow in LazyValue holders when it is constructed.
 * Record work is launched in viewModelScope on the IO dispatcher, so it is cancelled when the
 * ViewModel is cleared. Marking a record seen goes through the database's query executor instead.
 * File checks run on the calling thread, through the ContentResolver for content URIs.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.net.Uri;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.squareup.moshi.Moshi;
import com.rallevex.recgo.data.AppDatabase;

import java.io.Closeable;
import java.io.File;
import java.util.ArrayList;

public final class CompressViewModel extends AndroidViewModel {
    public final LazyValue recordsState;
    /** The records' pages (MultiActionFunction 7: Pager over the record table, cached in viewModelScope). */
    public final LazyValue<kotlinx.coroutines.flow.Flow<androidx.paging.PagingData<MenuItem2>>> pagingFlow;
    public final RecordRepository repository;
    public final Moshi moshi;
    public final ArrayList records = new ArrayList();
    public final ArrayList selectedRecords = new ArrayList();
    /** Share requests of the screenshot share screen (ScreenshotShareActivity collects them). */
    public final kotlinx.coroutines.flow.MutableSharedFlow<Object> shareEvent =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    public CompressViewModel(Application application, RecordRepository repository, Moshi moshi) {
        super(application);
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.repository = repository;
        this.moshi = moshi;
        this.recordsState = new LazyValue(new RenderTask(this, 7, application));
        this.pagingFlow = new LazyValue<>(new MultiActionFunction(this, 7, application)::invoke);
    }

    /**
     * Hands index i to DeleteAdRecord on the IO dispatcher and returns at once; the deletion
     * finishes later, off the calling thread.
     */
    public final void deleteByIndex(int i) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), null, new DeleteAdRecord(this, i, (Continuation) null), 2);
    }

    /** A player screen opened record [id]: it is no longer marked new. */
    public final void loadById(int id) {
        Application app = getApplication();
        // A fresh RecordRepository over the app component's database serves this call; the
        // injected repository field is not used here.
        AppDatabase database = (AppDatabase) ((MultiInterfaceHolder) ((ComponentHolder) app).generatedComponent()).databaseProvider.get();
        RecordRepository repository = new RecordRepository(database.recordDao(), app);
        // markSeen runs on Room's query executor, so this method returns before the row is
        // updated.
        database.getQueryExecutor().execute(() -> repository.markSeen(id));
    }

    public final void deleteRecord(MenuItem2 menuItem2, ValueCallback3 valueCallback3) {
        Intrinsics.checkNotNullParameter(menuItem2, "record");
        // TimelineBuilder does the work on the IO dispatcher and hands its result to
        // valueCallback3; this method returns before that happens.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), null, new TimelineBuilder(this, menuItem2, valueCallback3), 2);
    }

    /**
     * The export of one record (MyRecordFragment, FragmentResultHandler 3): [onTimeline] gets the
     * record's single-clip timeline, built as for editing, and the scope the export runs in.
     */
    public final void deleteItem(MenuItem2 menuItem2, kotlin.jvm.functions.Function2 onTimeline) {
        deleteRecord(menuItem2, json -> {
            try {
                // The callback value is taken as the timeline's JSON string and parsed with the
                // Timeline adapter; malformed JSON throws IOException, which is rethrown below as
                // IllegalStateException.
                onTimeline.invoke(moshi.adapter(com.rallevex.player.model.Timeline.class).fromJson((String) json), ViewModelKt.getViewModelScope(this));
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    public final boolean fileExists(MenuItem2 menuItem2) {
        Intrinsics.checkNotNullParameter(menuItem2, "record");
        String filePath = menuItem2.filePath;
        boolean z = false;
        // Only a path starting with the lowercase word content counts as a content URI, since the
        // match is case-sensitive; any other path is checked on the file system.
        if (StringsKt.startsWith(filePath, "content", false)) {
            Object result;
            try {
                // Opening a read-only descriptor shows that the URI resolves and is readable, and
                // it is closed at once. A missing entry, a lost permission or a null descriptor
                // (rejected by checkNotNull) all end in the catch below.
                Closeable closeable = ((App) getApplication()).getContentResolver().openFileDescriptor(Uri.parse(filePath), "r");
                Intrinsics.checkNotNull(closeable);
                closeable.close();
                result = Boolean.TRUE;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            // A failure result maps to null, so any throwable yields false instead of propagating.
            Boolean bool = (Boolean) (result instanceof kotlin.Result.Failure ? null : result);
            return bool != null ? bool.booleanValue() : z;
        }
        // A relative path is resolved against the process working directory, as File does.
        return new File(filePath).exists();
    }
}
