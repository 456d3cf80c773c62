/*
 * Completes a service connection for the connector. It registers the connector's death recipient
 * on the new binder, marks the connector bound, runs the queued requests in order, then empties
 * the queue.
 */
package com.rallevex.recgo;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Runs on InAppReviewConnector's handler once its service is connected: the connector watches the
 * binder for death, counts as bound, and the requests queued while it was connecting run in order.
 */
public final class ConnectedTask implements Runnable {
    public final ServiceConnectionDispatcher connection;
    public final IBinder binder;

    public ConnectedTask(ServiceConnectionDispatcher connection, IBinder binder) {
        this.connection = connection;
        this.binder = binder;
    }

    @Override
    public final void run() {
        InAppReviewConnector connector = (InAppReviewConnector) connection.getTarget();
        try {
            binder.linkToDeath(connector.deathRecipient, 0);
        } catch (RemoteException e) {
            // A failed registration is only logged; the connector is still marked bound and its
            // queue still runs.
            connector.listener.log("linkToDeath failed", e);
        }
        // Set before the queue runs, so a request that checks bound sees true.
        connector.bound = true;
        ArrayList pending = connector.pendingRequests;
        for (Object request : pending) {
            ((Runnable) request).run();
        }
        // Cleared only after the loop; a request must not add to pendingRequests while it runs, or
        // the iterator throws ConcurrentModificationException.
        pending.clear();
    }
}
