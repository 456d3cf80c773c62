/*
 * Handles the result of a video capture. It checks that the saved uri opens, reads the video's
 * duration, builds a media item and adds it to the album selection, which then returns the picks
 * to the caller.
 */
package com.rallevex.recgo

import android.media.MediaMetadataRetriever
import androidx.activity.result.ActivityResultCallback
import com.rallevex.media.AlbumActivity
import com.rallevex.media.AlbumMediasResultCallback

/**
 * Result of the system album's video capture (CaptureVideo): when the saved video can be opened,
 * it is added to the picks and the whole selection goes back to the caller.
 */
class MediaCaptureCallback(private val activity: AlbumActivity, private val type: Int) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        // A false result, or an open that throws or returns null (via !!), stops here, so no item
        // is added for a missing file.
        val opened = result && runCatching {
            activity.contentResolver.openFileDescriptor(activity.saveUri, "r")!!.close()
        }.isSuccess
        if (!opened) return
        val retriever = MediaMetadataRetriever()
        // Duration errors are swallowed, and the item is still added with duration 0.
        val duration = try {
            retriever.setDataSource(activity, activity.saveUri)
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
        } catch (e: Exception) {
            null
        } finally {
            // Release runs on every path, so the retriever's native resources are freed.
            retriever.release()
        }
        val item = MediaItem(0L, activity.saveUri.toString(), MediaType2.VIDEO, 0L,
            duration?.toLongOrNull() ?: 0L, activity.dateAdded, 0)
        activity.viewModel.addAndNotify(item, AlbumMediasResultCallback(activity))
    }
}
