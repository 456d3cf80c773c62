/*
 * Decodes and renders the video frame for a requested clip position on its own audio-priority
 * looper thread. Callers must run start() first, because it creates seekHandler. After that,
 * seek() converts the clip position to a source time in microseconds and queues MSG_SEEK.
 * MSG_RESET clears the clip, frees the held frame and hands codecSession back to a CodecManager.
 * Only handleMessage drives codecSession and its track, and it keeps pendingFrame and lastFrameUs
 * between messages, so a later seek can continue decoding forward instead of repositioning the
 * decoder.
 */
package com.rallevex.recgo

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.os.Process
import com.rallevex.player.model.Clip
import java.util.concurrent.CountDownLatch

class CodecSeekThread : HandlerThread(CodecSeekThread::class.java.simpleName, Process.THREAD_PRIORITY_AUDIO), Handler.Callback {
    var seekHandler: Handler? = null
    /**
     * Once true, the next message quits the looper instead of being handled.
     */
    var released = false
    var codecSession: TextureSource? = null
    /**
     * Output frame held between seeks: either the first decoded frame past the last target, or a
     * rendered frame with data that was kept for reuse.
     */
    var pendingFrame: FrameHandle? = null
    var currentClip: Clip? = null
    /**
     * When set, the decode loop tries to move its target on to seekTimeUs; the loop clears it
     * again.
     */
    var needsSeek = false
    var seekLatch: CountDownLatch? = null
    var seekTimeUs = 0L
    /**
     * Timestamp recorded for the last rendered frame; -1 means none since the last reset, and that
     * value forces a decoder seek.
     */
    var lastFrameUs = -1L

    override fun handleMessage(msg: Message): Boolean {
        if (released) {
            try {
                interrupt()
                quit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }

        when (msg.what) {
            MSG_SEEK -> {
                var currentTimeUS = msg.obj as Long
                val codecSession = codecSession
                if (currentClip == null || codecSession == null) {
                    seekLatch?.countDown()
                    return true
                }
                val codecRenderer = codecSession.currentTrack!!
                val pendingGuFrame = pendingFrame
                when {
                    // The held frame is still ahead of the target and the last recorded frame lies
                    // before the target, so the frame on screen stays and nothing is decoded.
                    pendingGuFrame != null && pendingGuFrame.timestamp > currentTimeUS && lastFrameUs < currentTimeUS -> {
                        seekLatch?.countDown()
                    }
                    // The held frame has data and the target is not before the last frame, so it
                    // is rendered again (unless its timestamp is -1) instead of decoding anew.
                    pendingGuFrame != null && pendingGuFrame.hasData && currentTimeUS >= lastFrameUs -> {
                        if (pendingGuFrame.timestamp != -1L) {
                            codecSession.releaseOutput(pendingGuFrame, true)
                        }
                        seekLatch?.countDown()
                    }
                    else -> {
                        val lastUs = lastFrameUs
                        // Seeking backwards, or with nothing rendered yet, always resets the
                        // decoder. Example: lastUs 1,000,000 and target 1,100,000 differ by
                        // -100,000, which is inside the 150 ms window, so decoding simply runs
                        // forward. A target of 1,300,000 is outside the window, so the track is
                        // seeked. If that gives a sample time of 1,200,000, then 1,150,000 exceeds
                        // lastUs and the decoder is reset.
                        val resetDecoder = if (lastUs == -1L || lastUs > currentTimeUS) {
                            true
                        } else if (lastUs - currentTimeUS >= -150_000L) {
                            false
                        } else {
                            try {
                                codecRenderer.seekTo(currentTimeUS)
                            } catch (e: Throwable) {
                                seekLatch?.countDown()
                                return true
                            }
                            val realTime = codecRenderer.sampleTime
                            lastFrameUs < realTime - 50_000L
                        }
                        // The held frame belongs to the old decode position, so it is dropped
                        // without rendering before the session is repositioned.
                        if (resetDecoder) {
                            val frame = pendingFrame
                            if (frame != null) {
                                codecSession.releaseOutput(frame, false)
                                pendingFrame = null
                            }
                            // 设置codec新的解码位置
                            codecSession.seekTo(currentTimeUS)
                        }
                        var nextFrame: FrameHandle? = pendingFrame
                        // 循环获取当前解码视频帧，收敛到激活当前视频帧的前一帧结束
                        while (true) {
                            // When the loop breaks, the first frame past the target stays in
                            // pendingFrame for the next seek. Earlier candidates are released
                            // without rendering, so only the last frame at or before the target is
                            // shown.
                            val frame = codecSession.nextOutputFrame()
                            pendingFrame = frame
                            if (frame == null || frame.timestamp > currentTimeUS) break
                            if (nextFrame != null) {
                                codecSession.releaseOutput(nextFrame, false)
                            }
                            nextFrame = pendingFrame
                            pendingFrame = null
                            if (!needsSeek) continue
                            // A queued follow-up seek moves the target to seekTimeUs. It is
                            // skipped if that time is past the clip's end, or if the track's
                            // sample time or the current frame shows the decoder is already there.
                            // Every path clears needsSeek.
                            if (seekTimeUs >= currentClip!!.maxDuration) {
                                needsSeek = false
                                break
                            }
                            codecRenderer.seekTo(seekTimeUs)
                            val realTime = codecRenderer.sampleTime
                            val targetUs = seekTimeUs
                            val frameUs = nextFrame!!.timestamp
                            if (realTime > frameUs || frameUs >= targetUs) {
                                needsSeek = false
                                break
                            }
                            currentTimeUS = seekTimeUs
                            needsSeek = false
                        }
                        // After rendering, a frame with data becomes pendingFrame if the loop left
                        // none, which lets the second case above reuse it.
                        if (nextFrame != null) {
                            if (!nextFrame.hasData) {
                                lastFrameUs = nextFrame.timestamp
                            }
                            // 渲染该帧，关键帧保留到下次使用
                            codecSession.releaseOutput(nextFrame, true)
                            if (pendingFrame == null && nextFrame.hasData) {
                                pendingFrame = nextFrame
                            }
                        }
                        seekLatch?.countDown()
                    }
                }
            }
            MSG_RESET -> {
                // Reset forgets the last rendered time, so the next seek always repositions the
                // decoder.
                val codecManager = msg.obj as CodecManager
                this.currentClip = null
                lastFrameUs = -1
                val frame = pendingFrame
                if (frame != null) {
                    codecSession?.releaseOutput(frame, false)
                    // A held frame that cannot be released for lack of a session is tolerated only
                    // when its count is -1.
                    if (codecSession != null || frame.count == -1) {
                        pendingFrame = null
                    } else throw RuntimeException("error, frame not released")
                }
                val session = codecSession
                if (session != null) {
                    codecManager.recycleSession(session)
                    codecSession = null
                }
            }
        }
        return true
    }

    //------------------------------------------------- API

    @Synchronized
    override fun start() {
        super.start()
        seekHandler = Handler(looper, this)
    }

    /**
     * 解码指定时间的视频帧
     * codecLatch：处理完成后计数减一
     */
    fun seek(clip: Clip, seekPositionMS: Long, codecLatch: CountDownLatch?) {
        // Example: mediaStart 1,000, position 3,000 and speed 2.0 give a relative 2,000, scaled to
        // 4,000 and added to sourceStartTimeUs.
        val relativePosition = seekPositionMS - clip.mediaStart
        val targetPositionUS = clip.sourceStartTimeUs + (clip.speed * relativePosition.toDouble()).toLong()
        // Removing queued resets lets a seek issued after a reset request keep using the current
        // session.
        seekHandler!!.removeMessages(MSG_RESET)
        currentClip = clip
        // The latch is swapped on the looper, after the seeks queued before this one are done.
        seekHandler!!.post { seekLatch = codecLatch }
        seekHandler!!.sendMessage(seekHandler!!.obtainMessage(MSG_SEEK, targetPositionUS))
    }

    companion object {
        private const val MSG_SEEK = 1
        private const val MSG_RESET = 3
    }
}
