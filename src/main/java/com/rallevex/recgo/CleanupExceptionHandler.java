/*
 * Uncaught-exception handler that runs a cleanup action first, then passes the same thread and
 * throwable to the handler it wraps.
 */
package com.rallevex.recgo;

public final class CleanupExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final AppInitAction cleanupAction;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CleanupExceptionHandler(AppInitAction appInitAction, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.cleanupAction = appInitAction;
        this.previousHandler = uncaughtExceptionHandler;
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        AppInitAction appInitAction = this.cleanupAction;
        try {
            appInitAction.invoke();
        } catch (Throwable unused) {
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.previousHandler;
        // With no previous handler, the exception ends here once cleanup has run.
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
