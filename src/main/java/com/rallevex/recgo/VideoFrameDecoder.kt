/*
 * Sets up video decoding from a MediaSource onto a surface scaled against a requested size, next
 * to a DecodingThread that gets this instance. The thread is started in the constructor, before
 * configure has set the extractors, decoder or surface. configure selects the first video track on
 * two extractors, computes the scaled size and starts a MediaCodec that renders to
 * SurfaceFrameGrabber's surface. awaitFrame wakes the thread and blocks until signalled.
 */
package com.rallevex.recgo

import android.media.MediaCodec
import android.media.MediaFormat

import com.rallevex.player.model.MediaSource

class VideoFrameDecoder(
    val source: MediaSource,
    val maxWidth: Int,
    val maxHeight: Int,
    codecManager: DispatchLambda2,
) {
    lateinit var extractor: ComponentWrapper
    lateinit var fastSeekExtractor: ComponentWrapper
    var outputSize: SurfaceFrameGrabber? = null
    lateinit var decoder: MediaCodec
    val lock: Any = Any()
    val decodeThread: DecodingThread = DecodingThread(this)

    init {
        decodeThread.start()
    }

    @Throws(InterruptedException::class)
    fun awaitFrame(timeUs: Long) {
        System.currentTimeMillis()
        val thread = decodeThread
        // Returns at once once decodeSucceeded is true; otherwise it notifies thread.lock and
        // waits on task.lock until notified or interrupted.
        if (!thread.decodeSucceeded) {
            // Wake the decoding thread, then wait until it signals back.
            synchronized(thread.lock) {
                (thread.lock as java.lang.Object).notify()
            }
            val frameDecoder = thread.task
            synchronized(frameDecoder.lock) {
                (frameDecoder.lock as java.lang.Object).wait()
            }
        }
        System.currentTimeMillis()
    }

    fun configure(width: Int, height: Int) {
        Thread.currentThread().id
        extractor = ExtractorUtils.createExtractor(source)
        fastSeekExtractor = ExtractorUtils.createExtractor(source)
        val ex = extractor
        val trackCount = ex.getTrackCount()
        var videoTrack = -1
        for (i in 0 until trackCount) {
            val mime = ex.getTrackFormat2(i).getString("mime")!!
            if (mime.startsWith("video/")) {
                videoTrack = i
                break
            }
        }
        // With no track whose mime starts with "video/", decoder and outputSize stay unset, and
        // reading decoder later throws UninitializedPropertyAccessException.
        if (videoTrack == -1) {
            return
        }
        extractor.selectTrack(videoTrack)
        fastSeekExtractor.selectTrack(videoTrack)
        val format: MediaFormat = extractor.getTrackFormat2(videoTrack)
        var videoWidth = format.getInteger("width")
        var videoHeight = format.getInteger("height")
        var rotation = 0
        if (format.containsKey("rotation-degrees")) {
            rotation = format.getInteger("rotation-degrees")
        }
        // Any positive rotation except 180 swaps the sides, so 1920x1080 at 90 degrees is treated
        // as 1080x1920.
        if (rotation > 0 && rotation != 180) {
            val tmp = videoHeight
            videoHeight = videoWidth
            videoWidth = tmp
        }
        // Fit the video inside width x height, keeping its aspect ratio.
        val targetRatio = width.toFloat() / height
        val sourceRatio = videoWidth.toFloat() / videoHeight
        val outW: Int
        val outH: Int
        // A 1280x720 request (1.78) and a 1080x1920 track (0.56) take this branch and give
        // 1280x2275 after integer division; equal ratios give exactly width x height.
        if (targetRatio > sourceRatio) {
            outH = videoHeight * width / videoWidth
            outW = width
        } else {
            outW = if (targetRatio < sourceRatio) videoWidth * height / videoHeight else width
            outH = height
        }
        outputSize = SurfaceFrameGrabber(outW, outH, width, height)
        decoder = MediaCodec.createDecoderByType(format.getString("mime")!!)
        decoder.configure(format, outputSize!!.surface, null, 0)
        decoder.start()
    }
}
