/*
 * Routes encoder output into a SegmentMuxer and runs the muxer's lifecycle for one recording
 * session. Encoders first call addTrackOrWriteSample with trackId -1 and a MediaFormat to register
 * a track, then call it with buffers. Those writers block on this object's monitor until
 * startMuxer has started the muxer, and release wakes them on shutdown. stopWithError posts stop
 * tasks to the video pipeline and audio capture, moves the session state, and calls release, which
 * writes end-of-stream samples, releases the muxer, notifies the listener and returns the session
 * to IDLE. The muxer field must be assigned before any of these run, or each access throws an
 * uninitialized-property exception.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;

import com.umeng.umcrash.UMCrash;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MuxerRecorder {
    /**
     * Session whose state, timer and error handlers this class reads and updates.
     */
    public final RecordController session;

    /**
     * Every method reads this through a null check that throws, so it must be set before the first
     * track or sample arrives.
     */
    public SegmentMuxer muxer;
    public AudioCapture audioCapture;
    /**
     * Built on first getRecordHandler call from ServiceFactory(0) and reused after.
     */
    public final LazyValue recordHandlerLazy;
    public ValueCallback3 recordSession;

    public boolean hasStarted;
    /**
     * Counts track setups that failed for lack of a format; startMuxer reports an error instead of
     * starting whenever it is above zero.
     */
    public int trackCount;

    /**
     * Set once by release and read from encoder threads without a lock, hence volatile.
     */
    public volatile boolean released;
    /**
     * -1 until a track id is known; startMuxer waits on the video one, and on the audio one only
     * when audioCapture is set.
     */
    public volatile int audioTrackId;
    public volatile int videoTrackId;
    /**
     * Flipped to true by startMuxer and back by release, always alongside notifyAll on this object
     * so blocked writers recheck it.
     */
    public final AtomicBoolean muxerStarted;
    /**
     * Last presentation time in microseconds written per track id; it drives the session timer,
     * the end-of-stream timestamps and crash-log details.
     */
    public final ConcurrentHashMap pendingTimestamps;
    /**
     * Zero-length direct buffer passed as the payload of end-of-stream samples.
     */
    public final ByteBuffer emptyBuffer;

    public ErrorCallback listener;

    public MuxerRecorder(RecordController session) {
        this.session = session;
        
        ServiceFactory recordHandlerFactory = new ServiceFactory(0);
        this.recordHandlerLazy = new LazyValue(recordHandlerFactory);
        
        this.audioTrackId = -1;
        this.videoTrackId = -1;
        this.muxerStarted = new AtomicBoolean(false);
        this.pendingTimestamps = new ConcurrentHashMap();
        this.emptyBuffer = ByteBuffer.allocateDirect(0);
    }

    public static void stopStatic(MuxerRecorder muxerRecorder) {
        // Stops with no error object but with hasError true, so a failing muxer release is still
        // logged.
        muxerRecorder.stopWithError(null, true);
    }

    @Override
    public final void finalize() {
        // Releases the muxer if the object is collected before release ran; this needs muxer to be
        // set, or it throws.
        if (!released)
            release(null, true);
    }

    public final VideoRecorder getRecordHandler() {
        return (VideoRecorder) recordHandlerLazy.getValue();
    }

    /**
     * Synchronized on the same monitor writers wait on, so a report cannot interleave with
     * startMuxer's start step.
     */
    public final synchronized void reportError(String errorMessage, Throwable error) {
        error.printStackTrace();
        
        // When the session takes the error as an audio error, it is rethrown unchecked to the
        // caller and no stop or logging happens here.
        if (session.handleAudioError(error)) {
            throw rethrow(error);
        }
        
        if (released) return;
        
        // RecordingException counts as recoverable and passes hasError false, so release skips its
        // crash log; any other throwable passes true. For example, startMuxer's
        // RecordingException(null, 3) stops with hasError false.
        boolean isUnrecoverable = !(error instanceof RecordingException);
        stopWithError(error, isUnrecoverable);
        
        Analytics2.INSTANCE.logCrash(error, errorMessage);
        session.logError(errorMessage, error);
    }

    public final int addTrackOrWriteSample(EncoderOutputBuffer buffer, MediaFormat format, int trackId) {
        // A call proceeds only while not released and when it carries a buffer or is a track setup
        // (trackId -1). Anything else falls to the log at the end and returns trackId unchanged.
        if (!released && (buffer != null || trackId == -1)) {
            // No format to add the track with: log it and count a track error
            if (trackId == -1 && format == null) {
                SegmentMuxer currentMuxer = muxer;
                if (currentMuxer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muxer");
                    throw null;
                }
                
                String message = "无法获取Format初始化Track，muxer状态:" + currentMuxer.getState();
                Intrinsics.checkNotNullParameter(message, "msg");
                UMCrash.generateCustomLog("编码异常", message);
                
                // Returns -1 so the caller still holds no track, and the raised count makes
                // startMuxer refuse to start.
                trackCount++;
                return trackId;
            }
            
            // Initialize Track
            if (trackId == -1) {
                SegmentMuxer currentMuxer = muxer;
                if (currentMuxer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muxer");
                    throw null;
                }
                Intrinsics.checkNotNull(format);
                
                // The new id is recorded in the format writer, in trackIdList (which startMuxer
                // turns into the trackIds array) and in trackFormats. The caller gets it back to
                // use for its samples.
                int newTrackId = currentMuxer.addTrack(format);
                
                MediaFormatWriter mediaFormatWriter = currentMuxer.formatWriter;
                mediaFormatWriter.recordFormat(format, newTrackId);
                
                currentMuxer.trackIdList.add(newTrackId);
                
                currentMuxer.trackFormats.put(newTrackId, format);
                return newTrackId;
            }
            
            // Write Sample Data
            if (!muxerStarted.get()) {
                synchronized (this) {
                    // The loop rechecks both flags after every wake, covering spurious wakeups;
                    // only startMuxer setting muxerStarted or release setting released ends it.
                    while (!muxerStarted.get() && !released) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            // Interruption is rethrown unchecked rather than swallowed, so the
                            // waiting encoder thread stops here.
                            throw rethrow(e);
                        }
                    }
                }
                // A writer woken by release drops its sample and returns its track id.
                if (released) return trackId;
            }
            
            Intrinsics.checkNotNull(buffer);
            MediaCodec.BufferInfo bufferInfo = buffer.info;
            long presentationTimeUs = bufferInfo.presentationTimeUs;
            
            writeSampleData(trackId, buffer.buffer, bufferInfo);
            
            // Stored even when writeSampleData returned early because the muxer was not in the
            // started state.
            pendingTimestamps.put(trackId, presentationTimeUs);
            
            if (!released) {
                RecordController ks = session;
                Collection values = pendingTimestamps.values();
                Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                
                // The timer gets the largest last timestamp over all tracks, e.g. video at
                // 2_000_000 µs and audio at 1_980_000 µs gives 2_000_000.
                Long maxValue = (Long) CollectionsKt.maxOrNull((Collection<Long>) values);
                long timestamp = maxValue != null ? maxValue.longValue() : 0L;
                
                RecordTimer timer = ks.timer;
                timer.update(timestamp);
            }
            return trackId;
        }
        
        // Only logs, throws nothing: reached after release, or when a non-setup call arrives
        // without a buffer.
        boolean wasReleased = released;
        SegmentMuxer currentMuxer = muxer;
        if (currentMuxer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("muxer");
            throw null;
        }
        String errorMsg = "编码器输出错误，released: " + wasReleased + ", trackId: " + trackId + ", buffer: " + (buffer != null) + ", muxer: " + currentMuxer.getState();
        Analytics2.INSTANCE.logCrash(new IllegalStateException(errorMsg), "record");
        return trackId;
    }

    public final void stopWithError(Throwable error, boolean hasError) {
        RecordController ks = session;
        RecordState currentState = ks.state;
        
        // Acts only while the state orders before STOPPING in RecordState and is not IDLE, so once
        // a stop has moved the state to STOPPING or EXCEPTION, later calls do nothing.
        if (currentState.compareTo(RecordState.STOPPING) < 0 && ks.state != RecordState.IDLE) {
            VideoRecorder handler = getRecordHandler();
            Handler recHandler = handler.encoderPipeline;
            if (recHandler != null) {
                recHandler.post(new RecordHandlerTask(handler, 0));
            }
            
            if (audioCapture != null) {
                // Action 1 of RecorderTask stops the audio source and queues an end-of-stream
                // input buffer on the audio encoder.
                audioCapture.postOnRecordHandler(new RecorderTask(audioCapture, 1));
            }
            
            // A non-null error marks the session EXCEPTION, otherwise STOPPING, before release
            // runs on this thread.
            RecordState newState = error != null ? RecordState.EXCEPTION : RecordState.STOPPING;
            ks.setState(newState, true);
            
            release(error, hasError);
        }
    }

    public final void startMuxer() {
        if (released) return;
        
        // Any failed track setup turns into RecordingException code 3, which reportError treats as
        // recoverable.
        if (trackCount > 0) {
            reportError("muxer轨道错误", new RecordingException(null, 3));
            return;
        }
        
        if (videoTrackId == -1) return;
        if (muxerStarted.get()) return;
        
        // The audio track is only awaited when audio is being captured
        if (audioCapture == null || audioTrackId != -1) {
            // The started flag is checked again under the lock, so two threads that both passed
            // the earlier check cannot start the muxer twice.
            synchronized (this) {
                if (muxerStarted.get()) return;
                
                SegmentMuxer currentMuxer = muxer;
                if (currentMuxer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muxer");
                    throw null;
                }
                
                // Snapshots the registered track ids into an array before the muxer starts.
                currentMuxer.trackIds = CollectionsKt.toIntArray(currentMuxer.trackIdList);
                
                currentMuxer.start();
                
                // The write job runs in the muxer's own scope on the IO dispatcher.
                CoroutineLauncher.launch(currentMuxer.scope, kotlinx.coroutines.Dispatchers.getIO(), null, new MuxerWriteJob(currentMuxer, null), 2);
                
                // The flag is set before notifyAll, so every writer woken in addTrackOrWriteSample
                // sees it and proceeds.
                muxerStarted.compareAndSet(false, true);
                
                notifyAll();
                
                // With audio capture present, the timer job is not launched here; without it, the
                // timer job starts as soon as the muxer does.
                if (audioCapture != null) return;
                
                RecordTimer timer = session.timer;
                timer.setJob(CoroutineLauncher.launch(timer.getScope(), null, null, new TimerTask(timer, null), 3));
            }
        }
    }

    public final void writeEndOfStream() {
        SegmentMuxer currentMuxer = muxer;
        if (currentMuxer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("muxer");
            throw null;
        }
        // Does nothing unless the muxer is in the started state.
        if (currentMuxer.getState() != MuxerState.MUXER_STATE_STARTED) return;
        
        Object result;
        try {
            // Close each written track with an empty end-of-stream sample (flag 4)
            if (audioCapture != null) {
                // Only a track that has written at least one sample gets an end-of-stream sample.
                if (pendingTimestamps.containsKey(audioTrackId)) {
                    SegmentMuxer m = muxer;
                    if (m == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("muxer");
                        throw null;
                    }
                    
                    int trackId = audioTrackId;
                    ByteBuffer emptyBuf = emptyBuffer;
                    Intrinsics.checkNotNullExpressionValue(emptyBuf, "emptyBuffer");
                    
                    MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
                    Object timestamp = pendingTimestamps.get(audioTrackId);
                    Intrinsics.checkNotNull(timestamp);
                    
                    // One microsecond past the last written sample keeps timestamps increasing,
                    // e.g. a last audio time of 5_000_000 gives 5_000_001.
                    long audioTimeUs = ((Number) timestamp).longValue() + 1L;
                    audioInfo.presentationTimeUs = audioTimeUs;
                    audioInfo.offset = 0;
                    audioInfo.flags = 4;
                    audioInfo.size = 0;
                    
                    m.writeSampleData(trackId, emptyBuf, audioInfo);
                }
            }
            
            if (pendingTimestamps.containsKey(videoTrackId)) {
                SegmentMuxer m = muxer;
                if (m == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muxer");
                    throw null;
                }
                
                int trackId = videoTrackId;
                ByteBuffer emptyBuf = emptyBuffer;
                Intrinsics.checkNotNullExpressionValue(emptyBuf, "emptyBuffer");
                
                MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
                Object timestamp = pendingTimestamps.get(videoTrackId);
                Intrinsics.checkNotNull(timestamp);
                
                long videoTimeUs = ((Number) timestamp).longValue() + 1L;
                videoInfo.presentationTimeUs = videoTimeUs;
                videoInfo.offset = 0;
                videoInfo.flags = 4;
                videoInfo.size = 0;
                
                m.writeSampleData(trackId, emptyBuf, videoInfo);
            }
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable t) {
            result = kotlin.ResultKt.createFailure(t);
        }
        
        // On failure it logs the session state and both last timestamps, then rethrows; release
        // catches this inside its own try.
        Throwable exception = ResultKt2.exceptionOrNull(result);
        if (exception != null) {
            String stateName = session.state.name();
            Object videoTs = pendingTimestamps.get(videoTrackId);
            Object audioTs = pendingTimestamps.get(audioTrackId);
            Analytics2.INSTANCE.logCrash(exception, "state:" + stateName + " videoUs: " + videoTs + " audioUs:" + audioTs);
            throw rethrow(exception);
        }
    }

    public final void release(Throwable error, boolean hasError) {
        // Later calls return at once, so the listener and the IDLE state change happen at most
        // once through this check.
        if (released) return;
        
        SegmentMuxer currentMuxer = muxer;
        if (currentMuxer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("muxer");
            throw null;
        }
        
        MuxerState state = currentMuxer.getState();
        MuxerState expectedState = MuxerState.MUXER_STATE_STARTED;
        // Taken before anything is torn down; it feeds the completed flag given to the listener.
        boolean wasStarted = state == expectedState;
        
        released = true;
        muxerStarted.compareAndSet(true, false);
        
        // Wakes writers still waiting for the muxer start.
        synchronized (this) {
            // Waiters in addTrackOrWriteSample then see released and drop their samples instead of
            // blocking forever.
            notifyAll();
        }
        
        if (audioCapture != null) {
            // Action 3 reaches RecorderTask's default case, which releases the audio source and
            // encoder and quits their thread.
            audioCapture.postOnRecordHandler(new RecorderTask(audioCapture, 3));
        }
        
        VideoRecorder handler = getRecordHandler();
        Handler recHandler = handler.encoderPipeline;
        if (recHandler != null) {
            // Pending video pipeline messages are dropped before RecordHandlerTask action 1 is
            // posted, so that task runs next on the pipeline.
            recHandler.removeCallbacksAndMessages(null);
            
            Handler pipeline = handler.encoderPipeline;
            if (pipeline == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recordHandler");
                throw null;
            }
            pipeline.post(new RecordHandlerTask(handler, 1));
        }
        
        Object result;
        try {
            SegmentMuxer m = muxer;
            if (m == null) {
                Intrinsics.throwUninitializedPropertyAccessException("muxer");
                throw null;
            }
            
            // Locks the same muxer monitor as writeSampleData, so no sample write interleaves with
            // the end-of-stream samples and the release.
            synchronized (m) {
                writeEndOfStream();
                
                SegmentMuxer m2 = muxer;
                if (m2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muxer");
                    throw null;
                }
                m2.release(true);
            }
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable t) {
            result = kotlin.ResultKt.createFailure(t);
        }
        
        Throwable exception = ResultKt2.exceptionOrNull(result);
        boolean success = true;
        
        if (exception != null) {
            success = false;
            // The crash log with sample counts is written only when hasError is true.
            if (hasError) {
                SegmentMuxer m = muxer;
                if (m == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muxer");
                    throw null;
                }
                
                int videoSamples = m.videoSampleCount;
                int audioSamples = m.audioSampleCount;
                
                // Produces text such as "muxer
                // info:{videoSampleCount:120,audioSampleCount:240,videoKeyFrameWritten:false}"
                // followed by the two last timestamps.
                String muxerInfo = CameraUtils.joinFiveParts(videoSamples, audioSamples, "muxer info:{videoSampleCount:", ",audioSampleCount:", ",videoKeyFrameWritten:false}") +
                        "audioTrackDuration:" + pendingTimestamps.get(audioTrackId) + ",videoTrackDuration:" + pendingTimestamps.get(videoTrackId);
                
                Analytics2.INSTANCE.logCrash(exception, muxerInfo);
            }
        }
        
        if (listener != null) {
            SegmentMuxer m = muxer;
            if (m == null) {
                Intrinsics.throwUninitializedPropertyAccessException("muxer");
                throw null;
            }
            
            String outputPath = m.outputPath;
            // Completed only when release threw nothing and the muxer had been started; the
            // caller's original error, which may be null, is passed alongside.
            boolean completed = success && wasStarted;
            Boolean extraFlag = Boolean.FALSE;
            
            listener.invoke(outputPath, completed, error, extraFlag);
        }
        
        RecordController ks = session;
        RecordState idle = RecordState.IDLE;
        // Reached whether or not release failed, so the session always ends IDLE after a first
        // release.
        ks.setState(idle, true);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable leave as is, and the RuntimeException return type
        // lets callers write throw rethrow(e) to end a path.
        throw (T) thrown;
    }

    public final void writeSampleData(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        SegmentMuxer currentMuxer = muxer;
        if (currentMuxer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("muxer");
            throw null;
        }
        
        // Holds the muxer monitor for the whole write; release takes the same monitor for the
        // end-of-stream samples.
        synchronized (currentMuxer) {
            SegmentMuxer m = muxer;
            if (m == null) {
                Intrinsics.throwUninitializedPropertyAccessException("muxer");
                throw null;
            }
            
            // Samples arriving while the muxer is not started are dropped without any report.
            if (m.getState() != MuxerState.MUXER_STATE_STARTED) return;
            
            Object result;
            try {
                SegmentMuxer m2 = muxer;
                if (m2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("muxer");
                    throw null;
                }
                
                // A false result from the muxer stops the recording with no error object but
                // hasError true.
                if (!m2.writeSampleData(trackId, buffer, bufferInfo)) {
                    stopWithError(null, true);
                }
                result = kotlin.Unit.INSTANCE;
            } catch (Throwable t) {
                result = kotlin.ResultKt.createFailure(t);
            }
            
            Throwable exception = ResultKt2.exceptionOrNull(result);
            if (exception != null) {
                boolean isVideo = trackId == videoTrackId;
                // The message records whether the track is video plus the sample's offset, size
                // and timestamp. reportError may itself rethrow when the session claims the error.
                reportError("muxer writeSampleData Exception,track is Video:" + isVideo + ",offset:" + bufferInfo.offset + ",size:" + bufferInfo.size + ",pts:" + bufferInfo.presentationTimeUs, exception);
            }
        }
    }
}
