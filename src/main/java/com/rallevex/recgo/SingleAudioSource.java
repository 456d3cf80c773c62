/*
 * Adapts a single AudioRecord to the AudioRecorder base, passing state queries, start, stop,
 * release and the notification period straight to the record.
 */
package com.rallevex.recgo;

import android.media.AudioRecord;

import java.nio.ByteBuffer;

public final class SingleAudioSource extends AudioRecorder {
    public final AudioRecord record;
    /**
     * Volatile so other threads see the flag once release sets it.
     */
    public volatile boolean released;
    public ByteBuffer buffer;

    public SingleAudioSource(final AudioRecord record) {
        super(4);
        this.record = record;
    }

    @Override
    public final int getRecordingState() {
        return this.record.getRecordingState();
    }

    @Override
    public final int getState() {
        return this.record.getState();
    }

    @Override
    public final String getStateMessage() {
        final AudioRecord record = this.record;
        return StringConcat.joinWithNumbers(record.getState(), record.getRecordingState(), "state: ", ", recordingState: ");
    }

    @Override
    public final void release() {
        this.released = true;
        this.record.release();
    }

    @Override
    public final void setBufferSize(int capacity) {
        // Each call allocates a new direct buffer of the given capacity and replaces the record's
        // position-update listener with a fresh AudioRecordReader over this source.
        this.buffer = ByteBuffer.allocateDirect(capacity);
        final AudioRecordReader audioRecordReader = new AudioRecordReader(this);
        this.record.setRecordPositionUpdateListener(audioRecordReader);
    }

    @Override
    public final int setPositionNotificationPeriod(int setPositionNotificationPeriod) {
        // Returns the AudioRecord status code unchanged.
        setPositionNotificationPeriod = this.record.setPositionNotificationPeriod(setPositionNotificationPeriod);
        return setPositionNotificationPeriod;
    }

    @Override
    public final void start() {
        this.record.startRecording();
    }

    @Override
    public final void stop(final boolean flag) {
        // The flag is ignored; stop is called only when the record's state equals 1, and otherwise
        // nothing happens.
        final AudioRecord record = this.record;
        if (record.getState() == 1) {
            record.stop();
        }
    }
}
