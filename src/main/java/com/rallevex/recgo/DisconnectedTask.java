/*
 * run ignores kind: it casts the connection's target to InAppReviewConnector and clears its bound
 * flag, and a target of any other type throws at that cast.
 */
package com.rallevex.recgo;

/**
 * Runs on InAppReviewConnector's handler once its service is disconnected (kind 1): the connector
 * no longer counts as bound, so the next request binds again.
 */
public final class DisconnectedTask implements Runnable {
    public final int kind;
    public final ServiceConnectionDispatcher connection;

    public DisconnectedTask(int kind, ServiceConnectionDispatcher connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public final void run() {
        InAppReviewConnector connector = (InAppReviewConnector) connection.getTarget();
        connector.bound = false;
    }
}
