/*
 * Runs after a recording finishes. When copyToAlbum is set, it reads the longest track duration
 * and the video size, copies the file into a new video output, deletes the local folder once a
 * content uri holds the file, and reports the result to the listener. When the segment is not the
 * last one, the saved flag goes to a main-thread block.
 */
package com.rallevex.recgo

import android.media.MediaExtractor
import android.media.MediaFormat
import android.net.Uri
import com.umeng.umcrash.UMCrash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import kotlin.jvm.internal.Ref

internal suspend fun saveRecording(
    copyToAlbum: Boolean,
    holder: ScreenRecorder,
    path: String,
    isLast: Boolean,
    error: Throwable?
) {
    // Stays false unless the album copy branch runs and the copy does not throw.
    val saved = Ref.BooleanRef()

    if (copyToAlbum) {
        val recorder = holder.recordContext
        val extractor = MediaExtractor()
        var width = 0
        var height = 0
        var maxDuration: Long = 0L
        runCatching {
            extractor.setDataSource(path)
            // The duration is the longest duration across all tracks. Width and height come from
            // the last track that has them, and stay 0 when no track has them.
            for (i in 0 until extractor.trackCount) {
                val mediaFormat = extractor.getTrackFormat(i)
                if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                    maxDuration = maxOf(mediaFormat.getLong(MediaFormat.KEY_DURATION), maxDuration)
                } else {
                    UMCrash.generateCustomLog("can't found duration from mediaFormat $mediaFormat", "duration error")
                }
                width = runCatching { mediaFormat.getInteger(MediaFormat.KEY_WIDTH) }.getOrNull() ?: width
                height = runCatching { mediaFormat.getInteger(MediaFormat.KEY_HEIGHT) }.getOrNull() ?: height
            }
            // The extractor is released on the success path and again on the failure path, because
            // an exception skips this line.
            extractor.release()
        }.exceptionOrNull()?.let {
            it.printStackTrace()
            extractor.release()
        }

        val length = File(path).length()
        var result = path
        var outUri: Uri? = null
        val copyException = runCatching {
            val (uri, outputStream) = recorder.createVideoOutput()
            outUri = uri
            outputStream?.use { output ->
                val input = FileInputStream(File(path))
                Analytics3.copyStream(input, output)
                runCatching { input.close() }
            }
            // The result stays the local path when no output stream was opened.
            result = if (outputStream != null) uri!!.toString() else path
        }.exceptionOrNull()

        var copySucceeded = true
        if (copyException != null) {
            Analytics2.logCrash(copyException, "复制录屏到相册出错")
            // Removes the half-written output entry. A failure to delete it is ignored.
            outUri?.let { runCatching { recorder.context.contentResolver.delete(it, null, null) } }
            copySucceeded = false
        }
        // Once the recording lives at a content uri, the local folder is no longer needed.
        if (result.startsWith("content")) {
            val dir = File(path).parentFile
            dir?.listFiles()?.forEach { it.delete() }
            dir?.delete()
        }
        runCatching {
            // Entries are keyed by the recording's folder path. The listener is updated only when
            // a count was stored, and any exception here is swallowed.
            val fileCount = holder.recordIds.remove(File(path).parentFile.absolutePath)
            if (fileCount != null) {
                holder.listener.tertiary?.updateRecordFileCount(
                    fileCount, result, width, height, length, maxDuration, isLast
                )
            }
        }
        saved.element = copySucceeded
    }

    // The last segment skips the main-thread notification.
    if (!isLast) {
        withContext(Dispatchers.Main, RecordingSavedBlock(copyToAlbum, holder, error, saved))
    }
}
