/*
 * Gives the database helper the version 2 schema. createAllTables builds the project and record
 * tables, with NOT NULL columns and zero defaults, plus the master table and its identity row.
 * dropAllTables removes the two data tables, and every open is passed on to AppDatabase_Impl.
 */
package com.rallevex.recgo;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.rallevex.recgo.data.AppDatabase_Impl;

/**
 * Schema of AppDatabase (version 2: the columns AddMediaTypeMigration adds are in): the project
 * and record tables with the columns the insert adapter and the queries use.
 */
public final class OpenHelperCallback extends RoomOpenHelper.Delegate {
    public final AppDatabase_Impl database;

    public OpenHelperCallback(AppDatabase_Impl database) {
        // Version 2 is what the helper records for a newly created file.
        super(2);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // The three later columns carry DEFAULT 0, so an insert that leaves them out still meets
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `project` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `modifyTimeMillis` INTEGER NOT NULL, `durationUs` INTEGER NOT NULL, `coverPath` TEXT NOT NULL, `videoUri` TEXT NOT NULL, `timeline` TEXT NOT NULL, `mediaType` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `deleteTime` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT, `name` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `createTimeMillis` INTEGER NOT NULL, `durationUs` INTEGER NOT NULL, `mediaType` INTEGER NOT NULL DEFAULT 0, `isNew` INTEGER NOT NULL DEFAULT 0, `isDeleted` INTEGER NOT NULL DEFAULT 0, `deleteTime` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is replaced on every create, so the table only ever holds one identity hash,
        // which the helper checks against the schema on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'recgo-2')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // room_master_table is not dropped here. The next createAllTables overwrites its single
        // row.
        db.execSQL("DROP TABLE IF EXISTS `project`");
        db.execSQL("DROP TABLE IF EXISTS `record`");
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // Every open, fresh or existing, reaches AppDatabase_Impl's own open handling with this
        // connection.
        database.onDatabaseOpened(db);
    }
}
