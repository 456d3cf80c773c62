/*
 * Upgrades the Room database from schema version 1 to 2 by adding integer columns to the record
 * and project tables. Each column is NOT NULL with default 0, so SQLite accepts the ALTER and rows
 * written before the upgrade read back as 0.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class AddMediaTypeMigration extends Migration {
    public AddMediaTypeMigration() {
        // Room runs this migration only when it opens a version 1 database under version 2.
        super(1, 2);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        Intrinsics.checkNotNullParameter(supportSQLiteDatabase, "database");
        supportSQLiteDatabase.execSQL("alter table record add column mediaType INTEGER not null default 0");
        supportSQLiteDatabase.execSQL("alter table record add column isNew INTEGER not null default 0");
        supportSQLiteDatabase.execSQL("alter table record add column isDeleted INTEGER not null default 0");
        supportSQLiteDatabase.execSQL("alter table record add column deleteTime INTEGER not null default 0");
        supportSQLiteDatabase.execSQL("alter table project add column mediaType INTEGER not null default 0");
        supportSQLiteDatabase.execSQL("alter table project add column isDeleted INTEGER not null default 0");
        supportSQLiteDatabase.execSQL("alter table project add column deleteTime INTEGER not null default 0");
    }
}
