package com.rallevex.recgo

import android.app.Application
import android.graphics.Bitmap
import com.rallevex.player.model.MediaSource
import java.math.BigInteger
import java.security.MessageDigest

/**
 * Global thumbnail loader that manages a pool of [VideoFrameLoader] workers.
 * Requests for a source that already has a worker go to that same worker.
 */
object ThumbnailLoader {
    @JvmField val memoryCache = LruBitmapCache(10 * 1024 * 1024) // 10MB
    @JvmField var diskCache: ThumbnailSaveThread? = null
    @JvmField val workers = ArrayList<VideoFrameLoader>()
    private var nextWorker = 0

    @JvmField val pendingTasks = mutableListOf<SourceDecoderRecord>()

    /**
     * Must run before loadThumbnail; with an empty pool, workers[nextWorker] throws. Each call
     * appends four more workers.
     */
    fun init(application: Application, codecManager: CodecManager) {
        diskCache = ThumbnailSaveThread(application)
        // Create a fixed pool of four workers
        repeat(4) {
            workers.add(VideoFrameLoader(codecManager, memoryCache, diskCache!!))
        }
    }

    fun loadThumbnail(
        source: MediaSource,
        timeUs: Long,
        width: Int,
        height: Int,
        callback: LoadCallback
    ): ThumbnailRequest? {
        // Create a cache key from the MD5 of the source URI and the timestamp
        val md = MessageDigest.getInstance("MD5")
        // The digest is read as a positive number, so leading zero bytes drop hex digits; padStart
        // restores the fixed 32 characters. A digest starting 00 1f gives only 30 digits before
        // padding.
        val sourceId = BigInteger(1, md.digest(source.uri.toByteArray())).toString(16).padStart(32, '0')
        val cacheKey = "${sourceId}_$timeUs"

        // 1. Check memory cache
        memoryCache.get(cacheKey)?.let { bitmap: Bitmap ->
            callback(null, bitmap)
            // On a memory hit the callback runs synchronously and no request is returned.
            return null
        }

        // 2. Create request
        val request = ThumbnailRequest(source, cacheKey, timeUs, width, height, callback)

        // 3. Find or assign a worker for this source
        var worker = pendingTasks.find { it.source == source }?.decoder
        if (worker == null) {
            // Round-robin assignment; an existing record of that worker is taken over by this source
            worker = workers[nextWorker]
            // Cycles through the pool; with four workers the order is 0, 1, 2, 3, 0.
            nextWorker = (nextWorker + 1) % workers.size
            // Each worker has at most one record, so requests for the source it served before get
            // a new worker.
            val record = pendingTasks.find { it.decoder == worker }
            if (record != null) {
                record.source = source
            } else {
                pendingTasks.add(SourceDecoderRecord(source, worker))
            }
        }

        // 4. Enqueue to chosen worker and wake it up
        worker.isAlive
        // The queue and the wakeup lock are held separately; the request is queued before notify
        // so the woken worker finds it.
        synchronized(worker.taskQueue) {
            worker.taskQueue.add(request)
        }
        synchronized(worker.queueLock) {
            (worker.queueLock as Object).notify()
        }
        workers.size
        pendingTasks.size
        return request
    }
}
