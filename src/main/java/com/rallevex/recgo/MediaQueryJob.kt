/*
 * Queries MediaStore for the media of one bucket, newest first, turns each row into a MediaInfo,
 * and emits the whole list once to the given collector. SwitchHolder supplies the selection, its
 * arguments and the content URI for the type and filter flag; this class builds the projection and
 * maps rows.
 */
package com.rallevex.recgo

import android.app.Application
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.flow.FlowCollector

internal class MediaQueryJob(
    private val bucketId: Long,
    private val type: MediaType2,
    private val removeInvalidVideo: Boolean,
    private val application: Application
) {

    suspend fun collectMedia(collector: FlowCollector<List<MediaInfo>>) {
        // Positions in this array are used as column names below: 1 MIME type, 2 date added, 3
        // size, 4 bucket name, and 5 duration, which is appended only when the type is not IMAGE.
        val projection = arrayOf(
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME
        ).let { if (type != MediaType2.IMAGE) it.plus(MediaStore.Files.FileColumns.DURATION) else it }

        val (sel, selArgs) = SwitchHolder.buildQuery(bucketId, type, removeInvalidVideo)

        val medias = buildList {
            application.contentResolver.query(
                SwitchHolder.mediaUriFor(type),
                projection,
                sel,
                selArgs,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID))
                    // A null MIME type becomes empty, so that row is treated as an image.
                    val mime = cursor.getString(cursor.getColumnIndex(projection[1])) ?: ""

                    var isVideo: Boolean
                    var contentUri: Uri

                    // Any MIME type containing "video", such as video/mp4, gets a video content
                    // URI; everything else, including an empty type, gets an images URI with the
                    // same id.
                    if (mime.contains("video").also { isVideo = it }) {
                        contentUri = ContentUris.withAppendedId(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                    } else {
                        contentUri = ContentUris.withAppendedId(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            id
                        )
                    }

                    val uri = contentUri.toString()
                    // Bucket id -1 means the all-media album, so every row gets the localized
                    // all-media label instead of its own bucket name.
                    val bucketName = if (bucketId == -1L)
                        application.getString(R.string.sys_album_all_medias)
                    else cursor.getString(cursor.getColumnIndex(projection[4]))

                    // Arguments in order: id, URI string, bucket name, type, date added, duration
                    // (0 for images) and size.
                    add(
                        MediaInfo(
                            id,
                            uri,
                            bucketName,
                            if (isVideo) MediaType2.VIDEO else MediaType2.IMAGE,
                            cursor.getLong(cursor.getColumnIndex(projection[2])),
                            if (isVideo) cursor.getLong(cursor.getColumnIndex(projection[5])) else 0,
                            cursor.getLong(cursor.getColumnIndex(projection[3]))
                        )
                    )
                }
            }
        }
        // When query returns null the use block is skipped and an empty list is emitted.
        collector.emit(medias)
    }

}
