package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Once the muxer runs, writes the tracks' formats (MediaFormatWriter's JSON) beside the recording,
 * so a file cut off by a crash can be repaired later.
 */
class MuxerWriteJob(@JvmField val muxer: SegmentMuxer, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val writer = muxer.formatWriter
        runCatching {
            writer.getVideoWriter().apply { write(writer.videoFormat.toString()); flush() }
            writer.getAudioWriter().apply { write(writer.audioFormat.toString()); flush() }
        }.exceptionOrNull()?.printStackTrace()
    }
}
