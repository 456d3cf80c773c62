/*
 * When run, posts a type-14 Message2 targeting this task to the message dispatcher reached through
 * the dispatcher's host; startTime and endTime are only stored here.
 */
package com.rallevex.recgo;

public final class TimedSeekTask implements Runnable {
    public final Dispatcher dispatcher;
    public final long startTime;
    public final long endTime;

    public TimedSeekTask(Dispatcher playerImpl, long j, long j2) {
        this.dispatcher = playerImpl;
        this.startTime = j;
        this.endTime = j2;
    }

    @Override
    public final void run() {
        // The host must be a HandlerComponent, or the cast throws.
        MessageDispatcher messageDispatcher = ((HandlerComponent) this.dispatcher.host).getMessageDispatcher();
        Message2 message = new Message2(14);
        message.target = this;
        messageDispatcher.post(message);
    }
}
