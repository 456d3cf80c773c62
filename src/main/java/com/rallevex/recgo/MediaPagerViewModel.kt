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
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.rallevex.recgo.data.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.withContext

/**
 * The pages of MediaActivity's pager (activity-scoped): [source] the app's recordings
 * (MediaListFragment), [items] the device's videos (MediaFragment2) and [images] its pictures
 * (MediaPageFragment), each a flow of PagingData<MediaItem2> (duration in µs; media type 1
 * recording, 2 video, 4 image, as the editor's import reads them).
 */
class MediaPagerViewModel(application: Application) : AndroidViewModel(application) {

    private fun pages(factory: () -> PagingSource<Int, MediaItem2>) =
        Pager(PagingConfig(pageSize = 30, enablePlaceholders = false), pagingSourceFactory = factory)
            .flow.cachedIn(viewModelScope)

    private val recordPages by lazy { pages { RecordPages(application) } }
    private val videoPages by lazy { pages { DevicePages(application, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) } }
    private val imagePages by lazy { pages { DevicePages(application, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) } }

    @JvmField val source = MediaSource2 { emitAll(recordPages) }
    @JvmField val items = MediaSource2 { emitAll(videoPages) }
    @JvmField val images = MediaSource2 { emitAll(imagePages) }
}

/** Pages keyed by their index; a short page ends the list. */
private abstract class IndexedPages : PagingSource<Int, MediaItem2>() {
    abstract fun loadPage(offset: Int, limit: Int): List<MediaItem2>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaItem2> {
        val page = params.key ?: 0
        return try {
            val data = withContext(Dispatchers.IO) { loadPage(page * params.loadSize, params.loadSize) }
            LoadResult.Page(data, if (page > 0) page - 1 else null, if (data.size < params.loadSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MediaItem2>): Int? = null
}

/** The recordings in the `record` table that are not in the recycle bin, newest first. */
private class RecordPages(private val application: Application) : IndexedPages() {
    override fun loadPage(offset: Int, limit: Int): List<MediaItem2> {
        val app = application as ComponentHolder
        val database = ((app.generatedComponent() as MultiInterfaceHolder).databaseProvider.get()) as AppDatabase
        val query = RoomSQLiteQuery.acquire(
            "select path, durationUs, width, height from record where isDeleted=0 and mediaType<>1 " +
                "order by createTimeMillis desc limit ? offset ?", 2
        )
        query.bindLong(1, limit.toLong())
        query.bindLong(2, offset.toLong())
        val list = ArrayList<MediaItem2>()
        try {
            (database as RoomDatabase).query(query).use { c ->
                while (c.moveToNext()) {
                    list += MediaItem2(offset + list.size, c.getString(0) ?: "", c.getLong(1), 1, c.getInt(2), c.getInt(3), 0)
                }
            }
        } finally {
            query.release()
        }
        return list
    }
}

/** The device's pictures or videos from MediaStore, newest first. */
private class DevicePages(private val application: Application, private val mediaType: Int) : IndexedPages() {
    override fun loadPage(offset: Int, limit: Int): List<MediaItem2> {
        val uri = MediaStore.Files.getContentUri("external")
        val args = Bundle().apply {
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
        application.contentResolver.query(uri, projection, args, null)?.use { c ->
            while (c.moveToNext()) {
                val item = ContentUris.withAppendedId(uri, c.getLong(0)).toString()
                // Pictures stand 3 s on the timeline, videos their own length (ms -> µs).
                val durationUs = if (image) 3_000_000L else c.getLong(1) * 1000
                list += MediaItem2(offset + list.size, item, durationUs, if (image) 4 else 2, c.getInt(2), c.getInt(3), 0)
            }
        }
        return list
    }
}
