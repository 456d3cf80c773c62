/*
 * Coroutine body that deletes one record by id from the Room database, but only when the
 * repository finds it and its isNew flag is set. The delete runs the shared statement inside a
 * blocking transaction and never suspends. invoke builds a fresh instance, runs it to the end and
 * returns Unit.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.rallevex.recgo.data.AppDatabase_Impl;

public final class DeleteAdRecord extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CompressViewModel viewModel;
    public final int recordId;

    public DeleteAdRecord(CompressViewModel compressViewModel, int recordId, Continuation continuation) {
        super(2, continuation);
        this.viewModel = compressViewModel;
        this.recordId = recordId;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteAdRecord(this.viewModel, this.recordId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        DeleteAdRecord deleteAdRecord = (DeleteAdRecord) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        deleteAdRecord.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        RecordRepository clipDao = this.viewModel.repository;
        int i = this.recordId;
        RecordEntity record = clipDao.findById(i);
        // A missing record and a record that is not new are both skipped without any effect.
        if (record != null && record.isNew) {
            RecordParamsHolder recordParamsHolder = (RecordParamsHolder) clipDao.dao;
            RoomDatabase roomDatabase = (AppDatabase_Impl) recordParamsHolder.context;
            // Room throws here when the call sits inside a suspending transaction, so this
            // blocking transaction is never mixed with one.
            roomDatabase.assertNotSuspendingTransaction();
            SharedSQLiteStatement statement = (SettingsDaoFactory) recordParamsHolder.bitrate;
            // The shared statement is acquired here and must be handed back through release, which
            // the finally block does even when the delete throws.
            SupportSQLiteStatement boundStatement = statement.acquire();
            // The record id fills the statement's first placeholder.
            boundStatement.bindLong(1, i);
            // The transaction begins after binding. setTransactionSuccessful marks it for commit,
            // and endTransaction without that mark rolls it back.
            roomDatabase.beginTransaction();
            try {
                boundStatement.executeUpdateDelete();
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
                statement.release(boundStatement);
            }
        }
        return Unit.INSTANCE;
    }
}
