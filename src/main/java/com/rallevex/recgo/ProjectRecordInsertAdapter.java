/*
 * Writes project and record entities into their Room tables with INSERT OR REPLACE, one adapter
 * instance per table chosen by kind. createQuery supplies that table's SQL, and bind fills its
 * placeholders from an entity object. The column list and the bind indexes must therefore stay in
 * step: a column added to one needs the matching change in the other.
 */
package com.rallevex.recgo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ProjectRecordInsertAdapter extends EntityInsertionAdapter {
    // 0 binds the project table, anything else the record table
    public final int kind;

    /**
     * Both statements wrap the id in nullif(?, 0). An id of 0 is sent as NULL, any other id is
     * written as given, and OR REPLACE overwrites an existing row that clashes on a unique key.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `project` (`id`,`name`,`modifyTimeMillis`,`durationUs`,`coverPath`,`videoUri`,`timeline`,`mediaType`,`isDeleted`,`deleteTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `record` (`id`,`path`,`name`,`width`,`height`,`fileSize`,`createTimeMillis`,`durationUs`,`mediaType`,`isNew`,`isDeleted`,`deleteTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    public ProjectRecordInsertAdapter(RoomDatabase roomDatabase, int kind) {
        super(roomDatabase);
        this.kind = kind;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // The object must be the entity type matching kind; any other type fails the cast with a
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ProjectEntity project = (ProjectEntity) obj;
                // Placeholders are numbered from 1 in the column order of createQuery. An id of 0
                // bound here reaches the table as NULL through nullif.
                statement.bindLong(1, project.id);
                String name = project.name;
                // Each nullable string takes an explicit bindNull branch, so a missing value is
                // stored as SQL NULL.
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                statement.bindLong(3, project.modifyTimeMillis);
                statement.bindLong(4, project.durationUs);
                String coverPath = project.coverPath;
                if (coverPath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, coverPath);
                }
                String videoUri = project.videoUri;
                if (videoUri == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, videoUri);
                }
                String timeline = project.timeline;
                if (timeline == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, timeline);
                }
                statement.bindLong(8, project.mediaType);
                // Booleans are stored as integers: true binds 1 and false binds 0.
                statement.bindLong(9, (long) (project.isDeleted ? 1 : 0));
                statement.bindLong(10, project.deleteTime);
                return;
            default:
                // Every kind other than 0, negatives included, takes this record path.
                RecordEntity record = (RecordEntity) obj;
                statement.bindLong(1, record.id);
                String path = record.path;
                if (path == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, path);
                }
                String recordName = record.name;
                if (recordName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, recordName);
                }
                statement.bindLong(4, record.width);
                statement.bindLong(5, record.height);
                statement.bindLong(6, record.fileSize);
                statement.bindLong(7, record.createTimeMillis);
                statement.bindLong(8, record.durationUs);
                statement.bindLong(9, record.mediaType);
                // isNew and isDeleted use the same 1/0 encoding as the project flag.
                statement.bindLong(10, (long) (record.isNew ? 1 : 0));
                statement.bindLong(11, (long) (record.isDeleted ? 1 : 0));
                statement.bindLong(12, record.deleteTime);
                return;
        }
    }
}
