/*
 * Multiplexes four unrelated message loops in one Handler: the constructor fixes kind, and
 * handleMessage switches on kind first and msg.what second. Kind 0 queues codec input buffers on a
 * supplied looper and stores failures in errorRef instead of throwing. Kind 1 opens and tears down
 * a camera for a preview view. Kind 2 forwards player events to the renderer, the listeners and
 * the preview's play button, and kind 3 launches session updates in a coroutine. For kind 1,
 * stopAndWait and the what 2 branch share this object's monitor to hand off shutdown.
 */
package com.rallevex.recgo

import android.hardware.Camera
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.content.res.AppCompatResources
import com.rallevex.player.ui.PreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import java.io.IOException
import java.util.Collections

class PlayerHandler : Handler {
    /**
     * Holds the object each kind casts to. The no-argument constructor leaves it null, so kind 1
     * needs a CameraHolder assigned before any message arrives; camera shutdown clears it again.
     */
    var target: Any? = null
    val kind: Int

    /**
     * Binds to the calling thread's looper, so it must be created on a thread that already has
     * one.
     */
    constructor() : super() {
        kind = 1
    }

    constructor(mediaPlayer: MediaPlayer2) : super() {
        kind = 2
        target = mediaPlayer
    }

    /**
     * Always bound to the main looper, whichever thread creates it.
     */
    constructor(pipeline: CoroutineContext) : super(Looper.getMainLooper()) {
        kind = 3
        target = pipeline
    }

    constructor(mediaCodec: MediaCodecCrypto, looper: Looper) : super(looper) {
        kind = 0
        target = mediaCodec
    }

    override fun handleMessage(msg: Message) {
        when (kind) {
            0 -> {
                val mediaCodec = target as MediaCodecCrypto
                var sampleInfo: SampleInfo2? = null
                when (msg.what) {
                    0 -> {
                        sampleInfo = msg.obj as SampleInfo2
                        val index = sampleInfo.bufferIndex
                        val offset = sampleInfo.trackIndex
                        val size = sampleInfo.sampleSize
                        val presentationTimeUs = sampleInfo.presentationTimeUs
                        val flags = sampleInfo.flags
                        try {
                            // Failures are stored in errorRef rather than thrown, so this looper
                            // keeps running and the codec's owner can read the error later.
                            mediaCodec.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags)
                        } catch (e: RuntimeException) {
                            mediaCodec.errorRef.set(e)
                        }
                    }
                    1 -> {
                        sampleInfo = msg.obj as SampleInfo2
                        val index = sampleInfo.bufferIndex
                        val offset = sampleInfo.trackIndex
                        val info = sampleInfo.cryptoInfo
                        val presentationTimeUs = sampleInfo.presentationTimeUs
                        val flags = sampleInfo.flags
                        try {
                            if (mediaCodec.secure) {
                                // The shared static lock lets only one secure codec queue at a
                                // time across all instances; non-secure codecs make the same call
                                // without it.
                                synchronized(MediaCodecCrypto.lock) {
                                    mediaCodec.codec.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags)
                                }
                            } else {
                                mediaCodec.codec.queueSecureInputBuffer(index, offset, info, presentationTimeUs, flags)
                            }
                        } catch (e: RuntimeException) {
                            mediaCodec.errorRef.set(e)
                        }
                    }
                    // Messages run in order, so this opens the condition only after every earlier
                    // queued buffer has been submitted.
                    2 -> mediaCodec.condition.open()
                    else -> mediaCodec.errorRef.set(IllegalStateException(msg.what.toString()))
                }
                // Only what 0 and 1 carry a SampleInfo2, and it goes to MediaCodecCrypto.recycle
                // even when queueing failed.
                sampleInfo?.let { MediaCodecCrypto.recycle(it) }
            }
            1 -> {
                when (msg.what) {
                    1 -> {
                        val cameraHandler = target as CameraHolder
                        // arg1 and arg2 carry the requested width and height that guide the size
                        // choice below.
                        val width = msg.arg1
                        val height = msg.arg2
                        val view = cameraHandler.previewRef.get()
                        // Skipped when the preview view is gone or a camera is already open, so a
                        // repeated open message does nothing.
                        if (view != null && cameraHandler.camera == null) {
                            try {
                                // Prefer the front camera, fall back to the first one
                                val numberOfCameras = Camera.getNumberOfCameras()
                                var cameraId = 0
                                while (true) {
                                    // With a back camera at 0 and a front one at 1, the loop stops
                                    // at 1. With no front camera, it runs past the end and resets
                                    // to 0.
                                    if (cameraId >= numberOfCameras) {
                                        cameraId = 0
                                        break
                                    }
                                    val info = Camera.CameraInfo()
                                    Camera.getCameraInfo(cameraId, info)
                                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                                        break
                                    }
                                    cameraId++
                                }
                                cameraHandler.camera = Camera.open(cameraId)
                                val parameters = cameraHandler.camera!!.parameters
                                val focusMode = parameters.supportedFocusModes
                                if (focusMode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
                                } else if (focusMode.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                                    parameters.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
                                }
                                // An empty range list throws here, and the RuntimeException catch
                                // below releases the camera.
                                val range = parameters.supportedPreviewFpsRange[parameters.supportedPreviewFpsRange.size - 1]
                                String.format("fps:%d-%d", range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])
                                parameters.setPreviewFpsRange(range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX])
                                parameters.setRecordingHint(true)
                                // Preview and picture sizes are each the element
                                // CameraSizeComparator ranks lowest for the requested width and
                                // height, chosen independently.
                                val previewSize = Collections.min(parameters.supportedPreviewSizes, CameraSizeComparator(width, height))
                                parameters.setPreviewSize(previewSize.width, previewSize.height)
                                val pictureSize = Collections.min(parameters.supportedPictureSizes, CameraSizeComparator(width, height))
                                parameters.setPictureSize(pictureSize.width, pictureSize.height)
                                cameraHandler.prepareCamera()
                                cameraHandler.camera!!.parameters = parameters
                                val actualPreviewSize = cameraHandler.camera!!.parameters.previewSize
                                String.format("previewSize(%d, %d)", actualPreviewSize.width, actualPreviewSize.height)
                                // Posted to the view's thread because this code runs on the camera
                                // handler's thread.
                                view.post(SurfaceSizeRunnable(view, 2))
                                val surfaceTexture = view.surfaceTexture!!
                                // The texture buffer is fixed at 480 by 480, whatever preview size
                                // was chosen above.
                                surfaceTexture.setDefaultBufferSize(480, 480)
                                cameraHandler.camera!!.setPreviewTexture(surfaceTexture)
                            } catch (e: IOException) {
                                val camera = cameraHandler.camera
                                if (camera != null) {
                                    camera.release()
                                    cameraHandler.camera = null
                                }
                            } catch (e: RuntimeException) {
                                val camera = cameraHandler.camera
                                if (camera != null) {
                                    camera.release()
                                    cameraHandler.camera = null
                                }
                            }
                            cameraHandler.camera?.startPreview()
                        }
                    }
                    // Stops and releases the camera and detaches the view's listener. It then
                    // wakes any thread in stopAndWait and quits this thread's looper, which drops
                    // any messages still pending.
                    2 -> {
                        val cameraHandler = target as CameraHolder
                        val camera = cameraHandler.camera
                        if (camera != null) {
                            camera.stopPreview()
                            camera.release()
                            cameraHandler.camera = null
                        }
                        val surfaceTextureView = cameraHandler.previewRef.get()
                        if (surfaceTextureView != null) {
                            surfaceTextureView.surfaceListener = null
                        }
                        // The monitor can only be taken here once stopAndWait has released it by
                        // entering wait, so the wake-up cannot be missed.
                        synchronized(this) { (this as Object).notifyAll() }
                        Looper.myLooper()?.quit()
                        target = null
                    }
                    else -> throw RuntimeException("unknown message:what=" + msg.what)
                }
            }
            2 -> {
                // clickHandler sees each message first, and a true return consumes it.
                if ((target as MediaPlayer2).clickHandler?.handleMessage(msg) == true) return
                when (msg.what) {
                    1 -> (target as MediaPlayer2).renderer?.onPrepared()
                    // what 100 and 2 both send the start message.
                    100, 2 -> (target as MediaPlayer2).renderHandler?.sendStartMessage()
                    6 -> {
                        val mediaPlayer = target as MediaPlayer2
                        mediaPlayer.needsUpdate = true
                        try {
                            // Each listener gets the current position and duration. An exception
                            // from one listener skips the remaining ones for this message but is
                            // only printed.
                            synchronized(mediaPlayer.listeners) {
                                for (listener in mediaPlayer.listeners) {
                                    listener.onProgress(mediaPlayer, mediaPlayer.playbackPositionUs, mediaPlayer.durationUs)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    7 -> {
                        val mediaPlayer = target as MediaPlayer2
                        // what 7 and 8 mirror each other. 7 sets isSeeking and marks the export
                        // thread's video finished, 8 sets isBuffering and marks its audio
                        // finished, and both then call pauseWhenReady. The render handler's
                        // delegate must be a VideoExportThread or the cast throws.
                        mediaPlayer.isSeeking = true
                        mediaPlayer.renderHandler?.let { (it.delegate as VideoExportThread).videoFinished = true }
                        mediaPlayer.pauseWhenReady()
                    }
                    8 -> {
                        val mediaPlayer = target as MediaPlayer2
                        mediaPlayer.isBuffering = true
                        mediaPlayer.renderHandler?.let { (it.delegate as VideoExportThread).audioFinished = true }
                        mediaPlayer.pauseWhenReady()
                    }
                    9 -> {
                        val audioSink = (target as MediaPlayer2).audioSink
                        if (audioSink != null) {
                            // msg.obj must be a Boolean: true shows the pause icon and false the
                            // play icon. The audio sink's target must be a PreviewActivity.
                            val updateExtra = msg.obj as Boolean
                            val previewActivity = audioSink.target as PreviewActivity
                            if (updateExtra) {
                                previewActivity.binding.playPauseButton.icon = AppCompatResources.getDrawable(previewActivity, R.drawable.ic_player_pause)
                            } else {
                                previewActivity.binding.playPauseButton.icon = AppCompatResources.getDrawable(previewActivity, R.drawable.ic_player_play)
                            }
                        }
                    }
                }
            }
            else -> {
                if (msg.what == 3) {
                    // Uses an empty string when the SessionUpdateExtra key is absent, then
                    // launches SessionUpdateAction in a new scope built on the stored context.
                    val extra = msg.data?.getString("SessionUpdateExtra") ?: ""
                    CoroutineScope(target as CoroutineContext).launch(block = SessionUpdateAction(extra))
                } else {
                    msg.toString()
                    // Every other what goes to Handler's default handling.
                    super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * Sends the stop message while holding this monitor. When flag is set and the holder's
     * stopRequested is true, it waits for the camera thread's notifyAll, so on return the camera
     * has been released; otherwise it returns at once. An interrupt ends the wait early and is
     * ignored. It must not be called on the camera thread itself, since waiting there would block
     * the thread that has to answer.
     */
    fun stopAndWait(flag: Boolean) {
        synchronized(this) {
            sendEmptyMessage(2)
            if (flag && (target as CameraHolder).stopRequested) {
                try {
                    (this as Object).wait()
                } catch (e: InterruptedException) {
                    // ignored
                }
            }
        }
    }
}
