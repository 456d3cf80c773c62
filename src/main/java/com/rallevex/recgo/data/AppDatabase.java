/*
 * Room database declaration over the project and record entities at schema version 2. It exposes
 * one abstract accessor for each of the two data-access types and holds a shared migration
 * instance.
 */
package com.rallevex.recgo.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.rallevex.recgo.AddMediaTypeMigration;
import com.rallevex.recgo.ComponentContainer;
import com.rallevex.recgo.ProjectEntity;
import com.rallevex.recgo.RecordEntity;
import com.rallevex.recgo.RecordParamsHolder;

@Database(entities = {ProjectEntity.class, RecordEntity.class}, version = 2)
public abstract class AppDatabase extends RoomDatabase {
    public static final AddMediaTypeMigration MIGRATIONS = new AddMediaTypeMigration();

    public abstract ComponentContainer projectDao();

    public abstract RecordParamsHolder recordDao();
}
