/*
 * Sends reports to the uploader at the highest priority through a single worker thread whose
 * backlog is bounded by the policy's start value. It keeps a token count that rises while that
 * backlog is full and drains while it is not. enqueueReport passes each report with a
 * TrackSelectionFactory built from this instance, the completion source and the report.
 */
package com.rallevex.recgo;

import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RateLimitedUploader {
    public final ArrayBlockingQueue queue;
    public final ClickContext eventStore;
    public final ThreadPoolExecutor executor;
    public final double capacityFactor;
    public final long intervalMillis;
    public final double maxCapacity;
    public final int queueCapacity;
    public final long startTimeMillis;
    public final ComponentContainer uploader;
    public int availableTokens;
    public long lastUpdateMillis;

    public RateLimitedUploader(ComponentContainer reportUploader, ClipSnapshot defaultRetryPolicy, ClickContext eventStore) {
        double d = defaultRetryPolicy.startValue;
        double d2 = defaultRetryPolicy.endValue;
        // Multiplied by 1000 to get the token interval; an index of 2 gives 2000 ms. It must not
        // be zero, or updateTokens divides by zero.
        long keyframeOffset = defaultRetryPolicy.index * 1000L;
        this.maxCapacity = d;
        this.capacityFactor = d2;
        this.intervalMillis = keyframeOffset;
        this.uploader = reportUploader;
        this.eventStore = eventStore;
        startTimeMillis = SystemClock.elapsedRealtime();
        int i = (int) d;
        queueCapacity = i;
        // ArrayBlockingQueue needs a capacity of at least 1, so a start value below 1 makes
        // construction throw. With one task running and this many waiting, the executor rejects
        // further submissions.
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(i);
        queue = arrayBlockingQueue;
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, arrayBlockingQueue);
        availableTokens = 0;
        lastUpdateMillis = 0;
    }

    public final int updateTokens() {
        if (lastUpdateMillis == 0) {
            lastUpdateMillis = System.currentTimeMillis();
        }
        // Counts whole intervals since the last change. With a 1000 ms interval and 3500 ms
        // elapsed this gives 3: a full queue lifts 98 tokens to 100 (the cap), and a non-full
        // queue lowers 2 tokens to 0.
        int currentTimeMillis = (int) ((System.currentTimeMillis() - lastUpdateMillis) / intervalMillis);
        int min = queue.size() == queueCapacity ? Math.min(100, availableTokens + currentTimeMillis) : Math.max(0, availableTokens - currentTimeMillis);
        if (availableTokens != min) {
            availableTokens = min;
            // The timestamp moves only when the count changes, so partial intervals keep adding up
            // across calls.
            lastUpdateMillis = System.currentTimeMillis();
        }
        return min;
    }

    public final void enqueueReport(SessionReport sessionReport, TaskCompletionSource taskCompletionSource) {
        Log.isLoggable("FirebaseCrashlytics", 3);
        // True for reports enqueued within two seconds of construction; the flag goes into the
        // callback.
        boolean z = SystemClock.elapsedRealtime() - startTimeMillis < 2000;
        ReportData report = sessionReport.report;
        uploader.enqueueTransform(new Event(report, KeyMetadata.HIGHEST), new TrackSelectionFactory(z, this, taskCompletionSource, sessionReport));
    }
}
