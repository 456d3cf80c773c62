/*
 * The concrete Room database. It builds the invalidation tracker over the project and record
 * tables and creates the SQLite open helper for the file named recgo, with OpenHelperCallback as
 * the schema delegate. Each data-access object is created lazily, once, under double-checked
 * locking on this. onDatabaseOpened has to run before queries rely on change tracking, because it
 * stores the open database and initializes the tracker with it.
 */
package com.rallevex.recgo.data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.rallevex.recgo.ComponentContainer;
import com.rallevex.recgo.OpenHelperCallback;
import com.rallevex.recgo.ProjectRecordInsertAdapter;
import com.rallevex.recgo.RecordParamsHolder;
import com.rallevex.recgo.SettingsDaoFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Volatile so the unlocked fast path in projectDao sees a container whose fields were all set
     * before publication; recordDaoInstance follows the same rule.
     */
    public volatile ComponentContainer projectDaoInstance;

    public volatile RecordParamsHolder recordDaoInstance;

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Empty shadow-table and view maps mean only the two named tables are watched for changes.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "project", "record");
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The same string serves as the identity hash and the legacy hash that RoomOpenHelper
        // compares with the identity stored in the database.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration,
                new OpenHelperCallback(this), "recgo-2", "recgo-2");
        final Context context = configuration.context;
        // The database file is named recgo, with both boolean options of the configuration off.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context,
                "recgo", _openHelper, false, false);
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /** Called by the schema delegate when the database opens, as Room's generated code does. */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Two separate statements with no surrounding transaction, so a failure on the second
        // leaves project already emptied.
        db.execSQL("DELETE FROM `project`");
        db.execSQL("DELETE FROM `record`");
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Each data-access type is registered with an empty list, declaring that it needs no type
        // converters.
        _typeConvertersMap.put(ComponentContainer.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(RecordParamsHolder.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final ComponentContainer projectDao() {
        if (projectDaoInstance != null) {
            return projectDaoInstance;
        }
        synchronized (this) {
            // Rechecked under the lock so that concurrent first callers share one container
            // instead of each building their own.
            if(projectDaoInstance == null) {
                // All fields are filled in on a local object before it is assigned to the volatile
                // field, so no reader ever sees a half-built container.
                ComponentContainer container = new ComponentContainer();
                container.declaredDeps = this;
                container.setDeps = new ProjectRecordInsertAdapter(this,0);
                container.providerDeps = new SettingsDaoFactory(this,0);
                container.holder = new SettingsDaoFactory(this,1);
                container.delegate = new SettingsDaoFactory(this,2);
                projectDaoInstance = container;
            }
            return projectDaoInstance;
        }
    }

    @Override
    public final RecordParamsHolder recordDao() {
        if (recordDaoInstance != null) {
            return recordDaoInstance;
        }
        synchronized (this) {
            if(recordDaoInstance == null) {
                recordDaoInstance = new RecordParamsHolder(this);
            }
            return recordDaoInstance;
        }
    }
}
