package com.rallevex.recgo

import kotlin.Unit
import android.media.MediaMetadataRetriever
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation

/**
 * After the muxer finished a file (ErrorCallback kind 3): a completed file gets its size in bytes
 * and its duration in microseconds written to its record (the listener's tertiary callback, in
 * the slots saveRecording fills too). A segment (split true) ends
 * there; otherwise the recording is over and the listener's primary (success) or quaternary
 * (failure) callback runs on the main thread.
 */
class RecordStoppedTask(
    @JvmField val completed: Boolean,
    @JvmField val recorder: ScreenRecorder,
    @JvmField val outputPath: String,
    @JvmField val split: Boolean,
    @JvmField val error: Throwable?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val listener = recorder.listener
        if (completed) {
            runCatching {
                // The record was made when the file was started (SessionStartTask, or the
                // recorder's recordSession for a segment).
                val id = synchronized(recorder.recordIds) { recorder.recordIds.remove(outputPath) }
                    ?: listener.secondary?.invoke(outputPath) as Int?
                val retriever = MediaMetadataRetriever()
                val width: Int
                val height: Int
                val durationMs: Long
                try {
                    retriever.setDataSource(outputPath)
                    width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                    height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                    durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                } finally {
                    retriever.release()
                }
                listener.tertiary?.updateRecordFileCount(id, outputPath, width, height, File(outputPath).length(), durationMs * 1000, split)
            }.exceptionOrNull()?.printStackTrace()
        }
        if (split) {
            return
        }
        withContext(Dispatchers.Main) {
            val failure = error
            if (failure != null || !completed) {
                listener.quaternary?.invoke(recorder, failure ?: IllegalStateException("recording not completed"))
            } else {
                listener.primary?.invoke(null, outputPath, recorder)
            }
        }
    }
}
