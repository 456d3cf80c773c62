/*
 * Queries the media store for one media type, newest first by datetaken, and emits a single list
 * of albums to the collector. The cursor is walked twice. The first pass counts rows per
 * bucket_id. The second pass builds one Album per bucket, using that bucket's first and therefore
 * newest row as its cover. An "all media" album is then put at the front, with the newest item
 * overall as its cover and the total count. If the query returns null, an empty list is emitted.
 */
package com.rallevex.recgo

import android.app.Application
import kotlinx.coroutines.flow.FlowCollector

/**
 * bucket_id：相册的id
 * bucket_display_name：相册的标题
 * _id：用作相册封面的媒体id
 */
class AlbumLoader(val mediaType: MediaType2, val application: Application) {

    suspend fun load(collector: FlowCollector<List<Album>>) {
        // first is used as the selection string and second as its arguments.
        val selection = SwitchHolder.buildQuery(-1, mediaType, false)
        // query sources
        val items = mutableListOf<Album>()
        application.contentResolver.query(
            SwitchHolder.mediaUriFor(mediaType),
            SwitchHolder.BUCKET_PROJECTION,
            selection.first,
            selection.second,
            "datetaken DESC"
        )?.use { cursor ->
            // count each bucket
            val counters = HashMap<Long, Int>()
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndex("bucket_id"))
                // Example: rows from buckets 7, 7 and 9 give {7: 2, 9: 1}.
                counters[id] = (counters[id] ?: 0) + 1
            }
            // one album per bucket
            if (cursor.moveToFirst()) {
                // Holds the buckets already turned into albums. Rows are sorted newest first, so
                // albums appear in the order of each bucket's newest item.
                val indexer = HashSet<Long>()
                do {
                    val bucketId = cursor.getLong(cursor.getColumnIndex("bucket_id"))
                    if (bucketId !in indexer) {
                        val id = cursor.getLong(cursor.getColumnIndex("_id"))
                        val coverUri = SwitchHolder.uriFromCursor(cursor, id)
                        val album = Album(
                            coverUri.toString(),
                            counters[bucketId] ?: 0,
                            cursor.getString(cursor.getColumnIndex("bucket_display_name")) ?: "",
                            bucketId
                        )
                        items.add(album)
                        indexer.add(bucketId)
                    }
                } while (cursor.moveToNext())
            }
            // all
            if (cursor.moveToFirst()) {
                // The cursor is back on its first row, so the newest item overall becomes the
                // cover.
                val coverUri = SwitchHolder.uriFromCursor(cursor, cursor.getLong(cursor.getColumnIndex("_id")))
                // Inserted at index 0 with bucket id -1 and a count equal to all rows; this is
                // skipped when the cursor has no rows.
                items.add(
                    0,
                    Album(
                        coverUri.toString(),
                        counters.values.sum(),
                        application.getString(R.string.sys_album_all_medias),
                        -1,
                    )
                )
            }
        }
        // Emits exactly once, even when the list is empty.
        collector.emit(items)
    }

}
