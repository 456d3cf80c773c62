/*
 * Runs playback for a MediaPlayer2 on its own looper thread; every command arrives as a message
 * whose code is one of the companion constants and is dispatched in handleMessage. Preparation
 * builds a texture, decoder or render-thread entry for each clip of the timeline, then reports
 * success or failure to the controller's main handler. While playing, each MSG_RENDER advances the
 * position by one frame interval. renderFrame then hands the video clips under the position to
 * pooled seek workers, waits for their frames, and reposts MSG_RENDER paced against a time base.
 * Nearly all state lives in the controller, and start() must run before any method that posts
 * through handler.
 */
package com.rallevex.recgo

import android.graphics.Bitmap
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.view.Surface
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.Track
import com.rallevex.player.model.TrackType
import java.io.IOException
import java.util.concurrent.CountDownLatch

/**
 * Serves as its own Handler.Callback, so every message posted through handler is processed on this
 * thread one at a time.
 */
class PlaybackThread(val controller: MediaPlayer2) :
    HandlerThread("SI#" + PlaybackThread::class.java.simpleName, -16),
    Handler.Callback {

    companion object {

        private const val MSG_PREPARE = 1
        private const val MSG_RESUME = 2
        private const val MSG_PAUSE = 3
        private const val MSG_RENDER = 4
        private const val MSG_SEEK = 5
        private const val MSG_RELEASE = 6
        private const val MSG_SHUTTING_DOWN = 7
        private const val MSG_RELEASE_CLIP = 8
        private const val MSG_SET_SURFACE = 100

        /**
         * Lookahead window in microseconds: a video clip whose mediaStart lies after the position
         * and less than 200,000 µs later gets a worker before it is reached.
         */
        private const val PRELOAD_LEEWAY_US = 200_000L
    }

    /**
     * Stays null until start() has run; pause, renderFrame and resumePlayback dereference it with
     * !!.
     */
    var handler: Handler? = null
    /**
     * Starts true, so renderFrame schedules no further frames until this is set to false.
     */
    var paused = true
    /**
     * Once true, the next message of any kind triggers release() instead of its own handling.
     */
    var quitting = false

    /**
     * Synchronized with the Handler built right after super.start(); HandlerThread's looper getter
     * blocks until the thread has prepared its looper.
     */
    @Synchronized
    override fun start() {
        super.start()
        handler = Handler(looper, this)
    }

    /**
     * Runs on this thread for MSG_PREPARE, so slow decoding or bitmap work never blocks the
     * caller.
     */
    fun handlePrepare() {
        val textTextures = controller.textTextures
        val mainHandler = controller.mainHandler
        val clipTextureLoader = controller.context
        val textureLoader = controller.textureLoader
        try {
            // The output surface and the texture size limit are set up only once; later prepares
            // reuse them.
            if (!controller.hasVideoFrame) {
                val surface = controller.surface!!
                textureLoader.initSurface(controller, surface, controller.videoWidth, controller.videoHeight)
                controller.hasVideoFrame = true
                // Caps the loader's bitmap size at half the largest texture the GL context
                // reports, e.g. 8192 gives 4096.
                clipTextureLoader.setMaxSize(textureLoader.awaitMaxTextureSize() / 2)
            }
            controller.timeline.tracks.forEach { track ->
                track.clips.forEach { clip ->
                    when (clip.type) {
                        ClipType.VIDEO -> {
                            try {
                                controller.codecManager.prepareClip(clip, controller.messageQueue.value)
                                controller.renderThread!!.prepareClip(clip)
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                if (textTextures[clip] == null) {
                                    val textBitmap = clipTextureLoader.textToBitmap(clipTextureLoader.mContext.getString(R.string.clip_source_not_found))
                                    // A clip with no known size is given 1920×1080, so it still
                                    // has dimensions to lay out.
                                    if (clip.width == 0) {
                                        clip.width = 1920
                                        clip.height = 1080
                                    }
                                    textTextures[clip] = textureLoader.createTexture(textBitmap as Pair<Bitmap, Float>)
                                }
                            }
                        }
                        ClipType.IMAGE -> {
                            // Animated images go through loadClip, which shares decoded frames by
                            // media source; still images get one texture each.
                            if (clip.animated) {
                                loadClip(clip)
                            } else if (textTextures[clip] == null) {
                                val texture = textureLoader.createTexture(clipTextureLoader.loadImage(clip, clipTextureLoader.mContext.getString(R.string.clip_source_not_found)) as Pair<Bitmap, Float>)
                                clip.width = texture.width
                                clip.height = texture.height
                                textTextures[clip] = texture
                            }
                        }
                        ClipType.TEXT -> {
                            if (textTextures[clip] == null) {
                                val texture = textureLoader.createTexture(clipTextureLoader.renderTextClip(clip) as Pair<Bitmap, Float>)
                                clip.width = texture.width
                                clip.height = texture.height
                                textTextures[clip] = texture
                            }
                        }
                        ClipType.AUDIO -> {
                            controller.renderThread!!.prepareClip(clip)
                        }
                    }
                }
            }
            // Runs after every clip is handled, so the duration covers the whole timeline.
            controller.updateDuration()
            controller.state = PlayState.PREPARED
            // What 1 signals is up to the main handler. Failures below instead send code 100 with
            // arg1 1 and arg2 -1004 for an IOException or 0 otherwise, then tear everything down.
            mainHandler.sendEmptyMessage(1)
        } catch (e: IOException) {
            mainHandler.sendMessage(mainHandler.obtainMessage(100, 1, -1004))
            release()
        } catch (e: IllegalStateException) {
            mainHandler.sendMessage(mainHandler.obtainMessage(100, 1, 0))
            release()
        } catch (e: IllegalArgumentException) {
            mainHandler.sendMessage(mainHandler.obtainMessage(100, 1, 0))
            release()
        }
    }

    /**
     * Frames are cached in animatedTextures by media source, so clips that share a source share
     * frames and are added as observers. Any failure is only printed.
     */
    fun loadClip(clip: Clip) {
        val animatedTextures = controller.animatedTextures
        val clipTextureLoader = controller.context
        try {
            var frames = animatedTextures[clip.mediaSource]
            if (frames == null) {
                frames = clipTextureLoader.loadFrames(clip, clipTextureLoader.mContext.getString(R.string.clip_source_not_found), BitmapResultMapper(controller, 0))
                animatedTextures[clip.mediaSource] = frames
            }
            // A full clip that finds only preview-quality frames in the cache releases their
            // textures and reloads them with mapper mode 1, replacing the cache entry.
            if (!clip.isPreview && frames.isPreview) {
                frames.frames.forEach { (it as ImageFrame).texture.release() }

                // Re-load
                frames = clipTextureLoader.loadFrames(clip, clipTextureLoader.mContext.getString(R.string.clip_source_not_found), BitmapResultMapper(controller, 1))
                animatedTextures[clip.mediaSource] = frames
                frames.observers += clip
            } else frames.observers += clip
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Frees GL textures and text textures, asks the texture loader to release with message 3, then
     * stops this thread's looper.
     */
    fun release() {
        (controller.context.rendererMap as HashMap<Int, Int>).values.toIntArray().let {
            GLES20.glDeleteTextures(it.size, it, 0)
        }
        controller.textTextures.values.forEach { it.release() }
        controller.textTextures.clear()
        controller.textureLoader.handler.obtainMessage(3, controller).sendToTarget()
        interrupt()
        quit()
        // Wake up whoever waits on the release lock.
        val lock = controller.releaseLock
        // Wakes one thread waiting on releaseLock and clears it, so a later release notifies
        // nobody.
        if (lock != null) {
            synchronized(lock) {
                (controller.releaseLock as java.lang.Object).notify()
                controller.releaseLock = null
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val mainHandler = controller.mainHandler
        try {
            // Consumes the message even when its code is unknown.
            if (quitting) {
                release()
                return true
            }
            when (msg.what) {
                MSG_PREPARE -> try {
                    handlePrepare()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                MSG_PAUSE -> pause(false)
                MSG_RESUME -> resumePlayback()
                MSG_RELEASE -> release()
                MSG_SHUTTING_DOWN -> {}
                MSG_SET_SURFACE -> controller.surface = msg.obj as Surface
                MSG_RENDER -> {
                    // Example: at 1,000,000 µs with a 33,333 µs interval, the position becomes
                    // 1,033,333 before the end check.
                    controller.playbackPositionUs = controller.playbackPositionUs + controller.frameIntervalUs
                    if (controller.playbackPositionUs >= controller.durationUs) {
                        // Passes true so the render thread is not paused; the main handler gets
                        // code 8 on reaching the end.
                        pause(true)
                        mainHandler.sendEmptyMessage(8)
                    } else renderFrame()
                    controller.scheduleUpdate()
                }
                MSG_SEEK -> {
                    controller.playbackPositionUs = msg.obj as Long
                    // The time base is stored in microseconds (nanoTime / 1000), and frameCount
                    // restarts, so pacing counts from the seek.
                    controller.lastFrameTimeMs = System.nanoTime() / 1000
                    controller.frameCount = 0
                    renderFrame()
                    controller.scheduleUpdate()
                }
                MSG_RELEASE_CLIP -> controller.releaseClipResources(msg.obj as Clip)
                else -> return false
            }
            return true
        } catch (e: InterruptedException) {
            e.printStackTrace()
            mainHandler.sendMessage(mainHandler.obtainMessage(100, 1, 0))
            release()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            mainHandler.sendMessage(mainHandler.obtainMessage(100, 1, 0))
            release()
        } catch (e: IOException) {
            e.printStackTrace()
            mainHandler.sendMessage(mainHandler.obtainMessage(100, 1, -1004))
            release()
        }
        return true
    }

    /**
     * @param pause when false, the render thread is told to pause as well.
     */
    fun pause(pause: Boolean) {
        // Sets state back to PREPARED whichever way it is called.
        paused = true
        controller.state = PlayState.PREPARED
        if (!pause) {
            val renderThread = controller.renderThread!!
            renderThread.paused = true
            renderThread.mHandler.sendEmptyMessage(2)
        }
        // Drops queued frames so no MSG_RENDER already posted runs after pausing.
        handler!!.removeMessages(MSG_RENDER)
    }

    /**
     * Decodes and shows the frame at the current position, then schedules the next frame if not
     * paused.
     */
    fun renderFrame() {
        val position = controller.playbackPositionUs
        val renderable = try {
            controller.timeline.getRenderableVideoTracks(position)
        } catch (e: Throwable) {
            e.printStackTrace()
            emptyList<Track>()
        }
        val renderedTracks =
            if (renderable.isNotEmpty()) {
                val clipsToUpdate = renderable.map { it.getCurrentClips(position) }.flatten()

                // Number of video clips whose frame has to be decoded before rendering.
                var bitmapRendered = 0
                // Video clips that already have a text texture, such as the "not found"
                // placeholders, are not decoded and are not counted.
                clipsToUpdate.forEach { clip ->
                    if (clip.type == ClipType.VIDEO && clip !in controller.textTextures) bitmapRendered++
                }
                // Each worker given this latch counts it down once its frame is ready; a count of
                // 0 makes await() return at once.
                val doneSignal = CountDownLatch(bitmapRendered)
                synchronized(controller.activeJobs) {
                    // All of last frame's workers move to pendingMap; each is either reused, kept
                    // for preload, or released below.
                    controller.pendingMap.putAll(controller.workerMap)
                    controller.workerMap.clear()
                    // Bring all active workers to the work map again
                    clipsToUpdate.forEach { clip ->
                        if (clip.type == ClipType.VIDEO && clip !in controller.textTextures) {
                            // A clip still on screen keeps its worker and codec session; only new
                            // clips take a pooled thread and a new session.
                            var worker: CodecSeekThread? = controller.pendingMap[clip]
                            if (worker == null) {
                                worker = controller.threadPool.acquireThread()
                                worker.codecSession = controller.codecManager.createSession(clip, controller.messageQueue.value)
                            }
                            controller.workerMap[clip] = worker
                            controller.activeJobs += worker
                            worker.seek(clip, position, doneSignal)
                        }
                    }

                    // Releasing workers.
                    val active = controller.workerMap.values
                    // Example: at position 1,000,000, a pending worker whose clip starts at
                    // 1,150,000 lies in 1,000,001..1,199,999 and is kept for preload; one starting
                    // at 900,000 is released unless it was just reused.
                    controller.pendingMap.values.forEach filterEach@{ worker ->
                        val playbackPosition = controller.playbackPositionUs
                        val preloadStartUs = playbackPosition + 1
                        val preloadEndUs = playbackPosition + PRELOAD_LEEWAY_US
                        val currentClip = worker.currentClip
                        if (currentClip != null && preloadStartUs <= (currentClip.mediaStart) && (currentClip.mediaStart) < preloadEndUs) {
                            // Apply positive grace to maintain current slices to ensure their texture is loaded.
                            controller.workerMap[worker.currentClip!!] = worker
                            return@filterEach
                        }
                        // `active` holds the workers reused for current clips, so they are not
                        // handed back to the pool.
                        if (worker !in active) {
                            // Message 3 carries the codec manager to the worker before the thread
                            // goes back to the pool.
                            worker.seekHandler!!.sendMessage(worker.seekHandler!!.obtainMessage(3, controller.codecManager))
                            controller.threadPool.releaseThread(worker)
                        }
                    }
                    controller.pendingMap.clear()
                }
                // Wait for the decoded frames
                if (clipsToUpdate.isNotEmpty()) {
                    // Blocks this thread until every counted clip has its frame.
                    doneSignal.await()
                    synchronized(controller.activeJobs) { controller.activeJobs.clear() }
                }
                renderable
            } else emptyList()

        // With play-when-ready set, track updates are skipped until frameCount exceeds 1.
        if (!controller.isPlayWhenReady || controller.frameCount > 1) {
            controller.updateTracks(renderedTracks, false)
        }

        // Schedule the next frame while playing.
        if (!paused) {
            controller.frameCount += 1
            // With play-when-ready, the next frame is posted at once, skipping preload and pacing.
            if (controller.isPlayWhenReady) {
                handler!!.sendEmptyMessage(MSG_RENDER)
                return
            }

            // Start decoding the first upcoming video clip; failures are ignored.
            runCatching preload@{
                // Starts at most one worker: the first video clip on a VIDEO or PIP track that
                // begins inside the lookahead window and has no worker yet.
                val currentFrame = controller.playbackPositionUs
                controller.timeline.tracks.forEach { track ->
                    if (track.type != TrackType.VIDEO && track.type != TrackType.PIP) return@forEach

                    track.clips.forEach clips@{ clip ->
                        if (clip.type != ClipType.VIDEO) return@clips
                        // Uses the same open window as the release loop; the seek carries no
                        // latch, so nothing waits for it.
                        if ((currentFrame + 1 <= clip.mediaStart) && ((clip.mediaStart) < currentFrame + PRELOAD_LEEWAY_US && clip !in controller.workerMap)) {
                            val worker = controller.threadPool.acquireThread()
                            worker.codecSession = controller.codecManager.createSession(clip, controller.messageQueue.value)
                            controller.workerMap[clip] = worker
                            controller.activeJobs += worker
                            worker.seek(clip, clip.mediaStart, null)
                            return@preload
                        }
                    }
                }
            }

            val lastFrameMicros = System.nanoTime() / 1000
            // Example: base 10,000,000 µs, frameCount 3, interval 33,333 gives target 10,099,999;
            // at 10,080,000 the delay is 19 ms, and a result of 0 or less posts at once.
            val delay = (controller.lastFrameTimeMs + controller.frameCount * (controller.frameIntervalUs) - lastFrameMicros) / 1000
            if (delay <= 0) handler!!.sendEmptyMessage(MSG_RENDER) else handler!!.sendEmptyMessageDelayed(MSG_RENDER, delay)
        }
    }

    /**
     * Resume playback if paused before
     */
    fun resumePlayback() {
        // Clears queued frames and resets the time base so pacing restarts from now.
        handler!!.removeMessages(MSG_RENDER)
        controller.lastFrameTimeMs = System.nanoTime() / 1000
        controller.frameCount = 0
        // At or past the end, playback restarts at 0 through a seek on this thread, and the render
        // thread gets message 3 with position 0.
        if (controller.playbackPositionUs >= controller.durationUs) {
            controller.playbackPositionUs = 0L
            handler!!.removeMessages(MSG_SEEK)
            handler!!.obtainMessage(MSG_SEEK, 0L).sendToTarget()
            controller.renderThread?.let { it.mHandler.obtainMessage(3, 0L).sendToTarget() }
        } else {
            renderFrame()
        }

        // On the first update the render thread gets message 1 with the current position.
        if (controller.isFirstUpdate) {
            controller.renderThread!!.mHandler.obtainMessage(1, controller.playbackPositionUs).sendToTarget()
        }
    }

}
