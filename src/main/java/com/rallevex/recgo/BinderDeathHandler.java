/*
 * Holds the connector it was built for, and reacts when a linked binder dies by logging the event
 * and failing the connector's waiting requests.
 */
package com.rallevex.recgo;

import android.os.IBinder;

/**
 * Told when the store's review service dies: the connector's waiting requests fail.
 */
public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final InAppReviewConnector connector;

    public BinderDeathHandler(InAppReviewConnector connector) {
        this.connector = connector;
    }

    @Override
    public final void binderDied() {
        // Logged with no arguments before the requests fail, so the log shows the death first.
        this.connector.listener.log("reportBinderDeath", new Object[0]);
        // Fails the waiting requests instead of leaving them unanswered.
        this.connector.failPendingTasks();
    }
}
