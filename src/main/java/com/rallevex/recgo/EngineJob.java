/*
 * Runs one load: start sends the decode task to an executor, and the job then ends through
 * notifyCallbacksOfResult or notifyCallbacksOfException. Each callback registered with addCallback
 * is delivered on its own executor. pendingCallbacks counts deliveries in flight plus one share
 * held by the thread that is notifying. When that count returns to zero, the resource handle is
 * released and the job resets itself and goes back to its pool. Removing the last callback cancels
 * the job and removes it from the engine's job map. Most state changes take the lock on this
 * object.
 */
package com.rallevex.recgo;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class EngineJob implements ValueProvider2 {
    public static final ListenerHolder DEFAULT_FACTORY = new ListenerHolder(26);
    public final LockedMap2 stateVerifier;
    public final Pools.Pool engineJobPool;
    public final ListenerHolder resourceFactory;
    public final JobListener engineJobListener;
    public final ResourceReleaseListener resourceListener;
    public final TaskExecutor diskCacheExecutor;
    public final TaskExecutor sourceExecutor;
    public final TaskExecutor unlimitedSourceExecutor;
    /**
     * Number of deliveries still outstanding; the resource is acquired when this rises from 0 and
     * released when it falls back to 0.
     */
    public final AtomicInteger pendingCallbacks;
    public final CallbackList callbacks;

    public JobKey cacheKey;
    public boolean isCacheable;
    public boolean useUnlimitedSourceExecutor;
    public boolean isReleased;
    public DecodedResource decodedResource;
    public ResourceHandle engineResource;
    public boolean hasException;
    public boolean hasResource;
    /**
     * Volatile because cancel and the result path read it outside this object's lock.
     */
    public volatile boolean isCancelledFlag;
    public DecodeTask decodeJob;
    public DataOrigin dataOrigin;
    public int generation;

    public EngineJob(
            TaskExecutor diskCacheExecutor, TaskExecutor sourceExecutor,
            TaskExecutor unusedExecutor, TaskExecutor unlimitedSourceExecutor,
            JobEngine engineJobListener, JobEngine resourceListener, EngineJobPool pool) {
        this.callbacks = new CallbackList(new ArrayList(2));
        this.stateVerifier = new LockedMap2();
        this.pendingCallbacks = new AtomicInteger();
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.unlimitedSourceExecutor = unlimitedSourceExecutor;
        this.engineJobListener = engineJobListener;
        this.resourceListener = resourceListener;
        this.engineJobPool = pool;
        this.resourceFactory = DEFAULT_FACTORY;
    }

    /**
     * A callback added after the job has finished is delivered at once, with 1 for a resource and
     * 0 for an exception; otherwise it is only queued, and an add after cancellation fails the
     * argument check.
     */
    public final synchronized void addCallback(ImageRequest cb, Executor callbackExecutor) {
        this.stateVerifier.assertValid();
        this.callbacks.entries.add(new CallbackEntry(cb, callbackExecutor));
        if (this.hasResource) {
            // The count goes up before the runnable is queued, so the delivery is counted before
            // it can finish.
            this.incrementPendingCallbacks(1);
            callbackExecutor.execute(new CallbackRunnable(this, cb, 1));
        } else if (this.hasException) {
            this.incrementPendingCallbacks(1);
            callbackExecutor.execute(new CallbackRunnable(this, cb, 0));
        } else {
            NullValue.checkArgument("Cannot add callbacks to a cancelled EngineJob", !this.isCancelledFlag);
        }
    }

    @Override
    public final LockedMap2 provide() {
        return this.stateVerifier;
    }

    public final void cancel() {
        // isCancelled is true for any finished state, so a job that already has a result or error,
        // or was already cancelled, is left alone.
        if (this.isCancelled()) {
            return;
        }

        this.isCancelledFlag = true;
        DecodeTask job = this.decodeJob;
        job.isCancelled = true;
        FetchGenerator dataFetcher = job.currentGenerator;
        if (dataFetcher != null) {
            dataFetcher.cancel();
        }

        JobEngine engine = (JobEngine) this.engineJobListener;
        JobKey key = this.cacheKey;
        synchronized (engine) {
            HashMap jobs = engine.jobRegistry.jobs;
            // The entry is removed only if the registry still maps the key to this job, so a
            // different job stored under the same key stays in place.
            if (this.equals(jobs.get(key))) {
                jobs.remove(key);
            }
        }
    }

    public final void decrementPendingCallbacks() {
        ResourceHandle resourceLocal;
        synchronized (this) {
            this.stateVerifier.assertValid();
            // Only a finished job may have its count lowered.
            NullValue.checkArgument("Not yet complete!", this.isCancelled());
            int decremented = this.pendingCallbacks.decrementAndGet();
            NullValue.checkArgument("Can't decrement below 0", decremented >= 0);
            if (decremented != 0) {
                return;
            }

            // The handle is captured before release, because release sets engineResource to null;
            // the handle itself is released after the lock is left.
            resourceLocal = this.engineResource;
            this.release();
        }

        if (resourceLocal != null) {
            resourceLocal.release();
        }
    }

    public final synchronized void incrementPendingCallbacks(int n) {
        NullValue.checkArgument("Not yet complete!", this.isCancelled());
        // Only the change from 0 to a positive count acquires the handle, so one acquire covers
        // every pending delivery and is balanced by the single release at zero.
        if (this.pendingCallbacks.getAndAdd(n) == 0) {
            ResourceHandle resourceLocal = this.engineResource;
            if (resourceLocal != null) {
                resourceLocal.acquire();
            }
        }
    }

    /**
     * True once the job has a resource, an exception or a cancellation; the Not yet complete
     * checks rely on this wider meaning.
     */
    public final boolean isCancelled() {
        boolean b;
        if (!this.hasException && !this.hasResource && !this.isCancelledFlag) {
            b = false;
        } else {
            b = true;
        }
        return b;
    }

    public final void notifyCallbacksOfException() {
        JobKey key;
        ArrayList callbacksListCopy;
        synchronized (this) {
            this.stateVerifier.assertValid();
            // After a cancellation, a late failure just releases the job and notifies no one.
            if (this.isCancelledFlag) {
                this.release();
                return;
            }
            if (this.callbacks.entries.isEmpty()) {
                throw new IllegalStateException("Received an exception without any callbacks to notify");
            }
            if (this.hasException) {
                throw new IllegalStateException("Already failed once");
            }
            this.hasException = true;
            key = this.cacheKey;
            CallbackList cbs = this.callbacks;
            // Callbacks are copied under the lock so that adds and removes on other threads cannot
            // change the list while it is dispatched outside the lock.
            callbacksListCopy = new ArrayList(cbs.entries);
            // The extra 1 is this thread's share, dropped by the decrement at the end; with two
            // callbacks the count goes from 0 to 3 and reaches 0 only after two more decrements.
            this.incrementPendingCallbacks(callbacksListCopy.size() + 1);
        }

        ((JobEngine) this.engineJobListener).onJobComplete(this, key, null);
        int n = callbacksListCopy.size();

        int i = 0;
        while (i < n) {
            Object o = callbacksListCopy.get(i);
            CallbackEntry cbReturn = (CallbackEntry) o;
            cbReturn.executor.execute(new CallbackRunnable(this, cbReturn.callback, 0));
            ++i;
        }

        this.decrementPendingCallbacks();
    }

    public final void notifyCallbacksOfResult() {
        ArrayList callbacksListCopy;
        JobKey key;
        ResourceHandle resource;
        synchronized (this) {
            this.stateVerifier.assertValid();
            if (!this.isCancelledFlag) {
                if (this.callbacks.entries.isEmpty()) {
                    throw new IllegalStateException("Received a resource without any callbacks to notify");
                }

                if (this.hasResource) {
                    throw new IllegalStateException("Already have resource");
                }

                DecodedResource decoded = this.decodedResource;
                boolean cacheable = this.isCacheable;
                JobKey currentKey = this.cacheKey;
                ResourceReleaseListener listener = this.resourceListener;
                // The handle wraps the decoded resource together with its cacheability, key and
                // release listener; callbacks and the engine receive this handle.
                this.engineResource = new ResourceHandle(decoded, cacheable, true, currentKey, listener);
                this.hasResource = true;
                CallbackList cbs = this.callbacks;
                callbacksListCopy = new ArrayList(cbs.entries);
                this.incrementPendingCallbacks(callbacksListCopy.size() + 1);
                key = this.cacheKey;
                resource = this.engineResource;
            } else {
                // When cancelled, the decoded resource is recycled here because no callback will
                // receive it.
                this.decodedResource.recycle();
                this.release();
                return;
            }
        }

        ((JobEngine) this.engineJobListener).onJobComplete(this, key, resource);
        int count = callbacksListCopy.size();

        for (int i = 0; i < count; i++) {
            Object onCb = callbacksListCopy.get(i);
            CallbackEntry cb = (CallbackEntry) onCb;
            cb.executor.execute(new CallbackRunnable(this, cb.callback, 1));
        }

        this.decrementPendingCallbacks();
    }

    public final synchronized void release() {
        boolean hasKey;
        // A job with no key, for example one that was already released, makes this throw
        // IllegalArgumentException.
        if (this.cacheKey != null) {
            hasKey = true;
        } else {
            hasKey = false;
        }

        if (hasKey) {
            this.callbacks.entries.clear();
            this.cacheKey = null;
            this.engineResource = null;
            this.decodedResource = null;
            this.hasException = false;
            this.isCancelledFlag = false;
            this.hasResource = false;
            this.isReleased = false;
            this.decodeJob.release();
            this.decodeJob = null;
            this.dataOrigin = null;
            this.generation = 0;
            // Every field is reset before the job goes back to the pool, so a reused job starts
            // clean.
            this.engineJobPool.release(this);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public final synchronized void removeCallback(ImageRequest cb) {
        this.stateVerifier.assertValid();
        this.callbacks.entries.remove(new CallbackEntry(cb, AppContainer.asMutableList));
        if (this.callbacks.entries.isEmpty()) {
            this.cancel();
            // A job that has already finished and has no deliveries in flight gets no further
            // decrement, so it is released here.
            if ((this.hasResource || this.hasException) && this.pendingCallbacks.get() == 0) {
                this.release();
            }
        }
    }

    public final synchronized void start(DecodeTask job) {
        this.decodeJob = job;
        // The task is asked for its next stage starting from 1; stages 2 and 3 run on the disk
        // cache executor, and any other stage runs on the source or unlimited source executor
        // depending on useUnlimitedSourceExecutor.
        int stage = job.nextStage(0x1);
        TaskExecutor executor = stage != 0x2 && stage != 0x3 ?
                (this.useUnlimitedSourceExecutor ? this.unlimitedSourceExecutor :
                this.sourceExecutor) : this.diskCacheExecutor;
        executor.execute(job);
    }
}
