/*
 * A suspend block that runs in a coroutine scope once the recording output is finished. It passes
 * the stored completion flag, recorder, output path, split flag and error on to saveRecording.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After the muxer finished a file (ErrorCallback kind 3): saveRecording copies a completed file
 * into the album and reports it; a segment (split true) ends there, otherwise RecordingSavedBlock
 * ends the recording on the main thread.
 */
class RecordStoppedTask(
    @JvmField val completed: Boolean,
    @JvmField val recorder: ScreenRecorder,
    @JvmField val outputPath: String,
    @JvmField val split: Boolean,
    @JvmField val error: Throwable?,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read, because everything saveRecording needs was captured at
     * construction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        saveRecording(completed, recorder, outputPath, split, error)
    }
}
