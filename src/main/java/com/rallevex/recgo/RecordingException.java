package com.rallevex.recgo;

public final class RecordingException extends Throwable {
    public final int flags;

    public RecordingException(Throwable throwable, int mask) {
        // When mask bit 2 is set, the cause is dropped.
        super((mask & 2) != 0 ? null : throwable);
        // When mask bit 1 is set, flags is 0; otherwise it is 1.
        this.flags = (mask & 1) != 0 ? 0 : 1;
    }
}
