/*
 * Every call goes to the receiver's reportError with the message first and the error second,
 * whatever kind is. The receiver must be a MuxerRecorder or the cast fails. The other constructor
 * arguments are not kept.
 */
package com.rallevex.recgo;

/**
 * A bound reference to the recorder's error handler: errors from the audio capture or the video
 * encoder go to MuxerRecorder.reportError, which stops the recording. kind tells which part
 * reported (0 audio, 1 video); owner, name and signature only describe the reference.
 */
public final class RecordErrorReference implements ErrorHandler {
    public final Object receiver;
    public final String name;
    public final int kind;

    public RecordErrorReference(int arity, Object receiver, Class owner, String name, String signature,
                                int flags, int mode, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void invoke(Throwable error, String message) {
        ((MuxerRecorder) receiver).reportError(message, error);
    }
}
