/*
 * Supplies a Room query's rows to a paged list. The parent data source runs the query one
 * LIMIT/OFFSET window at a time and hands each window's cursor to convertRows, which turns every
 * row into a list item. kind picks the row shape: kind 1 builds MenuItem2 records with a formatted
 * creation time, and any other kind builds ProjectPreview rows.
 */
package com.rallevex.recgo;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import com.rallevex.recgo.data.ProjectPreview;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a query's rows in LIMIT/OFFSET windows and turns each window into entities; kind 0 reads
 * project rows (as ProjectPreview), kind 1 record rows (as MenuItem2). It is invalidated when one
 * of the tables changes.
 */
public final class LimitOffsetCursorMapper extends LimitOffsetDataSource {
    public final int kind;

    public LimitOffsetCursorMapper(RoomDatabase db, RoomSQLiteQuery query, String[] tables, int kind) {
        super(db, query, false, true, tables);
        this.kind = kind;
    }

    @Override
    protected List convertRows(Cursor cursor) {
        // Only kind 1 reads record rows; every other kind, not just 0, falls through to the
        // project path.
        if (this.kind == 1) {
            // Kind 1 reads record rows (RecordDataSourceFactory) as the records list's items.
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy.MM.dd \u00b7 HH:mm", java.util.Locale.getDefault());
            // The list is sized to the window's row count, so it does not grow while being filled.
            ArrayList records = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column indexes are looked up again for every row, and a missing column makes
                // getColumnIndexOrThrow throw IllegalArgumentException. isNew and isDeleted are
                // stored as integers, and any non-zero value, such as 2 as well as 1, reads as
                // true.
                records.add(new MenuItem2(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "path")),
                        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "name")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "width")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "height")),
                        format.format(new java.util.Date(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "createTimeMillis")))),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "fileSize")),
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "durationUs")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mediaType")),
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isNew")) != 0,
                        cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted")) != 0,
                        cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "deleteTime")), 28672));
            }
            return records;
        }
        // The project path looks each column up once, before the loop, and reuses those indexes
        // for every row.
        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        int modifyTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "modifyTimeMillis");
        int durationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "durationUs");
        int coverPathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "coverPath");
        int videoUriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "videoUri");
        // The project lists' query selects just a ProjectPreview's columns, which their mappings
        // (PagingTransformB, PreviewItemMapper) read.
        ArrayList rows = new ArrayList(cursor.getCount());
        // moveToNext returns false after the last row and ends the loop, so an empty window
        // returns an empty list.
        while (cursor.moveToNext()) {
            rows.add(new ProjectPreview(cursor.getInt(idColumn),
                    cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn),
                    cursor.isNull(coverPathColumn) ? null : cursor.getString(coverPathColumn),
                    cursor.isNull(videoUriColumn) ? null : cursor.getString(videoUriColumn),
                    cursor.getLong(durationColumn), cursor.getLong(modifyTimeColumn)));
        }
        return rows;
    }
}
