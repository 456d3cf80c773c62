/*
 * When run, records a caught exception as a non-fatal "error" event for the current crash session.
 * It skips the event while the crash handler reports it is already handling an exception, or when
 * there is no session id.
 */
package com.rallevex.recgo;

import android.util.Log;

public final class CrashLogRunnable implements Runnable {
    public final CrashController controller;
    public final long timestampMillis;
    public final Exception exception;
    public final Thread thread;

    public CrashLogRunnable(CrashController controller, long j, Exception exc, Thread thread) {
        this.controller = controller;
        this.timestampMillis = j;
        this.exception = exc;
        this.thread = thread;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CrashController controller = this.controller;
        CrashHandler handler = controller.crashHandler;
        // A null handler does not block logging; only a set handling flag does.
        if (handler != null && handler.handlingException.get()) {
            return;
        }
        // Truncating division turns milliseconds into whole seconds, so 12999 becomes 12.
        long j = this.timestampMillis / 1000;
        String sessionId = controller.getCurrentSessionId();
        // Checked before persisting, so no event is stored without a session to attach it to.
        if (sessionId == null) {
            return;
        }
        CallbackHolder callbackHolder = controller.callbackHolder;
        // Result is not used; only the logging check itself runs.
        Log.isLoggable("FirebaseCrashlytics", 2);
        callbackHolder.persistEvent(this.exception, this.thread, sessionId, "error", j, false);
    }
}
