/*
 * Paging factory that builds a fresh data source over one Room query, naming the record table,
 * each time create is called, reading the database from a holder.
 */
package com.rallevex.recgo;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.rallevex.recgo.data.AppDatabase_Impl;

public final class RecordDataSourceFactory extends DataSource.Factory {
    public final RecordParamsHolder databaseHolder;
    public final RoomSQLiteQuery query;

    public RecordDataSourceFactory(RecordParamsHolder holder, RoomSQLiteQuery query) {
        this.databaseHolder = holder;
        this.query = query;
    }

    @Override
    public final DataSource create() {
        // The holder's context must be the generated AppDatabase_Impl, or the cast throws
        // ClassCastException.
        AppDatabase_Impl appDatabase = (AppDatabase_Impl) this.databaseHolder.context;
        String[] tables = {"record"};
        RoomSQLiteQuery query = this.query;
        return new LimitOffsetCursorMapper(appDatabase, query, tables, 1);
    }
}
