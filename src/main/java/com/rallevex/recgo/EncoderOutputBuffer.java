/*
 * Pairs one encoded data buffer with the MediaCodec.BufferInfo that describes it, as an immutable
 * value whose equality, hash and text form are built from both fields.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public final class EncoderOutputBuffer {
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo info;

    public EncoderOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // Throws at once if info is null.
        Intrinsics.checkNotNullParameter(info, "info");
        this.buffer = buffer;
        this.info = info;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EncoderOutputBuffer)) {
            return false;
        }
        EncoderOutputBuffer encoderOutputBuffer = (EncoderOutputBuffer) other;
        // ByteBuffer equality compares the remaining bytes, not identity, so two buffers with the
        // same remaining content match.
        if (!Intrinsics.areEqual(this.buffer, encoderOutputBuffer.buffer)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.info, encoderOutputBuffer.info)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the buffer hash plus the info hash, for example 31*2 + 5 = 67 for
        // hashes 2 and 5.
        int bufferHash = this.buffer.hashCode() * 31;
        return this.info.hashCode() + bufferHash;
    }

    @Override
    public final String toString() {
        return "EncoderOutputBuffer(data=" + this.buffer + ", info=" + this.info + ")";
    }
}
