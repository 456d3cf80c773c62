/*
 * On each periodic position notification, reads the AudioRecord into the source's shared buffer
 * and passes the bytes on in an EncoderInputBuffer; marker callbacks are ignored.
 */
package com.rallevex.recgo;

import android.media.AudioRecord;

import java.nio.ByteBuffer;

/**
 * Reads SingleAudioSource's record on each periodic notification and hands a copy of the bytes
 * read to the source's listener.
 */
public final class AudioRecordReader implements AudioRecord.OnRecordPositionUpdateListener {
    public final SingleAudioSource source;

    public AudioRecordReader(SingleAudioSource source) {
        this.source = source;
    }

    @Override
    public final void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public final void onPeriodicNotification(AudioRecord recorder) {
        SingleAudioSource source = this.source;
        ByteBuffer buffer = source.buffer;
        if (source.released || buffer == null) {
            return;
        }
        buffer.clear();
        int read = recorder.read(buffer, buffer.capacity());
        // AudioRecord.read returns a negative error code, or 0 when nothing was read; neither case
        // reaches the listener.
        if (read <= 0) {
            return;
        }
        // The encoder may hold a buffer until an input slot frees, so it gets its own copy.
        buffer.limit(read);
        // For example, with 3840 bytes read, limit 3840 bounds the put and the copy holds exactly
        // 3840 bytes. flip then rewinds it to position 0 for the consumer.
        ByteBuffer copy = ByteBuffer.allocate(read);
        copy.put(buffer);
        copy.flip();
        ValueCallback3 listener = source.listener;
        if (listener != null) {
            listener.invoke(new EncoderInputBuffer(0L, read, copy));
        }
    }
}
