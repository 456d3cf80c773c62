/*
 * Serves several unrelated roles, decided by the constructor through the type stored in backing: a
 * LinkedList pool of CodecSeekThreads, a StringBuilder for comma-separated ints, a main-looper
 * Handler, or an Exception. busy serves as the first-item flag for appendInt and as a re-entry
 * guard for dispatch. Each method casts backing to the type it expects, so calling it on an
 * instance built for another role throws ClassCastException.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class TaskPool implements IntListSink {
    /**
     * DEFAULT has busy set and a null backing.
     */
    public static final TaskPool DEFAULT = new TaskPool(true, null, null);
    public final Object backing;
    public boolean busy;

    public TaskPool(String string, boolean flag) {
        super();
        this.backing = string;
        this.busy = flag;
    }

    public CodecSeekThread acquireThread() {
        CodecSeekThread thread;
        LinkedList pool = (LinkedList) this.backing;
        // Locks the list itself, the same monitor releaseThread takes, so acquire and release
        // calls do not interleave on the list.
        synchronized (pool) {
            if (((LinkedList) this.backing).isEmpty()) {
                // An empty pool starts a new thread at once; pooled threads were started before
                // and are handed out as they are.
                thread = new CodecSeekThread();
                thread.start();
            }
            else {
                Object pooled = ((LinkedList) this.backing).pop();
                Intrinsics.checkNotNull(pooled);
                thread = (CodecSeekThread) pooled;
            }
        }
        return thread;
    }

    @Override
    public void appendInt(IntListSource source, int value) {
        StringBuilder builder = (StringBuilder) this.backing;
        // busy marks the first value, which gets no separator, so appending 1, 2 and 3 yields 1,
        // 2, 3 with a comma and space between them.
        if (this.busy) {
            this.busy = false;
        }
        else {
            builder.append(", ");
        }
        builder.append(value);
    }

    public synchronized void dispatch(DecodedResource resource, boolean forceNextFrame) {
        // Recycles inline unless a recycle is already running on this instance or the caller
        // forces it; in those cases the resource is posted to the handler as message 1 instead.
        if (!this.busy && !forceNextFrame) {
            this.busy = true;
            resource.recycle();
            this.busy = false;
        }
        else {
            ((Handler) this.backing).obtainMessage(1, resource).sendToTarget();
        }
    }

    public void releaseThread(CodecSeekThread thread) {
        synchronized (((LinkedList) this.backing)) {
            ((LinkedList) this.backing).add(thread);
        }
    }

    public void reset() {}

    public TaskPool(boolean flag, String message, Exception error) {
        this.busy = flag;
        this.backing = error;
    }

    public TaskPool(int mode) {
        switch (mode) {
            case 3:
                // Mode 3 gives dispatch a main-looper Handler; every other mode gives an empty
                // list for the thread pool.
                this.backing = new Handler(Looper.getMainLooper(), new MainHandlerCallback(1));
                return;
            default:
                this.backing = new LinkedList<>();
                return;
        }
    }

    public TaskPool(StringBuilder builder) {
        this.backing = builder;
        this.busy = true;
    }
}
