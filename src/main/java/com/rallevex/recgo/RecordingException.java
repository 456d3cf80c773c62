package com.rallevex.recgo;

public final class RecordingException extends Throwable {
    /** What failed: 1 audio capture, 2 audio source start, 3 muxer track (as the throwers pass it). */
    public final int code;

    public RecordingException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
