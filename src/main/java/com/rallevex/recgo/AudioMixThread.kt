/*
 * Mixes the audio of a timeline on its own audio-priority thread and writes the result to an
 * AudioSink2, one 10 ms window per tick. All work arrives as Handler messages: 6 and 7 prepare or
 * drop a per-clip processor holder, 1 starts playback at a position, 2 pauses, 3 seeks, and 4 is
 * the tick that mixAndWriteTick re-posts while playing. The clip maps and sets are touched from
 * that message loop, and start() must return before any message is sent because mHandler is
 * created there. Once quitting is set, the next delivered message releases every processor and the
 * sink and ends the loop instead of running its own action.
 */
package com.rallevex.recgo

import android.media.AudioFormat
import android.media.MediaFormat
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process

import com.rallevex.player.audio.AudioResampler
import com.rallevex.player.model.Clip
import com.rallevex.player.model.ClipType
import com.rallevex.player.model.Timeline
import com.rallevex.player.model.TrackType

/**
 * 自定义混音线程类
 */
class AudioMixThread(
    private val timeline: Timeline,
    private val audioPlayback: AudioSink2,
    private val eventHandler: Handler,
    private val audioCodecManager: AudioCodecManager,
) : HandlerThread(AudioMixThread::class.java.simpleName, Process.THREAD_PRIORITY_AUDIO),
    Handler.Callback {

    /**
     * Created in start() from this thread's looper; any access before start() has returned throws,
     * because the property is still uninitialized.
     */
    lateinit var mHandler: Handler
    var quitting = false // 是否正在退出

    private var durationUs: Long = 0 // 到达时间轴末尾的时间，单位微秒

    private var startPositionUs: Long = 0 // 开始播放时的起始位置
    private var tickCount = 0 // 每次窗口序号
    private var seekPending = false // 是否正在 seek
    var paused = true // 是否暂停

    // 每个播放窗口的时长，单位微秒
    private val audioWindowUs = 10_000L

    private val clipProcessors =
        HashMap<Clip, ClipProcessorHolder>() // Clip 和音频处理器的映射关系

    private val activeClips = HashSet<Clip>() // 当前处于激活状态的 Clip
    /**
     * Filled from pendingClips at the start of each tick and cleared at its end; a holder found
     * here was read or pre-seeked in the previous window, so its reader is already positioned and
     * needs no new seek.
     */
    private val previousClips = HashSet<ClipProcessorHolder>()
    /**
     * Holders read in this tick, plus those pre-seeked for clips that start inside the next
     * window; on the next tick they become previousClips.
     */
    private val pendingClips = HashSet<ClipProcessorHolder>()

    /**
     * Output for a tick with no audible clip or no prepared processor; a new ByteArray is
     * zero-filled and nothing writes into it, so such a tick writes 1764 zero bytes.
     */
    private val mixBuffer = ByteArray(1764)

    /**
     * HandlerThread.getLooper() waits until the thread's looper exists, so the handler can be
     * built right after super.start() and messages can be posted as soon as start() returns.
     */
    @Synchronized
    override fun start() {
        super.start()
        mHandler = Handler(looper, this)
    }

    override fun handleMessage(msg: Message): Boolean {
        // The quit check runs before dispatch, so the message that finds quitting set is not acted
        // on; each processor is released before the map is cleared.
        if (quitting) {
            for (cp in clipProcessors.values) {
                cp.processor?.release()
            }
            clipProcessors.clear()
            audioPlayback.release()
            interrupt()
            quit()
            return true
        }

        when (msg.what) {
            // 准备 Clip
            6 -> prepareClip(msg.obj as Clip)

            // 移除已准备的 Clip
            7 -> {
                val clip = msg.obj as Clip
                // A clip with no prepared entry is ignored; otherwise its processor is released
                // before the entry is removed.
                clipProcessors[clip]?.let {
                    it.processor?.release()
                    clipProcessors.remove(clip)
                }
            }

            // 播放
            1 -> {
                paused = false
                // Play restarts the window count at the given position and reloads the timeline
                // duration each time; the sink is flushed after play() to drop data still
                // buffered, then the first tick runs at once.
                startPositionUs = msg.obj as Long
                System.nanoTime()
                tickCount = 0
                durationUs = timeline.durationUs()
                audioPlayback.play()
                audioPlayback.flush()
                mixAndWriteTick()
            }

            // 暂停
            2 -> {
                paused = true
                audioPlayback.pause()
                activeClips.clear()
                // Removing queued ticks stops the loop, because only a tick that finds paused
                // false posts the next one.
                mHandler.removeMessages(4)
            }

            // seek
            3 -> {
                // The sink is flushed even while paused; in that case only seekPending is set and
                // the position in msg.obj is not stored, so the next play uses its own position
                // and every clip is re-seeked on its first tick.
                audioPlayback.flush()

                seekPending = true // 标记为正在 seek，下次得重新找音频数据
                if (!paused) {
                    startPositionUs = msg.obj as Long
                    System.nanoTime()
                    tickCount = 0
                    durationUs = timeline.durationUs()
                    // Ticks queued for the old position are dropped before the new first tick
                    // runs, so only one tick chain remains.
                    mHandler.removeMessages(4)
                    activeClips.clear() // clear 后，下次 tick 时需要重新定位一下
                    mixAndWriteTick()
                }
            }

            // tick
            4 -> mixAndWriteTick()
        }
        return true
    }

    // 按时间窗口混合当前片段的音频并写入播放
    private fun mixAndWriteTick() {
        System.currentTimeMillis()
        // The position is counted in windows since start, not read from a clock: with
        // startPositionUs 2_000_000 and tickCount 3 it is 2_030_000. Past durationUs the sink
        // pauses, ticks stop and eventHandler receives what 7.
        val currentPositionUs = startPositionUs + tickCount * audioWindowUs
        if (currentPositionUs > durationUs) { // 已经播放完了
            audioPlayback.pause()
            activeClips.clear()
            mHandler.removeMessages(4)
            eventHandler.sendEmptyMessage(7)
            return
        }

        val clips = timeline.getRenderableAudioClips(currentPositionUs)

        // 过滤掉静音片段
        val nonZeroVolumeClips = clips.filter { clip -> clip.volume > 0 }

        // 要写入播放的数据，混音失败时为 null
        var mixedBuffer: ByteArray? = mixBuffer

        if (nonZeroVolumeClips.isEmpty()) {
            activeClips.clear()
        } else {
            previousClips.addAll(pendingClips) // 挑出上次已经播放的 Clip
            pendingClips.clear() // 将 pendingClips 清空，准备添加这次待播放的 clip

            val sources = ArrayList<ByteArray>()

            for (clip in nonZeroVolumeClips) {
                // Clips without a prepared processor are skipped, so sources can be shorter than
                // nonZeroVolumeClips; the volumes array below uses the same filter to keep both
                // lists aligned.
                val cp = clipProcessors[clip] ?: continue

                // 上次没有播放过的片段必须要 seek 定位到当前时间点的精准位置，之后就可以获取 PCM Data
                if (seekPending || !previousClips.contains(cp)) {
                    // The offset into the clip is added to where the clip begins in its source: at
                    // 5_000_000 with mediaStart 4_000_000 and sourceStartTimeUs 1_000_000 the
                    // reader seeks to 2_000_000.
                    val relativePositionUs = currentPositionUs - clip.mediaStart
                    val seekToUs = clip.sourceStartTimeUs + relativePositionUs
                    cp.processor!!.seekTo(seekToUs)
                }

                // 本次播放的片段添加到列表中，下次比较的时候用
                pendingClips.add(cp)

                System.currentTimeMillis()
                val sourceByteArray = cp.processor!!.readFrame()
                System.currentTimeMillis()

                sources.add(sourceByteArray)
            }

            // 执行完上面的 seek 之后可以重置这个标志位
            seekPending = false

            // 目前播放中的 Clip 集合
            activeClips.clear()
            activeClips.addAll(nonZeroVolumeClips)

            // 只要 pendingClips 中存在的就留下来，否则重置
            for (cp in previousClips) {
                if (!pendingClips.contains(cp)) {
                    // Holders that played last window but not this one only get releaseCodec; they
                    // stay in clipProcessors, and release is called only on message 7 or on quit.
                    cp.processor?.releaseCodec()
                }
            }

            previousClips.clear()

            if (sources.isNotEmpty()) {
                val buffers = sources.toTypedArray()

                // 音量数组，按 nonZeroVolumeClips 的顺序
                val volumes = nonZeroVolumeClips.filter { clip -> clipProcessors[clip] != null }.map { clip -> clip.volume }.toFloatArray()

                // firstBuffer is the array returned by the first processor's readFrame; the mixed
                // samples are written back into it in place.
                val firstBuffer = buffers[0]

                // Mixing needs every frame to have the same byte length; if any differs,
                // mixedBuffer becomes null and nothing is written this tick.
                mixedBuffer = if (buffers.all { it.size == firstBuffer.size }) {
                    val sampleCount = firstBuffer.size / 2

                    // 将所有子数组转换为16位整型数组
                    val intBuffers = Array(buffers.size) { i ->
                        ShortArray(sampleCount) { j ->
                            (
                                buffers[i][j * 2].toInt() and 0xFF or
                                    (buffers[i][j * 2 + 1].toInt() and 0xFF shl 8)
                                ).toShort()
                        }
                    }

                    // 混合所有音频波形，按音量加权后取平均并限制在 16 位范围内
                    val mixedIntBuffer = ShortArray(sampleCount) { i ->
                        var sum = 0
                        for (j in buffers.indices) {
                            // The weighted sum is truncated to Int at each step and divided by the
                            // number of sources, not by the total volume: samples 1000 and 3000 at
                            // volumes 1.0 and 0.5 give 2500, then 1250.
                            sum = (intBuffers[j][i] * volumes[j] + sum).toInt()
                        }
                        (sum / buffers.size).coerceIn(-32768, 32767).toShort()
                    }

                    // 将混合后的音频波形写入到字节数组中
                    for (i in 0 until sampleCount) {
                        // Written back little-endian; masking with 0xFF00 and shifting right keeps
                        // the correct high byte for negative samples too.
                        firstBuffer[i * 2] = (mixedIntBuffer[i].toInt() and 0x00FF).toByte()
                        firstBuffer[i * 2 + 1] =
                            ((mixedIntBuffer[i].toInt() and 0xFF00) shr 8).toByte()
                    }
                    firstBuffer
                } else {
                    null
                }
            }
        }

        // seek 过程中抛弃已经解码的数据
        if (!mHandler.hasMessages(3) && mixedBuffer != null) {
            // 播放这段时间轴中的合成的音频
            audioPlayback.writeData(mixedBuffer.size, mixedBuffer)
        }

        if (!paused) {
            // tickCount only advances while playing, so each following tick moves the window
            // position by exactly audioWindowUs.
            tickCount++

            // 遍历 track，提前定位在下一个窗口内开始的音频片段
            for (track in timeline.tracks) {
                when (track.type) {
                    TrackType.VIDEO, TrackType.PIP, TrackType.AUDIO -> {
                        for (clip in track.clips) {
                            if (clip.type != ClipType.AUDIO) continue

                            // A clip qualifies when its mediaStart lies strictly after the current
                            // position and before the next window begins; relativePositionUs is
                            // then negative, so with the position at 1_000_000 and mediaStart
                            // 1_004_000 the reader seeks to sourceStartTimeUs minus 4_000.
                            if (clip.mediaStart in (currentPositionUs + 1) until (currentPositionUs + audioWindowUs)) {
                                val cp = clipProcessors[clip]
                                if (cp != null && !pendingClips.contains(cp)) {
                                    val relativePositionUs = currentPositionUs - clip.mediaStart
                                    val seekToUs = clip.sourceStartTimeUs + relativePositionUs

                                    cp.processor!!.seekTo(seekToUs)
                                    pendingClips.add(cp) // 避免下次窗口再次触发
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }

            // The next tick is posted with no delay; it alone keeps the loop going, and pause,
            // seek and the end of the timeline remove it.
            mHandler.sendEmptyMessage(4)
        }

        System.currentTimeMillis()
    }

    /**
     * 准备指定 Clip 的音频处理器
     */
    fun prepareClip(clip: Clip) {
        // Duplicate requests return early, so each clip has at most one holder.
        if (clipProcessors.containsKey(clip)) {
            return
        }

        val cp = ClipProcessorHolder(clip, audioCodecManager)

        val mediaSource = ExtractorUtils.createExtractor(clip.mediaSource)
        // 适配多音轨的情况，找到第一条音频轨
        val audioTrackIndex = (0 until mediaSource.getTrackCount()).firstOrNull { index ->
            val mime = mediaSource.getTrackFormat2(index).getString(MediaFormat.KEY_MIME)!!
            mime.startsWith("audio/")
        } ?: -1

        // Without an audio track the method returns before storing anything, so the clip never
        // gets a processor and mixAndWriteTick skips it.
        if (audioTrackIndex != -1) {
            mediaSource.selectTrack(audioTrackIndex)
            val format = mediaSource.getTrackFormat2(audioTrackIndex)

            val sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
            val channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
            val durationUs = if (format.containsKey(MediaFormat.KEY_DURATION)) {
                format.getLong(MediaFormat.KEY_DURATION)
            } else {
                0L
            } / 1000000

            // Whenever the format carries KEY_PCM_ENCODING it is used, on any SDK level; otherwise
            // the bit depth or the 16-bit default decides.
            val encoding = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                format.getInteger(MediaFormat.KEY_PCM_ENCODING)
            } else if (format.containsKey(MediaFormat.KEY_PCM_ENCODING)) {
                format.getInteger(MediaFormat.KEY_PCM_ENCODING)
            } else if (format.containsKey("bits-per-sample")) {
                // The bytes per sample (bits-per-sample divided by 8) chooses the encoding; any value
                // other than 1 or 4 falls back to 16-bit.
                when (format.getInteger("bits-per-sample") / 8) {
                    1 -> AudioFormat.ENCODING_PCM_8BIT
                    4 -> AudioFormat.ENCODING_PCM_FLOAT
                    else -> AudioFormat.ENCODING_PCM_16BIT
                }
            } else {
                AudioFormat.ENCODING_PCM_16BIT
            }

            val mime = format.getString(MediaFormat.KEY_MIME)!!

            // 创建解码器
            with(cp.codecManager) {
                // A decoder is created and pushed into the per-MIME queue only while that queue
                // holds fewer than lastNestedScrollDy entries, and the push is guarded by
                // AudioCodecManager.lock.
                val mimeQueue = getQueue(mime)
                if (mimeQueue.size < lastNestedScrollDy) {
                    synchronized(AudioCodecManager.lock) {
                        mimeQueue.push(createDecoder(format, mime))
                    }
                }
            }

            if (sampleRate != 44100) {
                // 先重采样到 44100Hz 再参与混音
                val processor = ResamplingAudioProcessor()
                processor.readOffset = -1
                processor.writeOffset = -1
                processor.resampler = AudioResampler(sampleRate)
                processor.outputBuffer = ByteArray(1764)
                // 源采样率下每次读取的字节数，按 4 字节对齐
                var sourceChunkSize = (1764 * sampleRate / 44100 + 0.5f).toInt()
                // The 1764-byte output is scaled by the rate ratio with integer division, then
                // rounded up to a multiple of 4: 48000 Hz gives 1920 and a 1764-byte
                // resampleBuffer, while 22050 Hz gives 882, raised to 884, and a 1768-byte
                // resampleBuffer.
                if (sourceChunkSize % 4 != 0) {
                    sourceChunkSize = (sourceChunkSize / 4 + 1) * 4
                }
                processor.resampleBuffer = ByteArray(44100 * sourceChunkSize / sampleRate)
                processor.reader = PcmSampleReader(
                    cp.codecManager,
                    mediaSource,
                    mime,
                    format,
                    encoding,
                    channelCount,
                    sourceChunkSize
                )
                cp.processor = processor
            } else {
                // At 44100 Hz the reader itself serves as the processor and reads 1764-byte
                // chunks, the same size as the resampled output.
                cp.processor = PcmSampleReader(
                    cp.codecManager,
                    mediaSource,
                    mime,
                    format,
                    encoding,
                    channelCount,
                    1764
                )
            }
        } else {
            // prepare 的 Clip 没有音轨，不用写入到 clipProcessors 中
            cp.processor?.release()
            return
        }

        clipProcessors[clip] = cp
    }
}
