/*
 * Couples a coroutine with a ChannelBuffer. Iteration, receive and send go straight to the
 * channel, while the coroutine's cancellation and completion close or cancel that channel. A
 * cancel closes the channel with its cause before cancelling the coroutine, and normal completion
 * closes it with no cause. A failure goes to the coroutine exception handler only when the channel
 * did not take it and it was not already handled.
 */
package com.rallevex.recgo;

import kotlin.coroutines.Continuation;

import java.util.concurrent.CancellationException;

public final class ChannelIterable extends CoroutineBase implements ScopeContract, Named {
    public final ChannelBuffer channel;

    public ChannelIterable(Pipeline pipeline, ChannelBuffer channel) {
        super(pipeline, true);
        this.channel = channel;
    }

    @Override
    public final ChannelBufferIterator iterator() {
        return new ChannelBufferIterator(this.channel);
    }

    @Override
    public final Object receive(Object continuation) {
        return this.channel.receive(continuation);
    }

    @Override
    public final void cancel(CancellationException cancellationException) {
        // A coroutine that is already cancelled returns here, so a repeated cancel has no further
        // effect.
        if (isCancelled()) {
            return;
        }
        // A null cause is replaced by a JobCancelledException built from this coroutine's
        // cancellation message.
        cancelAndClose(cancellationException == null ? new JobCancelledException(cancellationMessage(), null, this) : cancellationException);
    }

    @Override
    public final Object send(Continuation continuation, Object element) {
        return this.channel.send(continuation, element);
    }

    @Override
    public final boolean close(Throwable th) {
        return this.channel.closeOrCancel(th, false);
    }

    @Override
    public final void cancelAndClose(CancellationException cancellationException) {
        this.channel.closeOrCancel(cancellationException, true);
        cancelWith(cancellationException);
    }

    @Override
    public final void handleException(Throwable th, boolean handled) {
        if (!this.channel.closeOrCancel(th, false) && !handled) {
            FlowUtils.handleCoroutineException(this.context, th);
        }
    }

    @Override
    public final void onComplete(Object value) {
        this.channel.close(null);
    }
}
