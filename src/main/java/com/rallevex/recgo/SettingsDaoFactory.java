/*
 * Supplies the SQL for Room's reusable statements on the project and record tables, one statement
 * per type; callers bind the ? placeholders in the order they appear.
 */
package com.rallevex.recgo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SettingsDaoFactory extends SharedSQLiteStatement {
    public final int type;

    public SettingsDaoFactory(RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.type = i;
    }

    @Override
    public final String createQuery() {
        switch (this.type) {
            case 0:
                return "delete from project where id =?";
            case 1:
                return "delete from project where coverPath=?";
            case 2:
                return "update project set name=?,modifyTimeMillis=? where id=?";
            case 3:
                return "delete from record where id=?";
            case 4:
                return "delete from record where path=?";
            case 5:
                return "update record set isNew=0 where id=?";
            case 6:
                return "update record set name=? where id=?";
            case 7:
                // Marks the record with media type 100, the value for which tapping a record opens
                // the repair dialog.
                return "update record set fileSize=?, mediaType=100 where id=?";
            default:
                // Type 8 and every other value fall through to this full update of the record's
                // media fields.
                return "update record set path=?, width=?, height=?, fileSize=?, durationUs=?, mediaType=? where id=?";
        }
    }
}
