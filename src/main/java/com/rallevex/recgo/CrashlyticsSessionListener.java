/*
 * Bridges crash reporting events to an analytics connection that becomes available later. Until
 * onProviderReady succeeds, ScheduleManager holds a disabled event source, and enqueueEvent also
 * keeps each handler in the manager's pending list. Once a listener is registered, the pending
 * handlers are replayed into a new receiver, and the manager's fetcher and state are swapped to
 * the live objects. Queueing and the swap both hold the manager's monitor.
 */
package com.rallevex.recgo;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class CrashlyticsSessionListener implements EventLogger, EventSource, DeferredHandler {
    public final ScheduleManager controller;

    public CrashlyticsSessionListener(ScheduleManager scheduleManager) {
        this.controller = scheduleManager;
    }

    @Override
    public void enqueueEvent(EventHandler event) {
        ScheduleManager manager = this.controller;
        synchronized (manager) {
            // Handlers registered before analytics is available are kept for replay
            if (manager.fetcher instanceof DisabledEventSource) {
                manager.pending.add(event);
            }
            // The handler is passed to the current fetcher in every case, the disabled one
            // included.
            manager.fetcher.enqueueEvent(event);
        }
    }

    @Override
    public void onProviderReady(DeferredValue values) {
        ScheduleManager manager = this.controller;
        Log.isLoggable("FirebaseCrashlytics", 3);
        AnalyticsConnection connection = (AnalyticsConnection) values.get();
        AnalyticsEventReceiver originLogger = new AnalyticsEventReceiver(14, connection);
        AnalyticsListener analyticsListener = new AnalyticsListener(6, false);
        AnalyticsConnectionImpl connectionImpl = (AnalyticsConnectionImpl) connection;
        // Registration is tried under the "clx" origin first, and under "crash" only if that
        // returns null. If both return null, the manager keeps its disabled source and its pending
        // list.
        ListenerHandle handle = connectionImpl.registerListener("clx", analyticsListener);
        if (handle == null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            handle = connectionImpl.registerListener("crash", analyticsListener);
        }
        if (handle != null) {
            Log.isLoggable("FirebaseCrashlytics", 3);
            AnalyticsEventReceiver receiver = new AnalyticsEventReceiver(11, false);
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            BlockingEventLogger blockingLogger = new BlockingEventLogger(originLogger);
            // Replay and swap happen in one synchronized block. A concurrent enqueueEvent
            // therefore lands either in the pending list before the replay or directly in the new
            // receiver.
            synchronized (manager) {
                ArrayList list = manager.pending;
                int size = list.size();
                int i = 0;
                while (i < size) {
                    Object pendingHandler = list.get(i);
                    i++;
                    receiver.enqueueEvent((EventHandler) pendingHandler);
                }
                analyticsListener.eventReceiver = receiver;
                analyticsListener.originReceiver = blockingLogger;
                manager.fetcher = receiver;
                manager.state = blockingLogger;
            }
        }
    }

    @Override
    public void onBundleReady(Bundle bundle) {
        // Forwards to whichever state is current: the blocking logger after a successful
        // onProviderReady, otherwise the manager's earlier state.
        this.controller.state.onBundleReady(bundle);
    }
}
