/*
 * Paging DataSource.Factory that builds a new LimitOffsetCursorMapper on every create call. Each
 * one is built over the container's database, the stored Room query and the table name "project".
 */
package com.rallevex.recgo;

import androidx.paging.DataSource;
import androidx.room.RoomSQLiteQuery;

import com.rallevex.recgo.data.AppDatabase_Impl;

public final class ProjectDataSourceFactory extends DataSource.Factory {
    public final ComponentContainer database;
    public final RoomSQLiteQuery query;

    public ProjectDataSourceFactory(ComponentContainer database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public final DataSource create()
    {
        // declaredDeps must hold an AppDatabase_Impl, otherwise this cast throws
        // ClassCastException.
        return new LimitOffsetCursorMapper(((AppDatabase_Impl) database.declaredDeps), this.query, new String[]{"project"}, 0);
    }
}
