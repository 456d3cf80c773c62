/*
 * Wraps a Kotlin continuation as a single-shot channel frame. Resumption converts the raw value
 * with CoroutineLauncher.toResult and then either dispatches through the intercepted continuation
 * with cancellation support or resumes the wrapped continuation directly.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

public class ChannelSender extends AbstractChannel implements CoroutineFrame {
    public final Continuation continuation;

    public ChannelSender(Continuation continuation, Pipeline context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public final CoroutineFrame getCallerFrame() {
        // The caller frame is the wrapped continuation itself when it is a CoroutineFrame, and
        // null otherwise.
        Continuation tg = this.continuation;

        CoroutineFrame frame;
        if (tg instanceof CoroutineFrame) {
            frame = (CoroutineFrame) tg;
        } else {
            frame = null;
        }

        return frame;
    }

    public void onCancelled() {
    }

    @Override
    public final boolean isSingleShot() {
        return true;
    }

    @Override
    public void resumeIntercepted(Object p0) {
        DateUtils2.resumeCancellable(AppHelpers.getIntercepted(this.continuation), CoroutineLauncher.toResult(p0));
    }

    @Override
    public void resumeDirect(Object p0) {
        this.continuation.resumeWith(CoroutineLauncher.toResult(p0));
    }
}
