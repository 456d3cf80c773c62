package com.rallevex.recgo

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.os.Bundle
import android.provider.MediaStore
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImagePagingSource(
    private val context: Context,
) : PagingSource<Int, Any>() {
    private var nextPage = 0
    private val projection = arrayOf(
        MediaStore.Files.FileColumns._ID,
        MediaStore.Files.FileColumns.WIDTH,
        MediaStore.Files.FileColumns.HEIGHT,
    )

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // The cursor query runs off the main thread.
            withContext(Dispatchers.IO) {
                val uri = MediaStore.Files.getContentUri("external")
                // 1. 处理选择语句 (WHERE) 和参数，确保长度一致
                val selection = "(${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?)"
                val paramsArgs = arrayOf(
                    MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
                )

                // 3. 获取当前页码
                val currentPage = params.key ?: 0
                // Keys count rows, not pages; a prepend key is the row just after the rows to load.
                val offset = if (params is LoadParams.Prepend) (currentPage - params.loadSize).coerceAtLeast(0) else currentPage
                val limit = if (params is LoadParams.Prepend) currentPage - offset else params.loadSize

                // 设置 Bundle
                val bundle = Bundle().apply {
                    // The Bundle form of query needs API 26 or later.
                    putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
                    putString(
                        ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                        "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
                    )
                    // 关键：必须使用分页参数才能进行分页查询
                    putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, paramsArgs)
                    putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
                    // The offset comes from the key, which is a row offset; key 60 skips 60 rows.
                    putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
                }

                // 5. 执行查询
                val mediaFiles = mutableListOf<Any>()
                // A null cursor yields an empty page, which ends paging.
                context.contentResolver.query(uri, projection, bundle, null)?.use { cursor ->
                    val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID)
                    while (cursor.moveToNext()) {
                        mediaFiles.add(ContentUris.withAppendedId(uri, cursor.getLong(idColumn)))
                    }
                }

                LoadResult.Page<Int, Any>(
                    data = mediaFiles,
                    prevKey = when {
                        // Row 0 is the first row, so it has no earlier key.
                        offset > 0 -> offset
                        else -> null
                    },
                    nextKey = when {
                        // Only an empty page stops forward paging; a short non-empty page still
                        // produces one more load, which comes back empty.
                        mediaFiles.isNotEmpty() -> offset + mediaFiles.size
                        else -> null
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure an empty page with no next key stops forward loading, and the earlier
            // rows stay reachable. A null key, or a failed prepend, gives a null prevKey.
            LoadResult.Page(
                data = emptyList(),
                prevKey = params.key?.takeIf { it > 0 && params !is LoadParams.Prepend },
                nextKey = null
            )
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = state.anchorPosition
        ?.let { anchorPos ->
            val anchorPage = state.closestPageToPosition(anchorPos)
            // Uses the first row of the page nearest the anchor; prevKey 30 gives 30, and with no
            // prevKey the page starts at row 0.
            anchorPage?.let { it.prevKey ?: 0 }
        }
}
