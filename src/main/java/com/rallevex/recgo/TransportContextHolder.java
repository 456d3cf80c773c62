/*
 * Groups an executor, a ManagedCloseable store, a TransportClient and EmptyMarker4 settings into
 * one holder of final fields; the constructor only assigns them, with no null checks.
 */
package com.rallevex.recgo;

import java.util.concurrent.Executor;

public final class TransportContextHolder {
    public final Executor executor;
    public final ManagedCloseable store;
    public final TransportClient client;
    public final EmptyMarker4 settings;

    public TransportContextHolder(Executor executor, ManagedCloseable managedCloseable, TransportClient transportClient, EmptyMarker4 emptyMarker4) {
        this.executor = executor;
        this.store = managedCloseable;
        this.client = transportClient;
        this.settings = emptyMarker4;
    }
}
