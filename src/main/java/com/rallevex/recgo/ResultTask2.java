/*
 * Runnable that fills a shared AtomicReference with one result chosen by mode. Modes 1 to 4 and
 * the default each look up data for the current account's user id in the host's repository while
 * holding the reference's monitor, then call notify in finally. Mode 0 instead reads a defaults
 * bundle and posts a BundleCallback on the measurement connection, which receives the reference. A
 * caller therefore waits on the same AtomicReference it passed in.
 */
package com.rallevex.recgo;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultTask2 implements Runnable {
    /**
     * 0 posts a bundle request, 1 to 4 each pick one repository lookup, and any other value loads
     * the record.
     */
    public final int mode;
    public ConsentHolder source;
    public AtomicReference result;

    /**
     * Leaves source and result null, so both must be assigned before run is called.
     */
    public ResultTask2() {
        this.mode = 0;
    }

    public ResultTask2(ConsentHolder source, AtomicReference result, int mode) {
        this.mode = mode;
        this.source = source;
        this.result = result;
    }

    private final void loadRepresentative() {
        // notify requires holding the reference's monitor, and a thread waiting on the same object
        // sees the stored value once woken.
        synchronized (result) {
            try {
                AtomicReference atomicReference = result;
                AppContext appContext = (AppContext) source.host;
                DataRepository dataRepository = appContext.repository;
                String userId = appContext.getAccount().getUserId();
                atomicReference.set(dataRepository.findRepresentative(userId, RequestType.REPRESENTATIVE));
            } finally {
                // notify sits in finally so a waiting thread is woken even when the lookup throws;
                // the reference then keeps its old value.
                result.notify();
            }
        }
    }

    private final void loadRequest() {
        synchronized (result) {
            try {
                AtomicReference atomicReference = result;
                AppContext appContext = (AppContext) source.host;
                DataRepository dataRepository = appContext.repository;
                String userId = appContext.getAccount().getUserId();
                atomicReference.set(dataRepository.findRequest(userId, RequestType.REQUEST));
            } finally {
                result.notify();
            }
        }
    }

    private final void loadRequestCount() {
        synchronized (result) {
            try {
                AtomicReference atomicReference = result;
                AppContext appContext = (AppContext) source.host;
                atomicReference.set(appContext.repository.countRequests(appContext.getAccount().getUserId(), RequestType.REQUEST_COUNT));
            } finally {
                result.notify();
            }
        }
    }

    private final void loadLatestRequest() {
        synchronized (result) {
            try {
                AtomicReference atomicReference = result;
                AppContext appContext = (AppContext) source.host;
                atomicReference.set(appContext.repository.findLatestRequest(appContext.getAccount().getUserId(), RequestType.LATEST_REQUEST));
            } finally {
                result.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AudioRecorder recorder = source;
                AtomicReference reference = result;
                Bundle s = recorder.getSettings().defaults.getBundle();
                MeasurementConnection conn = ((AppContext) recorder.host).getConnection();
                // A missing defaults bundle is replaced by an empty one, so the callback always
                // receives a bundle.
                if (s == null) {
                    s = new Bundle();
                }
                Bundle bundle = s;
                conn.checkOnWorkerThread();
                conn.checkInitialized();
                CallResult callResult = conn.createCallResult(false);
                // Mode 0 neither sets the reference nor notifies here; the posted BundleCallback
                // is handed the reference and the call result, and run returns right after
                // posting.
                conn.post(new BundleCallback(conn, reference, callResult, bundle, 2));
                return;
            case 1:
                loadRepresentative();
                return;
            case 2:
                loadRequest();
                return;
            case 3:
                loadRequestCount();
                return;
            case 4:
                loadLatestRequest();
                return;
            default:
                // Modes outside 0 to 4 load the record with the same lock-and-notify pattern as
                // the helpers above.
                synchronized (result) {
                    try {
                        AtomicReference atomicReference = result;
                        AppContext appContext = (AppContext) source.host;
                        atomicReference.set(appContext.repository.findRecord(appContext.getAccount().getUserId(), RequestType.RECORD));
                    } finally {
                        result.notify();
                    }
                }
                return;
        }
    }
}
