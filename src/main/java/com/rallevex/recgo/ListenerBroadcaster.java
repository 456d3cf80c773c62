/*
 * Fans out a visibility change to each listener held by the RequestTracker, on the main thread.
 */
package com.rallevex.recgo;

import java.util.ArrayList;

public final class ListenerBroadcaster implements FlushListener {

    public final RequestTracker listenerHolder;

    public ListenerBroadcaster(RequestTracker requestTracker) {
        this.listenerHolder = requestTracker;
    }

    @Override
    public final void dispatchChanged(final boolean nowVisible) {
        Base64Table.assertMainThread();
        ArrayList listenersCopy;
        synchronized (listenerHolder) {
            // Copying under the holder's lock lets the list change during dispatch, and the
            // callbacks then run without that lock held.
            listenersCopy = new ArrayList(listenerHolder.listeners);
        }
        for (Object f : listenersCopy) {
            ((FlushListener) f).dispatchChanged(nowVisible);
        }
    }
}
