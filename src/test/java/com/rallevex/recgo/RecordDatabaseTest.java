package com.rallevex.recgo;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.rallevex.recgo.data.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordDatabaseTest {
    /** A finished recording is inserted through the record DAO and read back with its columns. */
    @Test
    public void recordIsSavedAndRenamed() {
        AppDatabase db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), AppDatabase.class)
                .allowMainThreadQueries().build();
        RecordParamsHolder dao = db.recordDao();
        long id = ((ProjectRecordInsertAdapter) dao.webView).insertAndReturnId(
                new RecordEntity(0, "/movies/a.mp4", "1", 1280, 720, 2048L, 1000L, 5_000_000L));
        androidx.sqlite.db.SupportSQLiteStatement rename = ((SettingsDaoFactory) dao.fps).acquire();
        rename.bindString(1, "Trip");
        rename.bindLong(2, id);
        rename.executeUpdateDelete();
        Cursor c = db.query("select path, name, width, isNew from record where id = ?", new Object[]{id});
        c.moveToFirst();
        assertEquals("/movies/a.mp4", c.getString(0));
        assertEquals("Trip", c.getString(1));
        assertEquals(1280, c.getInt(2));
        assertEquals(1, c.getInt(3));
        c.close();
        db.close();
    }
}
