/*
 * Adapts one single-argument call to one of three receivers, chosen by kind: an error handler, a
 * recorder's buffer recycling, or a controller's elapsed-time value.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按 kind 把参数转发给绑定的接收者。
 */
public final class ForwardingFunction implements ValueCallback3, SupplementalData {

    public final int kind;
    /** The bound receiver of the function reference; owner, name and signature only describe it. */
    public final Object receiver;

    /**
     * Only receiver and kind are kept; arity, owner, name, signature, flags and mode are accepted
     * but not stored.
     */
    public ForwardingFunction(int arity, Object receiver, Class owner,
                             String name, String sig, int flags, int mode, int kind) {
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each case casts the receiver and the argument to its own types, so a mismatched kind
        // throws ClassCastException.
        switch (kind) {
            case 0: {
                Throwable throwable = (Throwable) p1;
                ((ErrorReceiver) this.receiver).onError(throwable);
                return Unit.INSTANCE;
            }
            case 1: {
                EncoderInputBuffer p0 = (EncoderInputBuffer) p1;
                Intrinsics.checkNotNullParameter(p0, "p0");
                ((DualAudioRecorder) this.receiver).recycleBuffer(p0);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind other than 0 or 1 takes the argument as a Number and posts its long
                // value.
                long value = ((Number) p1).longValue();
                ((RecordController) this.receiver).elapsedTime.postValue(value);
                return Unit.INSTANCE;
            }
        }
    }
}
