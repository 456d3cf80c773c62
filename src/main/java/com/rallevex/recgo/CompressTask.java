/*
 * Coroutine body that replaces the record table's ad placeholder row. It removes every row whose
 * path is "ad_path" with the DAO's shared delete statement inside a transaction, then stores a new
 * placeholder through the repository. create builds a fresh task for each launch and invoke starts
 * it at once. With no suspension point, the body runs to its end in one pass.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The records list's native-ad slot (AdCallback 1/2, once a native ad has loaded): the "ad_path"
 * row is deleted and a fresh one stored, so at most one stands in the record table.
 */
public final class CompressTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CompressViewModel viewModel;

    public CompressTask(CompressViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompressTask(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CompressTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the coroutine was resumed with a failure; otherwise the argument is not
        // used.
        kotlin.ResultKt.throwOnFailure(obj);
        RecordRepository repository = this.viewModel.repository;
        RecordParamsHolder dao = repository.dao;
        RoomDatabase database = (RoomDatabase) dao.context;
        // "delete from record where path=?"
        SharedSQLiteStatement statement = (SettingsDaoFactory) dao.resolution;
        SupportSQLiteStatement stmt = statement.acquire();
        // Index 1 is the statement's only placeholder. If no row has this path, the delete simply
        // affects zero rows.
        stmt.bindString(1, "ad_path");
        database.beginTransaction();
        try {
            // endTransaction without setTransactionSuccessful rolls back, so a delete that throws
            // leaves the table as it was.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released in finally so the shared statement is handed back, and can be acquired
            // again, even when the delete fails.
            statement.release(stmt);
        }
        // The ad placeholder row, created far in the future so it sorts first.
        repository.insert(new RecordEntity(0, "ad_path", "", 0, 0, 0L, 4097873982000L, 0L));
        return kotlin.Unit.INSTANCE;
    }
}
