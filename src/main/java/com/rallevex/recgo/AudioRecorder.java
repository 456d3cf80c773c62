/*
 * Defines what AudioCapture drives over one or two AudioRecords. A subclass reports
 * AudioRecord-style state codes, accepts a read buffer size and a notification period, and starts,
 * pauses or stops. It pushes every buffer it reads to listener, which is a public field that can
 * be replaced at any time, while flags is fixed when the recorder is made.
 */
package com.rallevex.recgo;

/**
 * An audio source for AudioCapture: one AudioRecord (SingleAudioSource) or a microphone and a
 * playback capture mixed together (DualAudioRecorder). Read buffers go to listener as
 * EncoderInputBuffers.
 */
public abstract class AudioRecorder {
    public final int flags;
    /** Receives every EncoderInputBuffer read from the source. */
    public ValueCallback3 listener;

    public AudioRecorder(int flags) {
        this.flags = flags;
    }

    /** AudioRecord.getState(): 1 is STATE_INITIALIZED. */
    public abstract int getState();

    /** AudioRecord.getRecordingState(): 3 is RECORDSTATE_RECORDING. */
    public abstract int getRecordingState();

    /** The states of the underlying records, for error messages. */
    public abstract String getStateMessage();

    public abstract void release();

    /** The size in bytes of one read buffer; also attaches the position listener. */
    public abstract void setBufferSize(int bytes);

    /** Frames between two reads; returns AudioRecord's result code. */
    public abstract int setPositionNotificationPeriod(int frames);

    public abstract void start();

    /** pause true keeps the source for a later start; false stops it for good. */
    public abstract void stop(boolean pause);
}
