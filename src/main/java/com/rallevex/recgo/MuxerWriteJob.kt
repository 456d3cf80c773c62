package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Once the muxer runs, writes the tracks' formats (MediaFormatWriter's JSON) to mediaFormat.config
 * beside the recording, so a file cut off by a crash can be repaired later.
 */
class MuxerWriteJob(@JvmField val muxer: SegmentMuxer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The format writer is read once from the muxer. Any failure inside runCatching is caught
        // and its stack trace printed, so the error does not reach the caller.
        val writer = muxer.formatWriter
        // One JSON format a line in mediaFormat.config, as the repair task reads them; a muted
        // recording's empty audio format has no mime and is skipped there.
        runCatching {
            // Writes the video format first, then the audio format. flush pushes both lines to the
            // file, and because there is no close the writer stays open.
            writer.getVideoWriter().apply {
                write(writer.videoFormat.toString() + "\n")
                write(writer.audioFormat.toString() + "\n")
                flush()
            }
        }.exceptionOrNull()?.printStackTrace()
    }
}
