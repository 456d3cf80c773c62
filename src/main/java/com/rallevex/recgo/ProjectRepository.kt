/*
 * Runs the project table's SQL by hand over a Room database: reads by id, a count, an insert in a
 * transaction, a checked rename, delete and copy. Each acquired RoomSQLiteQuery is released in
 * finally, and each cursor is closed by use. copy is built on projectOf and insert, so every copy
 * gets a new row with the current time.
 */
package com.rallevex.recgo

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * The saved projects (the `project` table) over the project DAO of AppDatabase: [dao].declaredDeps
 * is the database, [dao].setDeps its project insert adapter.
 */
class ProjectRepository(@JvmField val dao: ComponentContainer) {
    val database get() = dao.declaredDeps as RoomDatabase

    fun insert(project: ProjectEntity): Long =
        database.runInTransaction<Long> { (dao.setDeps as ProjectRecordInsertAdapter).insertAndReturnId(project) }

    /** The saved timeline (JSON) of project [id], or null when there is no such project. */
    fun timelineOf(id: Int): String? {
        // acquire takes the number of bind arguments, 1 here. release returns the query to Room's
        // shared pool, so the query must not be used after the finally.
        val query = RoomSQLiteQuery.acquire("select timeline from project where id=?", 1)
        query.bindLong(1, id.toLong())
        try {
            // Both a missing row and a null timeline column give null, so callers cannot tell the
            // two apart.
            database.query(query).use { c -> return if (c.moveToFirst()) c.getString(0) else null }
        } finally {
            query.release()
        }
    }

    /** How many projects are saved. */
    fun count(): Int = database.query(RoomSQLiteQuery.acquire("select count(*) from project where isDeleted=0", 0)).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    /** Project [id], or null when there is no such project. */
    fun projectOf(id: Int): ProjectEntity? {
        val query = RoomSQLiteQuery.acquire("select * from project where id=?", 1)
        query.bindLong(1, id.toLong())
        try {
            // entityAt looks up columns by name, so the column order of select * does not matter.
            database.query(query).use { c -> return if (c.moveToFirst()) entityAt(c) else null }
        } finally {
            query.release()
        }
    }

    /** Gives project [id] the name [name] and the current modify time; false when no row changed, the name is blank or another project has it. */
    fun rename(id: Int, name: String): Boolean {
        // The check skips the project's own id, so renaming a project to its current name passes.
        // Rows of every isDeleted value count as holding a name.
        val taken = RoomSQLiteQuery.acquire("select count(*) from project where name=? and id<>?", 2)
        taken.bindString(1, name)
        taken.bindLong(2, id.toLong())
        try {
            // The blank test comes first, so a blank name returns false without a query; finally
            // still releases taken.
            if (name.isBlank() || database.query(taken).use { c -> c.moveToFirst() && c.getInt(0) > 0 }) return false
        } finally {
            taken.release()
        }
        // The project DAO's rename statement (update project set name=?,modifyTimeMillis=? where id=?):
        // a renamed project counts as changed now, so it goes to the top of the list with its new time.
        val rename = dao.delegate as SettingsDaoFactory
        // acquire hands out the shared statement, and release in finally returns it even when the
        // update throws.
        val stmt = rename.acquire()
        stmt.bindString(1, name)
        stmt.bindLong(2, System.currentTimeMillis())
        stmt.bindLong(3, id.toLong())
        try {
            // executeUpdateDelete returns the number of changed rows. It is 0 when no project has
            // the id, which yields false.
            return database.runInTransaction<Int> { stmt.executeUpdateDelete() } > 0
        } finally {
            rename.release(stmt)
        }
    }

    /** Deletes project [id]. */
    fun delete(id: Int) {
        // This removes the row itself; no isDeleted flag is set.
        update("delete from project where id=?", null, id)
    }

    /** Stores a copy of project [id] (same name, timeline and cover) as the newest project. */
    fun copy(id: Int) {
        // An unknown id does nothing.
        val p = projectOf(id) ?: return
        // Id 0, isDeleted false and deleteTime 0 make the copy a new, live row, and the current
        // time becomes its modifyTimeMillis.
        insert(ProjectEntity(0, p.name, System.currentTimeMillis(), p.durationUs, p.coverPath, p.videoUri, p.timeline, p.mediaType, false, 0L))
    }

    /**
     * text, when given, binds to parameter 1 and the id to the next index. delete passes no text,
     * so the id binds to 1.
     */
    private fun update(sql: String, text: String?, id: Int): Int {
        val stmt = database.compileStatement(sql)
        var index = 1
        if (text != null) stmt.bindString(index++, text)
        stmt.bindLong(index, id.toLong())
        return database.runInTransaction<Int> { stmt.executeUpdateDelete() }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException for a column the cursor lacks.
     * isDeleted is read as an integer, and any non-zero value counts as true.
     */
    private fun entityAt(c: android.database.Cursor) = ProjectEntity(
        c.getInt(c.getColumnIndexOrThrow("id")),
        c.getString(c.getColumnIndexOrThrow("name")),
        c.getLong(c.getColumnIndexOrThrow("modifyTimeMillis")),
        c.getLong(c.getColumnIndexOrThrow("durationUs")),
        c.getString(c.getColumnIndexOrThrow("coverPath")),
        c.getString(c.getColumnIndexOrThrow("videoUri")),
        c.getString(c.getColumnIndexOrThrow("timeline")),
        c.getInt(c.getColumnIndexOrThrow("mediaType")),
        c.getInt(c.getColumnIndexOrThrow("isDeleted")) != 0,
        c.getLong(c.getColumnIndexOrThrow("deleteTime")),
    )
}
