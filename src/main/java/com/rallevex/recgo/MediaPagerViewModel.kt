/*
 * Builds three paged media sources for a media picker: app recordings from the database, and
 * device videos and images from MediaStore. Each is a Pager with 30-item pages and no
 * placeholders, cached in viewModelScope. Each is built lazily, so only a page that is collected
 * starts querying. IndexedPages gives both kinds offset-based keys, and the recording flow is
 * wrapped once more before caching.
 */
package com.rallevex.recgo

import android.app.Application
import android.content.ContentResolver
import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.rallevex.recgo.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * The pages of MediaActivity's pager (activity-scoped): [source] the app's recordings whose file
 * or content uri still opens (MediaListFragment), [items] the device's videos (MediaFragment2)
 * and [images] its pictures (MediaPageFragment), each a flow of PagingData<MediaItem2> (duration
 * in µs; media type 1 recording, 2 video, 4 image, as the editor's import reads them).
 */
class MediaPagerViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * With pageSize 30 the first load asks for 90 rows, because Paging's initialLoadSize defaults
     * to three pages.
     */
    private fun <T : Any> pager(factory: () -> PagingSource<Int, T>) =
        Pager(PagingConfig(pageSize = 30, enablePlaceholders = false), pagingSourceFactory = factory).flow

    /**
     * cachedIn lets later collectors, such as one after a configuration change, share the loaded
     * pages instead of querying again.
     */
    private fun pages(factory: () -> PagingSource<Int, MediaItem2>) = pager(factory).cachedIn(viewModelScope)

    /** The first commit's record page flow: FileExistsChecker, then SeparatorLambda (ApplicationFlowCollectorHolder mode 1). */
    @Suppress("UNCHECKED_CAST")
    private val recordPages by lazy {
        (ApplicationFlowCollectorHolder(pager { RecordPages(application) }, application, 1) as Flow<PagingData<MediaItem2>>)
            .flowOn(Dispatchers.IO).cachedIn(viewModelScope)
    }
    /**
     * MEDIA_TYPE_VIDEO narrows the Files table to videos; the image page differs only in this
     * constant.
     */
    private val videoPages by lazy { pages { DevicePages(application, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) } }
    private val imagePages by lazy { pages { DevicePages(application, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) } }

    /**
     * The lambda reads the lazy flow only when it runs, so its pager starts on collection, not at
     * construction.
     */
    @JvmField val source = MediaSource2 { emitAll(recordPages) }
    @JvmField val items = MediaSource2 { emitAll(videoPages) }
    @JvmField val images = MediaSource2 { emitAll(imagePages) }
}

/** Pages keyed by their offset; a short page ends the list. */
private abstract class IndexedPages<T : Any> : PagingSource<Int, T>() {
    /**
     * Returns up to limit rows starting at offset; fewer rows than limit marks the last page.
     */
    abstract fun loadPage(offset: Int, limit: Int): List<T>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key means the first load, which starts at offset 0.
        val offset = params.key ?: 0
        return try {
            // The blocking query runs on the IO dispatcher, so load can be called from any thread.
            val data = withContext(Dispatchers.IO) { loadPage(offset, params.loadSize) }
            // prevKey steps back one loadSize, clamped at 0, and nextKey advances by the rows
            // returned. At offset 90 with loadSize 30 and 30 rows, prev is 60 and next is 120;
            // with 12 rows next is null and the list ends. Offset 0 has no prev key.
            LoadResult.Page(data, if (offset > 0) maxOf(0, offset - params.loadSize) else null, if (data.size < params.loadSize) null else offset + data.size)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes every refresh start again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}

/** The recordings in the `record` table that are not in the recycle bin, newest first. */
private class RecordPages(private val application: Application) : IndexedPages<RecordEntity>() {
    override fun loadPage(offset: Int, limit: Int): List<RecordEntity> {
        // The application must implement ComponentHolder and its component MultiInterfaceHolder,
        // or the cast throws, which load turns into an Error.
        val app = application as ComponentHolder
        val database = ((app.generatedComponent() as MultiInterfaceHolder).databaseProvider.get()) as AppDatabase
        // The two arguments fill the limit and offset placeholders, in that order; rows flagged
        // deleted and rows with mediaType 1 are left out.
        val query = RoomSQLiteQuery.acquire(
            "select * from record where isDeleted=0 and mediaType<>1 " +
                "order by createTimeMillis desc limit ? offset ?", 2
        )
        // Bind indices start at 1, matching the order of the placeholders in the SQL.
        query.bindLong(1, limit.toLong())
        query.bindLong(2, offset.toLong())
        val list = ArrayList<RecordEntity>()
        try {
            (database as RoomDatabase).query(query).use { c ->
                fun col(name: String) = c.getColumnIndexOrThrow(name)
                while (c.moveToNext()) {
                    // A null path is stored as an empty string, while name may stay null.
                    list += RecordEntity(c.getInt(col("id")), c.getString(col("path")) ?: "", c.getString(col("name")),
                        c.getInt(col("width")), c.getInt(col("height")), c.getLong(col("fileSize")),
                        c.getLong(col("createTimeMillis")), c.getLong(col("durationUs")), c.getInt(col("mediaType")),
                        c.getInt(col("isNew")) != 0, c.getInt(col("isDeleted")) != 0, c.getLong(col("deleteTime")))
                }
            }
        } finally {
            // Returns the query object to Room's pool whether or not the read failed.
            query.release()
        }
        return list
    }
}

/** The device's pictures or videos from MediaStore, newest first. */
private class DevicePages(private val application: Application, private val mediaType: Int) : IndexedPages<MediaItem2>() {
    override fun loadPage(offset: Int, limit: Int): List<MediaItem2> {
        // The external Files table holds every media kind, so the selection below narrows it to
        // one type.
        val uri = MediaStore.Files.getContentUri("external")
        val args = Bundle().apply {
            // Bundle query arguments, limit and offset included, are read by ContentResolver.query
            // from API 26; the selection compares the media type with the bound argument.
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?")
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, arrayOf(mediaType.toString()))
            putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, "${MediaStore.Files.FileColumns.DATE_ADDED} DESC")
            putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        }
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DURATION,
            MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT
        )
        val image = mediaType == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
        val list = ArrayList<MediaItem2>()
        // A null cursor gives an empty list, which is shorter than limit and so ends paging.
        application.contentResolver.query(uri, projection, args, null)?.use { c ->
            while (c.moveToNext()) {
                // The source is the Files uri with the row's _ID appended.
                val item = ContentUris.withAppendedId(uri, c.getLong(0)).toString()
                // Pictures stand 3 s on the timeline, videos their own length (ms -> µs).
                val durationUs = if (image) 3_000_000L else c.getLong(1) * 1000
                // The first field is the absolute position, offset plus the index within this
                // page, so the fifth row of the page at offset 60 gets 64; type 4 marks an image
                // and 2 a video.
                list += MediaItem2(offset + list.size, item, durationUs, if (image) 4 else 2, c.getInt(2), c.getInt(3), 0)
            }
        }
        return list
    }
}
