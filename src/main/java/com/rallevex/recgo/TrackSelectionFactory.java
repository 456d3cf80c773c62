/*
 * One class serves two roles through four untyped fields, and their meaning depends on which
 * interface method is called. As a completion callback, selector, parameters and indices hold a
 * WorkerTask, a TaskCompletionSource and a TaskResult, and the result is set after an optional
 * wait. As a track-info factory, they hold a DefaultTrackSelector, its Parameters and an int
 * array, all passed to À. An instance must be built with the field types its method expects, or
 * the casts throw ClassCastException.
 */
package com.rallevex.recgo;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class TrackSelectionFactory implements DefaultTrackSelector.TrackInfo.Factory, CompletionCallback {

    public final Object indices;

    public final boolean forceWait;

    public final Object parameters;

    public final Object selector;

    public TrackSelectionFactory(boolean z, Object selector, Object parameters, Object indices) {
        this.selector = selector;
        this.parameters = parameters;
        this.forceWait = z;
        this.indices = indices;
    }

    @Override // com.rallevex.recgo.CompletionCallback
    public void onComplete(Exception e) {
        TaskCompletionSource taskCompletionSource;
        try {
            WorkerTask task = (WorkerTask) this.selector;
            taskCompletionSource = (TaskCompletionSource) this.parameters;
            Object obj = (TaskResult) this.indices;
            // A non-null exception fails the task and skips the wait.
            if (e != null) {
                taskCompletionSource.trySetException(e);
                return;
            }
            // With forceWait set, this starts a thread running an IndexedRunnable with the task
            // and the latch, then blocks on the latch for up to two seconds.
            if (this.forceWait) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                new Thread(new IndexedRunnable(task, 14, countDownLatch)).start();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                ExecutorService executorService = ExecutorHolder.EXECUTOR;
                long nanos = timeUnit.toNanos(2L);
                long jNanoTime = System.nanoTime() + nanos;
                boolean z = false;
                // Waits up to two seconds, restoring the interrupt flag afterwards.
                while (true) {
                    try {
                        countDownLatch.await(nanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException unused) {
                        z = true;
                        // After an interrupt, the wait resumes with only the time left before the
                        // deadline: interrupted after 0.5 s, it waits about 1.5 s more.
                        nanos = jNanoTime - System.nanoTime();
                    } catch (Throwable th) {
                        if (z) {
                            Thread.currentThread().interrupt();
                        }
                        throw th;
                    }
                }
                if (z) {
                    Thread.currentThread().interrupt();
                }
            }
            // The result is set whether the latch opened or the wait timed out.
            taskCompletionSource.trySetResult(obj);
        } catch (Throwable th2) {
            // Any throwable, checked ones included, is rethrown unchanged.
            throw rethrow(th2);
        }
    }

    /**
     * Throws its argument as-is. The unchecked generic cast lets checked exceptions through
     * without a throws clause, and the RuntimeException return type lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        DefaultTrackSelector defaultTrackSelector = (DefaultTrackSelector) this.selector;
        DefaultTrackSelector.Parameters parameters = (DefaultTrackSelector.Parameters) this.parameters;
        boolean z = this.forceWait;
        int[] iArr2 = (int[]) this.indices;
        return DefaultTrackSelector.À(defaultTrackSelector, parameters, z, iArr2, i, trackGroup, iArr);
    }
}
