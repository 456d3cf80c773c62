/*
 * A timeline player that drives a playback thread, an audio mixing thread, a GL render thread and
 * a pool of codec seek threads, mostly through numbered handler messages. Its state moves from
 * IDLE to INITIALIZED in setTimeline, then to PREPARING in prepare; play and pauseInternal act
 * only in PREPARED, and release ends in RELEASED. updateTracks merges sticker frames, text
 * textures and decoder outputs into one texture map, hands it to the GL thread and blocks until
 * that frame is drawn. The playhead, the worker map and the texture caches are shared between
 * these paths, and setTimeline must come before any call that reads the timeline.
 */
package com.rallevex.recgo

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.view.Surface
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.Timeline
import com.rallevex.player.model.Track
import com.rallevex.player.model.TrackType

/**
 * Registers itself as the timeline's event listener in setTimeline.
 */
class MediaPlayer2(
    @JvmField val context: MediaLoader,
    @JvmField val textureLoader: GlRenderThread,
    @JvmField val codecManager: CodecManager,
    @JvmField val audioCodecManager: AudioCodecManager,
    @JvmField val threadPool: TaskPool,
    @JvmField val useSyncRelease: Boolean
) : Timeline.TimelineEventListener {
    /**
     * addListener adds under the set's own lock; release clears it.
     */
    @JvmField val listeners = HashSet<ProgressHandler>()
    @JvmField var isPlayWhenReady = false
    /**
     * The playhead in timeline microseconds; seekTo, checkRenderReady and updateTracks read it,
     * and refreshClip resets it to 0 once it passes the duration.
     */
    @JvmField var playbackPositionUs: Long = 0
    @JvmField var isFirstUpdate = true
    /**
     * 16666 us is one sixtieth of a second, truncated.
     */
    val frameIntervalUs = 16666L
    @JvmField var durationUs: Long = 0 // 实际时长
    /**
     * pauseWhenReady acts only while both this and isBuffering are true; seekTo clears both.
     */
    var isSeeking = false
    var isBuffering = false
    /**
     * Time of the last update that scheduleUpdate let through; it limits how often updates are
     * posted.
     */
    @JvmField var lastUpdateTimeMs = 0L

    /**
     * Keyed by media source, so clips sharing a source share one frame group; its frames are freed
     * only when the last observing clip is removed.
     */
    @JvmField val animatedTextures = HashMap<Any, ImageMuxState>()
    /**
     * Holds text textures and also static image textures, keyed by clip; updateTracks rebuilds
     * text entries whose source changed.
     */
    @JvmField val textTextures = HashMap<Clip, GlTexture>() // 文本纹理缓存
    /**
     * Cleared and refilled on each updateTracks call, then handed to the GL thread.
     */
    @JvmField val textureMap = HashMap<Clip, GlTexture>()
    /**
     * Guarded by its own lock in seekTo, where each job with a current clip gets a new seek time.
     */
    val activeJobs = ArrayList<CodecSeekThread>()
    /**
     * Clips that have a decoder thread; checkRenderReady renders only when every renderable clip
     * is a key here, and release hands each thread back to the pool.
     */
    val workerMap = HashMap<Clip, CodecSeekThread>()
    @JvmField val pendingMap = HashMap<Clip, CodecSeekThread>()
    /**
     * The playback thread starts at construction, before any timeline is attached.
     */
    @JvmField val playerThread = PlaybackThread(this).also { it.start() }
    /**
     * Starts true so the first scheduleUpdate call is never throttled.
     */
    @JvmField var needsUpdate = true
    /** Makes the OES textures that video decoder sessions render into (on the GL thread). */
    @JvmField val messageQueue = LazyValue<BlockingResultRequester>(Provider3 { BlockingResultRequester(this) })
    /**
     * Receives the player's notifications, such as 6 for a scheduled update and 9 carrying the
     * playing flag.
     */
    @JvmField val mainHandler: PlayerHandler = PlayerHandler(this)
    /**
     * updateDuration, prepare, checkRenderReady and updateTracks read it, so before setTimeline
     * they throw UninitializedPropertyAccessException.
     */
    lateinit var timeline: Timeline
        private set // attached through setTimeline(tl)
    var state = PlayState.IDLE
    /**
     * release waits on this lock after stopping the playback thread and clears it afterwards.
     */
    var releaseLock: Object? = null
    var audioSink: ClickHandler? = null
    var renderThread: AudioMixThread? = null
    var renderer: PlayerPreparedListener? = null
    var renderHandler: ComponentWrapper? = null
    var surface: Surface? = null
    var videoWidth = 0
    var videoHeight = 0
    var hasVideoFrame = false
    var lastFrameTimeMs = 0L
    var frameCount = 0
    /**
     * Built lazily in prepare and dropped in release, so the next prepare builds a new one.
     */
    var audioTrack: AudioSink2? = null
    /** Export mode (VideoExportThread): frames go to [surface], the mixed audio to [audioPlayback]. */
    @JvmField var exporting = false
    /**
     * When set, prepare gives it to the audio mixing thread instead of audioTrack.
     */
    @JvmField var audioPlayback: AacEncoder? = null
    /** Told once video and audio both reached the timeline end while exporting. */
    @JvmField var completionListener: ((MediaPlayer2) -> kotlin.Unit)? = null
    /** Sees each main-handler message first while set; true consumes it. */
    @JvmField var clickHandler: android.os.Handler.Callback? = null

    /** Picture-in-picture recording (PipRecordFragment): the timeline span it records over (us). */
    @JvmField var startTimestamp = 0L
    @JvmField var endTime = 0L
    /** Set when a picture-in-picture recording over this player has stopped. */
    @JvmField var stopped = false

    /**
     * Has no effect unless the state is PREPARED.
     */
    fun stop() = pauseInternal()

    /**
     * Builds its own render thread and codec managers, a pool of one, and releases synchronously.
     */
    constructor(context: MediaLoader) : this(
        context,
        GlRenderThread(context),
        CodecManager(),
        AudioCodecManager(0),
        TaskPool(1),
        true
    )

    // 缓冲和seek都完成后恢复播放
    fun pauseWhenReady() {
        // seekTo clears both flags, so this stays a no-op until both are set again.
        if (isBuffering && isSeeking) {
            renderHandler?.sendStartMessage() // 发送播放消息
            if (exporting) completionListener?.invoke(this)
            mainHandler.obtainMessage(9, false).sendToTarget() // 通知播放状态变化
        }
    }

    /**
     * Frees what each clip type holds: text and static image textures at once, shared animated
     * frames once unobserved, audio through the mixing thread; VIDEO frees nothing here and any
     * other type throws.
     */
    fun releaseClipResources(clip: Clip) {
        val photos = animatedTextures
        val textures = textTextures
        when (clip.type) {
            ClipType.TEXT -> {
                // 释放文本纹理资源
                val texture = textures.remove(clip)
                texture?.release()
            }

            ClipType.IMAGE -> {
                if (clip.animated) {
                    val photoGroup = photos[clip.mediaSource]
                    photoGroup?.let { group ->
                        group.observers.remove(clip)
                        // Other clips on the same source still draw these frames, so they are
                        // released only after the last observer leaves.
                        if (group.observers.isEmpty()) {
                            photos.remove(clip.mediaSource)
                            (group.frames as List<ImageFrame>).forEach { it.texture.release() }
                        }
                    }
                } else {
                    val texture = textures.remove(clip)
                    texture?.release()
                }
            }

            ClipType.VIDEO -> {
            }

            ClipType.AUDIO -> {
                // 交给音频线程处理该片段
                renderThread?.mHandler?.obtainMessage(7, clip)?.sendToTarget()
            }
            else -> throw AppRuntimeException()
        }

    }

    fun addListener(listener: ProgressHandler?) {
        // A null listener is ignored.
        listener?.let { synchronized(listeners) { listeners.add(it) } }
    }

    fun setTimeline(tl: Timeline) {
        // Throws IllegalStateException unless the player is IDLE, so a timeline can be attached
        // only once.
        check(state == PlayState.IDLE)
        timeline = tl
        timeline.addTimelineEventListener(this)
        state = PlayState.INITIALIZED
    }

    fun updateDuration() {
        // Takes the duration from the timeline and schedules a UI update.
        durationUs = timeline.durationUs()
        scheduleUpdate()
    }

    fun isPlayerAlive(): Boolean {
        // States from ordinal 5 up flip the player to ERROR and throw; otherwise the result is
        // whether the playback thread is running.
        if (state.ordinal >= 5) {
            state = PlayState.ERROR
            throw IllegalStateException()
        }
        return playerThread?.let { !it.paused } ?: false
    }

    fun scheduleUpdate() {
        val now = System.currentTimeMillis()
        // Throttled: with the last update at 1000 ms, a call at 1080 ms is skipped and one at 1101
        // ms goes through, unless needsUpdate forces it.
        if (needsUpdate || now - lastUpdateTimeMs > 100) {
            lastUpdateTimeMs = now
            needsUpdate = false
            // Removing the pending message first merges bursts into one update posted 50 ms later.
            mainHandler.removeMessages(6)
            mainHandler.sendEmptyMessageDelayed(6, 50)
        }
    }

    fun pauseInternal() {
        if (state != PlayState.PREPARED) {
            return
        }
        val playerThread = playerThread
        // paused is set before message 3 is sent, so isPlaying reads false at once and message 9
        // carries false.
        playerThread.paused = true
        playerThread.handler!!.sendEmptyMessage(3)
        mainHandler.obtainMessage(9, !this.playerThread.paused).sendToTarget()
    }

    fun prepare() {
        // Each call starts a new mixing thread and asks the playback thread to prepare; the pool
        // and audio track are built only once.
        state = PlayState.PREPARING
        // 首次准备时启动解码线程池
        val pool = threadPool
        // busy marks the pool as filled, so later prepares do not add another 5 seek threads.
        if (!pool.busy) {
            pool.busy = true
            val threads = pool.backing as java.util.LinkedList<CodecSeekThread>
            // Threads are pushed while holding the pool's list lock.
            synchronized(threads) {
                for (i in 0 until 5) {
                    val thread = CodecSeekThread()
                    thread.start()
                    threads.push(thread)
                }
            }
        }
        if (audioTrack == null) {
            // 44100 Hz stereo 16-bit PCM in streaming mode, with a 16384-byte buffer.
            audioTrack = ClickHandler(1, false).apply {
                target = AudioTrack(
                    AudioManager.STREAM_MUSIC,
                    44100,
                    AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    16384,
                    AudioTrack.MODE_STREAM
                )
            }
        }
        // In export mode the encoder gets the mixed audio instead of the speaker track.
        renderThread = AudioMixThread(timeline, audioPlayback ?: audioTrack!!, mainHandler, audioCodecManager).also { it.start() }
        // Removing before sending leaves at most one prepare request queued.
        playerThread.handler!!.removeMessages(1)
        playerThread.handler!!.sendEmptyMessage(1)
    }

    fun restart() {
        // Pauses first if playing, then queues a prepare without building a new pool or mixing
        // thread.
        if (isPlayerAlive()) {
            pauseInternal()
        }
        state = PlayState.PREPARING
        val t = playerThread
        t.handler!!.removeMessages(1)
        t.handler!!.sendEmptyMessage(1)
    }

    fun updateTracks(tracks: List<Track>, isPlaying: Boolean) {
        // A text track clip without a text source throws on the !! below.
        tracks.filter { it.type == TrackType.TEXT }.forEach { track ->
            track.clips.forEach { clip ->
                val textSource = clip.mediaSource.textSource!!
                // Rebuilds only when the text source reports a change; syncVersion then marks the
                // new texture as current.
                if (textSource.shouldUpdate()) {
                    // 重新加载文本纹理
                    textTextures.remove(clip)?.release()
                    val texture = context.renderTextClip(clip)
                    textTextures[clip] = textureLoader.createTexture(texture as Pair<android.graphics.Bitmap, Float>)
                    clip.mediaSource.textSource!!.syncVersion()
                }
            }
        }

        // 更新动画纹理
        textureMap.clear()
        tracks.filter { it.type == TrackType.STICKER }.forEach { track ->
            track.clips.forEach { clip ->
                if (clip.animated) {
                    animatedTextures[clip.mediaSource]?.let { group ->
                        // 计算当前动画帧
                        val relativeTime = playbackPositionUs - clip.mediaStart
                        val duration = group.duration
                        var currentTime = 0L
                        if (duration != 0L) {
                            currentTime = Math.abs(relativeTime).rem(duration)
                        }
                        // Takes the last frame whose delay is at or below the time, so the choice
                        // is right only if frames are ordered by ascending delay.
                        val lastFrame = (group.frames as List<ImageFrame>).lastOrNull {
                            it.delay <= currentTime
                        }
                        lastFrame?.texture?.let {
                            textureMap[clip] = it
                        }
                    }
                }
            }
        }

        // 更新文本纹理到渲染映射中
        textureMap.putAll(textTextures)

        // A clip's text texture wins over its decoder output; a worker without a codec session
        // throws on the !!.
        workerMap.forEach {
            if (textTextures.containsKey(it.key)) {
                textureMap[it.key] = textTextures[it.key]!!
            } else {
                // 使用解码线程输出的纹理
                textureMap[it.key] = it.value.codecSession?.sizeSink!!
            }
        }
        val t = RenderInfo(
            tracks,
            timeline.currentBackgroundCanvas,
            playbackPositionUs,
            textureMap,
            isPlaying
        )
        // The GL thread draws this frame from message 2 and marks the RenderInfo finished.
        textureLoader.handler.obtainMessage(2, t).sendToTarget()
        // 等待渲染线程完成本帧
        var finish = false
        // The caller blocks until the frame is drawn; wait(1) polls every millisecond, so no
        // notify is needed to notice finish.
        while (!finish) {
            synchronized(t) {
                (t as Object).wait(1)
                if (t.finish) {
                    finish = true
                }
            }
        }
    }


    /**
     * Does nothing when no video track renders at the playhead; if a clip there has no decoder
     * thread it seeks to the playhead, otherwise it posts a render task to the playback thread.
     */
    fun checkRenderReady() {
        val info = ValueHolder()
        info.value = timeline.getRenderableVideoTracks(playbackPositionUs)
        // A live view of the worker map's keys, not a copy.
        val matched: Set<Clip> = workerMap.keys
        if (!(info.value as List<Track>).isEmpty()) {
            val clips = ArrayList<Clip>()
            (info.value as List<Track>).forEach {
                clips.addAll(it.clips)
            }
            if (matched.containsAll(clips)) {
                // 所有片段的解码线程已就绪，准备渲染上屏
                playerThread.handler!!.post(
                    TaskRunnable2(
                        10,
                        RenderTask(this, 5, info)
                    )
                )
            } else {
                seekTo(playbackPositionUs)
            }
        }
    }

    fun release() {
        // Calls after release has begun return at once.
        if (state == PlayState.RELEASING ||  state == PlayState.RELEASED)
            return
        state = PlayState.RELEASING
        // 释放核心资源
        if (playerThread != null) {
            var lock = Object()
            releaseLock = lock
            // Blocks until releaseLock is notified; an InterruptedException ends the wait and
            // release goes on.
            synchronized(lock) {
                try {
                    val currentThread = playerThread
                    if (currentThread.isAlive) {
                        currentThread.paused = true
                        currentThread.quitting = true
                        currentThread.handler!!.sendEmptyMessage(6)
                        // Interrupts the playback thread after queueing its quit message 6.
                        playerThread.interrupt()
                        (releaseLock as Object).wait()
                    }
                } catch (e: InterruptedException) {
                }
            }

            // Each decoder thread gets message 3 with the codec manager and goes back to the pool
            // before the map is cleared.
            workerMap.values.forEach {
                it.seekHandler!!.sendMessage(it.seekHandler!!.obtainMessage(3, codecManager))
                threadPool.releaseThread(it)
            }
            workerMap.clear()

            val renderThread = renderThread
            // The mixing thread is told to quit only if it is still running.
            if (renderThread != null && renderThread.isAlive) {
                renderThread.quitting = true
                renderThread.mHandler.sendEmptyMessage(5)
            }

            audioTrack = null
            releaseLock = null
        }

        state = PlayState.STOPPED

        // Frees codecs and GL resources now and sends message 4 to every live pooled thread.
        if (useSyncRelease) {
            // sync release
            codecManager.release()
            audioCodecManager.releaseAll()
            textureLoader.finalize()

            (threadPool.backing as java.util.LinkedList<CodecSeekThread>).forEach {
                if (it.isAlive) {
                    it.released = true
                    it.seekHandler!!.sendEmptyMessage(4)
                }
            }
        }
        // Listeners and callbacks are dropped last, once the state is RELEASED.
        state = PlayState.RELEASED
        renderHandler = null
        renderer = null
        listeners.clear()
    }

    /**
     * Pauses, has the playback thread reload the clip, then updates the duration; if the duration
     * shrinks to 4 s while the playhead is at 6 s, the playhead goes back to 0.
     */
    fun refreshClip(clip: Clip) {
        if (isPlayerAlive()) {
            pauseInternal()
        }
        playerThread.handler!!.obtainMessage(8, clip).sendToTarget()
        // 更新duration
        updateDuration()
        // 调整播放位置
        if (playbackPositionUs > durationUs) {
            playbackPositionUs = 0
            scheduleUpdate()
        }
    }

    fun seekTo(timeUs: Long) {
        if (state.ordinal < 3 && state.ordinal >= 5) {
            return
        }

        synchronized(activeJobs) {
            if (activeJobs.isNotEmpty()) {
                activeJobs.forEach { info ->
                    val currentClip = info.currentClip ?: return@forEach
                    info.needsSeek = true
                    // Timeline time to source time. With mediaStart 2 s, sourceStart 1 s, speed
                    // 2.0, a seek to 5 s gives 1 + 3 × 2 = 7 s.
                    val targetSeekTime = timeUs - currentClip.mediaStart
                    info.seekTimeUs =
                        currentClip.sourceStartTimeUs + (currentClip.speed * targetSeekTime.toDouble()).toLong()
                }
            }
        }

        // 重置缓冲和seek状态
        isSeeking = false
        isBuffering = false

        // 发送消息到播放线程，该消息已通过 removeMessages 确保不会堆积
        val pt = playerThread
        pt.handler!!.removeMessages(5)
        pt.handler!!.obtainMessage(5, timeUs).sendToTarget()

        val trackThread = renderThread
        // The mixing thread, when present, seeks its audio to the same time.
        trackThread?.mHandler?.obtainMessage(3, timeUs)?.sendToTarget()
    }

    fun play() {
        // Has no effect unless the state is PREPARED.
        if (state != PlayState.PREPARED) {
            return
        }
        val t = playerThread
        // Clears paused before message 2 so message 9 carries true.
        t.paused = false
        t.handler!!.sendEmptyMessage(2)
        val playing = !playerThread.paused
        mainHandler.obtainMessage(9, playing).sendToTarget()
    }

    /** Whether playback runs (the player thread is not paused). */
    fun isPlaying(): Boolean = !playerThread.paused

    /** The playhead, in microseconds of the timeline. */
    val currentPosition: Long
        get() = playbackPositionUs

    /** Draws the frame at the playhead again after the timeline model changed. */
    fun refresh() {
        // Seeking to the current playhead makes every decoder produce its frame there again.
        updateDuration()
        seekTo(playbackPositionUs)
    }

    /** Prepares the player again, so every clip gets its decoder anew. */
    fun resetPlayer() = restart()

    /** A clip left the timeline: its textures, frames or audio go with it. */
    fun removeClip(clip: Clip) = releaseClipResources(clip)

    /** Export: prepares the timeline and plays it once it is ready. */
    fun startPlayback() {
        // The listener starts playback through play.
        renderer = PlayerPreparedListener { play() }
        prepare()
    }

    /** Export: stops rendering and mixing (cancel or failure). */
    fun stopPlayback() = pauseInternal()

    /** Export done: frees decoders, threads and textures. */
    fun releasePlayer() = release()

    companion object {
        const val INITIAL_INDEX = 0
        /** Main-handler message that stops an export (VideoExportThread's clickHandler). */
        const val STOP_PLAYBACK = 10
    }
}
