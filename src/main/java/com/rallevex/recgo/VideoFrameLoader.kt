/*
 * A worker thread that turns queued ThumbnailRequests into bitmaps. Each request is first looked
 * up in the disk cache. On a miss, the loader opens the request's video source if it differs from
 * the current one, positions the decoder, and renders the chosen frame onto an off-screen
 * SurfaceFrameGrabber. It then passes the grabbed bitmap to deliverBitmap. The decoder and
 * extractors stay open across requests for one source and are released on a source change, after
 * an idle wait, or when the thread ends.
 */
package com.rallevex.recgo

import android.graphics.Bitmap
import android.media.MediaFormat
import android.util.LruCache
import android.view.Surface
import com.rallevex.player.model.Clip
import com.rallevex.player.model.MediaSource
import java.util.LinkedList
import java.util.NoSuchElementException

class VideoFrameLoader(
    private val codecManager: CodecManager, private val memoryCache: LruCache<String, Bitmap?>,
    private val diskCacheSaver: ThumbnailSaveThread
) :
    Thread() {
    private lateinit var extractor: ComponentWrapper
    /**
     * A second extractor on the same track, used only to find the key frame before a target
     * without moving the extractor that feeds the decoder.
     */
    private lateinit var fastSeekExtractor: ComponentWrapper
    private lateinit var decoder: TextureSource
    private lateinit var outputSurface: SurfaceFrameGrabber
    /**
     * A decoded output held back while the loop searches for the target; flushHeldFrame renders or
     * drops it.
     */
    private var pendingFrame: FrameHandle? = null
    /**
     * The timestamp of the decoder's latest output, which decides whether the next request needs a
     * seek.
     */
    private var lastPtsUs: Long = 0
    /**
     * The decoder's own outputs, swapped out by openSource and restored by releaseResources before
     * the decoder is recycled.
     */
    private var savedDecoderOutput: GlTexture? = null
    private var savedSurface: Surface? = null
    private var currentSource: MediaSource? = null
    // 打开视频源失败时为 true
    private var sourceLoaded = false
    @JvmField var stopped = false
    /**
     * Set to true once teardown is done, so releaseResources runs at most once per opened source.
     */
    private var idle: Boolean = true
    val taskQueue = LinkedList<ThumbnailRequest>()
    val queueLock = Object()
    fun openSource(
        source: MediaSource,
        targetWidth: Int,
        targetHeight: Int
    ): Boolean {
        val threadId = Thread.currentThread().id
        extractor = ExtractorUtils.createExtractor(source)
        fastSeekExtractor = ExtractorUtils.createExtractor(source)
        val count = extractor.getTrackCount()
        // With no track whose MIME type starts with "video/", returns false before idle or
        // currentSource change.
        val trackIndex = (0 until count).firstOrNull { index ->
            extractor.getTrackFormat2(index).getString(MediaFormat.KEY_MIME)
                ?.startsWith("video/") == true
        } ?: return false
        idle = false
        currentSource = source
        extractor.selectTrack(trackIndex)
        fastSeekExtractor.selectTrack(trackIndex)
        val fmt = extractor.getTrackFormat2(trackIndex)
        var videoWidth = fmt.getInteger(MediaFormat.KEY_WIDTH)
        var videoHeight = fmt.getInteger(MediaFormat.KEY_HEIGHT)
        val rotation =  if (fmt.containsKey("rotation-degrees")) fmt.getInteger("rotation-degrees") else 0
        // A 90 or 270 degree rotation swaps width and height, so the fit below uses the displayed
        // size.
        if (rotation > 0 && rotation != 180) {
            val t = videoWidth; videoWidth = videoHeight; videoHeight = t
        }
        val targetRatio = targetWidth.toFloat() / targetHeight
        val videoRatio = videoWidth.toFloat() / videoHeight
        val outW: Int; val outH: Int
        // Keeps the aspect ratio and matches the target on one side, so the other side is at least
        // as large. For example, a 1920x1080 video for a 200x200 target gives 355x200
        // (200*1920/1080 with integer division).
        when {
            targetRatio > videoRatio -> {
                outW = targetWidth
                outH = targetWidth * videoHeight / videoWidth
            }
            targetRatio < videoRatio -> {
                outH = targetHeight
                outW = targetHeight * videoWidth / videoHeight
            }
            else -> {
                outW = targetWidth
                outH = targetHeight
            }
        }
        outputSurface = SurfaceFrameGrabber(outW, outH, targetWidth, targetHeight)
        val mime = fmt.getString(MediaFormat.KEY_MIME)!!
        decoder = codecManager.createDecoder(mime, null)
        val t0 = System.currentTimeMillis()
        val param = VideoDecoderParam(
            Clip(source, 0, 0),
            extractor,
            fastSeekExtractor,
            mime,
            fmt,
            trackIndex
        )
        // Redirects decoder output to the grabber's surface before setSource, keeping the old
        // outputs for restoration.
        savedDecoderOutput = decoder.sizeSink
        savedSurface = decoder.outputSurface
        decoder.sizeSink = null
        decoder.outputSurface = outputSurface.surface!!
        decoder.setSource(param)
        val t1 = System.currentTimeMillis()
        return true
    }

    fun loadFrame(task: ThumbnailRequest) {
        val source = task.source
        val posUs = task.timeUs
        val key1 = task.key
        // A disk hit is copied into the memory cache and answered without touching the decoder.
        val bitmap = diskCacheSaver.load(key1)
        if (bitmap != null) {
            memoryCache.put(key1, bitmap)
            task.callback.invoke(task, bitmap)
            return
        }
        // If openSource returns false, this returns with no callback. If it throws, the source is
        // kept as current with sourceLoaded set, so every request for it returns early until
        // another source arrives.
        if (source != currentSource) {
            sourceLoaded = false
            val t0 = System.currentTimeMillis()
            if (!idle) releaseResources()
            runCatching {
                openSource(source, task.width, task.height)
            }.onSuccess { opened ->
                if (!opened) return
            }.onFailure {
                currentSource = source
                sourceLoaded = true
            }
            val t1 = System.currentTimeMillis()
        }
        if (sourceLoaded) {
            return
        }
        // 目标早于上一帧，或目标前的关键帧晚于上一帧时，解码器才需要跳转
        var needSeek = lastPtsUs > posUs
        if (!needSeek) {
            // Example: the last output is at 2,000,000 us and the target is 3,000,000 us. If the
            // key frame found is at 2,500,000 the decoder seeks; if it is at 1,000,000 decoding
            // continues forward.
            fastSeekExtractor.seekTo(posUs)
            needSeek = fastSeekExtractor.getSampleTime() > lastPtsUs
        }
        if (needSeek) {
            flushHeldFrame(false)
            decoder.seekTo(posUs)
        }
        // An exact timestamp match is rendered. An earlier output without data is held and
        // replaces any earlier held output. The first output past the target, or an earlier one
        // with data, ends the loop. It renders the held frame, if one exists, and keeps the new
        // output held; otherwise it renders that output.
        while (true) {
            val output = decoder.nextOutputFrame()
            // At end of output, the held frame is rendered if one exists; otherwise the method
            // returns with no bitmap and no callback.
            if (output == null) {
                if (pendingFrame == null) return
                flushHeldFrame(true)
                break
            }
            val pts = output.timestamp
            lastPtsUs = pts
            if (pts == posUs) {
                flushHeldFrame(false)
                decoder.releaseOutput(output, true)
                break
            }
            val passedTarget = pts > posUs
            if (!passedTarget && !output.hasData) {
                flushHeldFrame(false)
                pendingFrame = output
            } else {
                if (pendingFrame != null) {
                    flushHeldFrame(true)
                    pendingFrame = output
                } else {
                    decoder.releaseOutput(output, true)
                }
                break
            }
        }
        outputSurface.awaitFrame()
        outputSurface.drawFrame()
        deliverBitmap(task, outputSurface.grabBitmap())
    }

    private fun deliverBitmap(request: ThumbnailRequest, bitmap: Bitmap) {
        diskCacheSaver.save(request.key, bitmap)
        // Cached before the callback runs, so a request for the same key made from inside the
        // callback finds the bitmap.
        memoryCache.put(request.key, bitmap)
        request.callback(request, bitmap)
    }

    private fun flushHeldFrame(render: Boolean) {
        val frame = pendingFrame ?: return
        decoder.releaseOutput(frame, render)
        pendingFrame = null
    }

    fun releaseResources() {
        if (!idle) {
            idle = true
            currentSource = null
            flushHeldFrame(false)
            // The isInitialized checks cover an openSource call that threw before assigning these
            // fields.
            if (::decoder.isInitialized) {
                val savedSink = savedDecoderOutput
                val savedSurf = savedSurface
                decoder.sizeSink = savedSink
                decoder.outputSurface = savedSurf
                codecManager.recycleSession(decoder)
                outputSurface.release()
            }
            if (::extractor.isInitialized) {
                extractor.release()
                fastSeekExtractor.release()
            }
        }
    }

    override fun run() {
        try {
            while (!stopped) {
                // Waits up to 5 seconds on queueLock, ending early on a notify. If the queue is
                // still empty afterwards, open resources are released.
                if (taskQueue.isEmpty()) {
                    synchronized(queueLock) { queueLock.wait(5000) }
                }
                if (taskQueue.isEmpty()) {
                    releaseResources()
                } else {
                    try {
                        // A NoSuchElementException from an empty queue clears it and the loop
                        // continues. Cancelled tasks get no callback.
                        val task = synchronized(taskQueue) { taskQueue.pop() }
                        if (!task.cancelled) {
                            val t = System.currentTimeMillis()
                            loadFrame(task)
                            val t5 = System.currentTimeMillis()
                        }
                    } catch (e: NoSuchElementException) {
                        taskQueue.clear()
                        e.printStackTrace()
                    } catch (e: InterruptedException) {
                        // Rethrown past the generic handler to the outer catch, which ends the
                        // loop; other exceptions skip only the current task.
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // However the loop ended, the thread marks itself stopped and frees the decoder and
        // extractors.
        stopped = true
        releaseResources()
    }

    /**
     * As the last initializer, this starts the thread only after taskQueue and queueLock exist.
     */
    init {
        start()
    }
}
