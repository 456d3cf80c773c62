/*
 * Each method runs one SQL query or one shared statement against the record table, through the
 * Room database taken from the DAO holder. Queries are acquired from Room's pool and released in
 * finally blocks. Shared statements are acquired, bound in placeholder order, run inside a
 * transaction and handed back. record() combines findById, delete and file removal, and count()
 * feeds the analytics bucket after bulk deletes.
 */
package com.rallevex.recgo

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.io.File

/**
 * The saved records (the `record` table) as the recording service uses them, over the record DAO
 * of AppDatabase: [dao].context is the database, [dao].webView its record insert adapter and
 * [dao].summaryTransform the "update record set path=..." statement, [dao].bitrate "update record set isNew=0".
 */
class RecordRepository(@JvmField val dao: RecordParamsHolder, @JvmField val context: Context) {
    /**
     * Every call casts the holder's context to the database, so it must be a RoomDatabase.
     */
    private val database get() = dao.context as RoomDatabase

    /** The number the next record of this media type is named with: images and recordings count apart. */
    fun generateName(mediaType: Int): Int {
        // The condition compares whether a row is an image with whether the asked type is an
        // image. So type 1 counts image rows, and any other type counts all non-image rows,
        // deleted ones included. With 3 images and 5 videos, generateName(0) gives 6 and
        // generateName(1) gives 4.
        val query = RoomSQLiteQuery.acquire("select count(*) from record where (mediaType=1) = (?=1)", 1)
        query.bindLong(1, mediaType.toLong())
        return queryInt(query) + 1
    }

    /**
     * The name a new record of this media type gets (the next number, as [generateName]); read
     * straight from the open database, as the compress screen asks for it on the main thread.
     */
    fun valueAt(mediaType: Int): String {
        val query = RoomSQLiteQuery.acquire("select count(*) from record where (mediaType=1) = (?=1)", 1)
        query.bindLong(1, mediaType.toLong())
        try {
            // Goes past Room's query wrapper to the open helper's readable database. An empty
            // cursor counts as 0, so the first name is "1".
            database.openHelper.readableDatabase.query(query).use { c -> return ((if (c.moveToFirst()) c.getInt(0) else 0) + 1).toString() }
        } finally {
            query.release()
        }
    }

    /**
     * Returns the new row id from the insert adapter, inside one transaction.
     */
    fun insert(record: RecordEntity): Long =
        database.runInTransaction<Long> { (dao.webView as ProjectRecordInsertAdapter).insertAndReturnId(record) }

    /** Records that are not in the recycle bin. */
    fun count(): Int = queryInt(RoomSQLiteQuery.acquire("select count(*) from record where isDeleted=0", 0))

    /** Fills in a repaired recording (RecordSettingsUpdater): its album file, frame size, size in bytes and duration, as a video (mediaType 0). */
    fun update(id: Int, path: String, width: Int, height: Int, fileSize: Long, durationUs: Long) {
        // The bind order must match the statement's placeholders: path, width, height, fileSize,
        // durationUs, mediaType (always 0 here), then the id for the where clause.
        val statement = dao.summaryTransform as SettingsDaoFactory
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindString(1, path)
        stmt.bindLong(2, width.toLong())
        stmt.bindLong(3, height.toLong())
        stmt.bindLong(4, fileSize)
        stmt.bindLong(5, durationUs)
        stmt.bindLong(6, 0)
        stmt.bindLong(7, id.toLong())
        try {
            database.runInTransaction { stmt.executeUpdateDelete() }
        } finally {
            // The statement goes back to the shared holder even when the update throws.
            statement.release(stmt)
        }
    }

    /** The record was opened: it is no longer marked new. */
    fun markSeen(id: Int) = runById(dao.bitrate, id)

    /**
     * The rename dialog's new name for record [id] ([dao].fps is "update record set name=? where id=?"); true when the row
     * took it, false for a blank name or one another record has (the dialog then shows its error tip).
     */
    fun rename(id: Int, name: String): Boolean {
        // A name counts as taken only on another row, so keeping a record's own name passes this
        // check.
        val taken = RoomSQLiteQuery.acquire("select count(*) from record where name=? and id<>?", 2)
        taken.bindString(1, name)
        taken.bindLong(2, id.toLong())
        if (name.isBlank() || queryInt(taken) > 0) return false
        val statement = dao.fps as SettingsDaoFactory
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindString(1, name)
        stmt.bindLong(2, id.toLong())
        try {
            // Returns false when no row has this id, since then nothing is updated.
            return database.runInTransaction<Int> { stmt.executeUpdateDelete() } > 0
        } finally {
            statement.release(stmt)
        }
    }

    /** Removes the record's row ([dao].showParameter is "delete from record where id=?"). */
    fun delete(id: Int) = runById(dao.showParameter, id)

    /**
     * The row menu's (and the list's multi-select) delete of record [id] of [mediaType]: its row, then its album entry (a content uri) or its file; a
     * recording's own folder (RecordStorage's Movies/<name>/<start time>, with its format notes) goes with its last
     * video. A folder record (media type 100) has been emptied by the menu already.
     */
    fun record(id: Int, mediaType: Int) {
        // The path is read before the row is deleted, because afterwards findById would return
        // null.
        val path = findById(id)?.path
        delete(id)
        // An unknown id still runs the delete, which affects no row, and then stops here.
        if (path == null || mediaType == 100) return
        // File and album failures are printed, not thrown, and the row stays deleted.
        runCatching {
            if (path.startsWith("content")) {
                context.contentResolver.delete(Uri.parse(path), null, null)
            } else if (File(path).delete()) {
                val folder = File(path).absoluteFile.parentFile
                // The folder must sit two levels under the app's external Movies directory, and it
                // goes only when no .mp4 remains in it. A null listing counts as empty.
                if (folder.parentFile?.parentFile == context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) &&
                    folder.list { _, name -> name.endsWith(".mp4") }.isNullOrEmpty()) folder.deleteRecursively()
            }
        }.exceptionOrNull()?.printStackTrace()
    }

    /** Runs a shared statement whose one parameter is the record id. */
    private fun runById(shared: Any?, id: Int) {
        val statement = shared as SettingsDaoFactory
        val stmt: SupportSQLiteStatement = statement.acquire()
        stmt.bindLong(1, id.toLong())
        try {
            database.runInTransaction { stmt.executeUpdateDelete() }
        } finally {
            statement.release(stmt)
        }
    }

    /** The record with this id, or null when there is none. */
    fun findById(id: Int): RecordEntity? = queryRecord("select * from record where id=?", id)

    /**
     * The players' previous and next record in the list's order (newest first): the playable
     * record (not a screenshot, not deleted) created just after, or just before, record [id].
     */
    fun previousRecord(id: Int): RecordEntity? = queryRecord("select * from record where isDeleted=0 and mediaType<>1 " +
        "and createTimeMillis > (select createTimeMillis from record where id=?) order by createTimeMillis asc limit 1", id)

    /**
     * With an unknown id the subquery is null, the comparison matches nothing and the result is
     * null. A record with the same createTimeMillis is skipped in both directions.
     */
    fun nextRecord(id: Int): RecordEntity? = queryRecord("select * from record where isDeleted=0 and mediaType<>1 " +
        "and createTimeMillis < (select createTimeMillis from record where id=?) order by createTimeMillis desc limit 1", id)

    private fun queryRecord(sql: String, id: Int): RecordEntity? {
        val query = RoomSQLiteQuery.acquire(sql, 1)
        query.bindLong(1, id.toLong())
        try {
            database.query(query).use { c ->
                if (!c.moveToFirst()) return null
                // Columns are looked up by name, so their order in the table does not matter; a
                // missing column throws.
                fun col(name: String) = c.getColumnIndexOrThrow(name)
                return RecordEntity(c.getInt(col("id")), c.getString(col("path")), c.getString(col("name")),
                    c.getInt(col("width")), c.getInt(col("height")), c.getLong(col("fileSize")),
                    c.getLong(col("createTimeMillis")), c.getLong(col("durationUs")), c.getInt(col("mediaType")),
                    c.getInt(col("isNew")) != 0, c.getInt(col("isDeleted")) != 0, c.getLong(col("deleteTime")))
            }
        } finally {
            query.release()
        }
    }

    private fun queryInt(query: RoomSQLiteQuery): Int {
        try {
            // An empty cursor gives 0, and the query is released whether or not it throws.
            database.query(query).use { cursor -> return if (cursor.moveToFirst()) cursor.getInt(0) else 0 }
        } finally {
            query.release()
        }
    }
}
