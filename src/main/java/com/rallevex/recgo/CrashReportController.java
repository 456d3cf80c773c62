/*
 * Sets up crash reporting around a serial background worker and runs one report-sending pass on
 * it. The constructor stores collaborators and builds the worker, a MessengerHolder whose task
 * chain starts as a completed task. runBackgroundTask must run on that worker. It writes a crash
 * marker file, starts the reporting core, persists pending reports when none have been submitted,
 * and returns the send task. Once its try block is entered, cleanup is queued on the worker
 * whatever the outcome.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class CrashReportController {
    public final Context appContext;
    public final MessengerHolder backgroundWorker;
    public ClickContext crashMarker;
    public ClickContext initMarker;
    public final ExecutorService executor;
    public final IdManager fileStore;
    public final ReportHandler handler;
    public final CrashLogger idManager;
    public final CrashlyticsSessionListener idManager2;
    public final long lock;
    public final ClickContext logger;
    public final CallbackHolder pathProvider;
    public final CrashlyticsSessionListener primaryHandler;
    public final ClipRangeListener eventSink;
    public ReportingCore reportingCore;
    public final TrackInfo sessionMarker;

    public CrashReportController(AppOptions eventContext, TrackInfo fileStore, CrashLogger crashMarkerFile, IdManager idProvider, CrashlyticsSessionListener idManager2, CrashlyticsSessionListener fileStore2, CallbackHolder appContext, ExecutorService executor, ReportHandler backgroundWorker, ClipRangeListener eventSink) {
        this.fileStore = idProvider;
        // ensureReady runs before the context is read from the options.
        eventContext.ensureReady();
        this.appContext = eventContext.context;
        this.sessionMarker = fileStore;
        this.idManager = crashMarkerFile;
        this.idManager2 = idManager2;
        this.primaryHandler = fileStore2;
        this.executor = executor;
        this.pathProvider = appContext;
        // The worker state is a chain head, a lock object, a per-thread flag and the executor.
        // runBackgroundTask later checks the flag on the current thread.
        MessengerHolder messengerHolder = new MessengerHolder();
        messengerHolder.task = Tasks.forResult(null);
        messengerHolder.lock = new Object();
        messengerHolder.backgroundThreadFlag = new ThreadLocal();
        messengerHolder.executor = executor;
        executor.execute(new BackgroundInitTask(2, messengerHolder));
        this.backgroundWorker = messengerHolder;
        this.handler = backgroundWorker;
        this.eventSink = eventSink;
        // Stores the construction time in epoch milliseconds.
        this.lock = System.currentTimeMillis();
        this.logger = new ClickContext(17);
    }

    public static Task runBackgroundTask(CrashReportController crashReportController, CrashRequest eventContext) {
        MessengerHolder messengerHolder = crashReportController.backgroundWorker;
        // A call made off the worker throws here, before the try, so no cleanup task is queued.
        if (!Boolean.TRUE.equals(((ThreadLocal) messengerHolder.backgroundThreadFlag).get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
        ClickContext clickContext = crashReportController.crashMarker;
        // getClass makes a missing crashMarker fail at once with a NullPointerException, so the
        // marker must be set before this runs.
        clickContext.getClass();
        try {
            CallbackHolder callbackHolder = (CallbackHolder) clickContext.second;
            String str = (String) clickContext.first;
            callbackHolder.getClass();
            // The marker file is named by first, inside the directory held by second. An
            // IOException is ignored, so a failed marker write does not stop sending.
            new File((File) callbackHolder.dir, str).createNewFile();
        } catch (IOException unused) {
        }
        Log.isLoggable("FirebaseCrashlytics", 2);
        Task task;
        try {
            crashReportController.idManager2.enqueueEvent(new ConfigHolder6(crashReportController));
            crashReportController.reportingCore.ensureStarted();
            // When settings disable collection, the pass returns a failed task, and the finally
            // block still queues cleanup.
            if (!eventContext.getSettings().collection.enabled) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                Task forException = Tasks.forException(new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
                return forException;
            }
            ReportingCore reportingCore = crashReportController.reportingCore;
            MessengerHolder messengerHolder2 = reportingCore.backgroundWorker;
            // This second worker check throws inside the try, so it becomes a failed task rather
            // than escaping.
            if (!Boolean.TRUE.equals(((ThreadLocal) messengerHolder2.backgroundThreadFlag).get())) {
                throw new IllegalStateException("Not running on background worker thread as intended.");
            }
            SendState sendState = reportingCore.sendState;
            // Reports are persisted only when no send state exists or it has not been submitted. A
            // failure while persisting is swallowed, and sending still goes ahead.
            if (!(sendState != null && sendState.submitted.get())) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                try {
                    reportingCore.persistReports(true, eventContext);
                    Log.isLoggable("FirebaseCrashlytics", 2);
                } catch (Exception unused2) {
                }
            }
            // The send waits on the task of whichever completion source the request's
            // AtomicReference holds at this moment.
            task = crashReportController.reportingCore.sendCrashReports(((TaskCompletionSource) ((AtomicReference) eventContext.completionSource).get()).getTask());
        } catch (Exception e) {
            // Any other exception becomes a failed task instead of propagating.
            task = Tasks.forException(e);
        } finally {
            CleanupTask cleanupTask = new CleanupTask(crashReportController, 0);
            messengerHolder.afterTask(cleanupTask);
        }
        return task;
    }
}
