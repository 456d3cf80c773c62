/*
 * Holds per-codec queueing state plus a process-wide pool of reusable sample holders. obtain takes
 * the pool's head, or creates a holder when the pool is empty; recycle returns a holder to it.
 * Both work under the pool's monitor, so threads can share the pool. The pool has no size cap.
 */
package com.rallevex.recgo

import android.media.MediaCodec
import android.os.ConditionVariable
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicReference

/**
 * State of a codec whose input buffers are queued on a handler thread (PlayerHandler kind 0):
 * the codec, the first error a queue call raised, whether secure queueing is serialized through
 * [lock], and the condition a flushing thread waits on. Sample holders go back to a shared pool.
 */
class MediaCodecCrypto(@JvmField val codec: MediaCodec, @JvmField val secure: Boolean) {
    /**
     * AtomicReference lets one thread publish an error that another thread then reads.
     */
    @JvmField val errorRef = AtomicReference<RuntimeException?>()
    @JvmField val condition = ConditionVariable()

    companion object {
        // Lives in the companion, so every instance shares this one lock.
        @JvmField val lock = Any()
        private val pool = ArrayDeque<SampleInfo2>()

        @JvmStatic fun obtain(): SampleInfo2 = synchronized(pool) { pool.pollFirst() } ?: SampleInfo2()

        @JvmStatic fun recycle(info: SampleInfo2) {
            synchronized(pool) { pool.add(info) }
        }
    }
}
