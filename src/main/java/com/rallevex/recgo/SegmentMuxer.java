/*
 * Callers create it with the first path, add each track, start it, feed samples through
 * writeSampleData and end with release. All writes, splits and release hold the object's lock, and
 * state is volatile so getState needs no lock. A split reopens the next file from trackFormats in
 * the order of trackIdList. addTrack records neither, so both must hold every track for a split to
 * rebuild the file.
 */
package com.rallevex.recgo;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Writes a recording's encoded tracks to MP4 files. On a video key frame it closes the current file
 * and goes on in a new one once the file reaches maxFileSize bytes or the segment reaches
 * segmentDurationUs (0 means no time limit); writeSampleData returns false once maxDurationUs
 * (the scheduled length, 0 for none) has been recorded.
 */
public final class SegmentMuxer {
    public String outputPath;
    public final int rotation;
    public final long maxFileSize;
    public final long segmentDurationUs;
    public final long maxDurationUs;
    public MuxerListener listener;
    public final MediaFormatWriter formatWriter;
    public final HashMap<Integer, MediaFormat> trackFormats = new HashMap<>();
    public final ArrayList<Integer> trackIdList = new ArrayList<>();
    public int[] trackIds;
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public int videoSampleCount;
    public int audioSampleCount;

    private MediaMuxer mediaMuxer;
    private volatile MuxerState state;
    private long bytesWritten;
    private long firstTimeUs = -1L;
    private long segmentStartUs = -1L;

    public SegmentMuxer(String outputPath, int rotation, long maxFileSize, long segmentDurationUs, long maxDurationUs) {
        this.outputPath = outputPath;
        this.rotation = rotation;
        this.maxFileSize = maxFileSize;
        this.segmentDurationUs = segmentDurationUs;
        this.maxDurationUs = maxDurationUs;
        File dir = new File(outputPath).getParentFile();
        this.formatWriter = new MediaFormatWriter(dir != null ? dir.getAbsolutePath() : "");
        this.mediaMuxer = openMuxer(outputPath);
        this.state = MuxerState.MUXER_STATE_INITIALIZED;
    }

    private MediaMuxer openMuxer(String path) {
        try {
            MediaMuxer muxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // Set before start, as MediaMuxer requires; it accepts only 0, 90, 180 or 270.
            muxer.setOrientationHint(rotation);
            return muxer;
        } catch (IOException e) {
            // A path that cannot be opened surfaces as an unchecked exception from the constructor
            // or from split.
            throw new IllegalStateException("cannot open muxer for " + path, e);
        }
    }

    public final MuxerState getState() {
        return state;
    }

    public final synchronized int addTrack(MediaFormat format) {
        return mediaMuxer.addTrack(format);
    }

    public final synchronized void start() {
        mediaMuxer.start();
        state = MuxerState.MUXER_STATE_STARTED;
    }

    private boolean isVideoTrack(int trackId) {
        MediaFormat format = trackFormats.get(trackId);
        String mime = format != null ? format.getString(MediaFormat.KEY_MIME) : null;
        return mime != null && mime.startsWith("video/");
    }

    /**
     * Writes one sample; false means the scheduled length is reached and the recording should stop.
     */
    public final synchronized boolean writeSampleData(int trackId, ByteBuffer buffer, MediaCodec.BufferInfo info) {
        if (state != MuxerState.MUXER_STATE_STARTED) {
            // Samples that arrive before start or after release are dropped, but true is returned
            // so the caller keeps going.
            return true;
        }
        long timeUs = info.presentationTimeUs;
        if (firstTimeUs < 0) {
            firstTimeUs = timeUs;
            segmentStartUs = timeUs;
        }
        // Example: first sample at 1,000,000 µs and maxDurationUs 60,000,000; a sample at
        // 61,000,000 gives 60,000,000 ≥ the limit, so false is returned and nothing is written.
        if (maxDurationUs > 0 && timeUs - firstTimeUs >= maxDurationUs) {
            return false;
        }
        boolean video = isVideoTrack(trackId);
        // Only video key frames can start a new file, so every file begins with a key frame; a
        // track missing from trackFormats counts as audio.
        boolean keyFrame = video && (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
        boolean full = bytesWritten + info.size > maxFileSize;
        boolean timeUp = segmentDurationUs > 0 && timeUs - segmentStartUs >= segmentDurationUs;
        // bytesWritten > 0 keeps an empty file from being split. Example: maxFileSize 100,000,000
        // with 99,900,000 written and a 200,000-byte key frame makes full true, so the file closes
        // and the key frame opens the next one. Audio samples can push a file past the limit until
        // the next key frame.
        if (keyFrame && bytesWritten > 0 && (full || timeUp)) {
            split(timeUs);
        }
        mediaMuxer.writeSampleData(trackId, buffer, info);
        bytesWritten += info.size;
        if (video) {
            videoSampleCount++;
        } else {
            audioSampleCount++;
        }
        return true;
    }

    /**
     * Closes the current file, reports it, and reopens the next one with the same tracks in the
     * same order, so track ids stay valid.
     */
    private void split(long timeUs) {
        // onComplete receives the finished path only after stop has written the file's end.
        mediaMuxer.stop();
        mediaMuxer.release();
        String finished = outputPath;
        MuxerListener listener = this.listener;
        if (listener != null && listener.onComplete != null) {
            listener.onComplete.invoke(finished);
        }
        String next = listener != null && listener.onSplit != null ? (String) listener.onSplit.invoke() : null;
        if (next == null) {
            // Fallback name built from the split time: "rec.mp4" at 5,000,000 µs becomes
            // "rec_5000000.mp4".
            next = finished.replace(".mp4", "_" + timeUs + ".mp4");
        }
        outputPath = next;
        mediaMuxer = openMuxer(next);
        for (Integer id : trackIdList) {
            mediaMuxer.addTrack(trackFormats.get(id));
        }
        mediaMuxer.start();
        // Size and segment time restart from the key frame that opened this file. firstTimeUs
        // stays as it was, so maxDurationUs covers the whole recording.
        bytesWritten = 0;
        segmentStartUs = timeUs;
    }

    /**
     * Finishes the current file; stop false only releases the muxer without writing the end of
     * the file.
     */
    public final synchronized void release(boolean stop) {
        MuxerState current = state;
        // The state changes first, so later writes return without touching the released muxer.
        state = MuxerState.MUXER_STATE_STOPPED;
        try {
            if (stop && current == MuxerState.MUXER_STATE_STARTED) {
                mediaMuxer.stop();
            }
        } finally {
            // The muxer is released even when stop throws.
            mediaMuxer.release();
        }
    }
}
