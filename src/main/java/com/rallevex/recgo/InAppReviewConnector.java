/*
 * Holds the state for binding to the in-app review service named by serviceClassName, plus a
 * shared background Handler for each service name. It stores pending requests, outstanding
 * TaskCompletionSources, a binder death handler and a connection counter, with lock guarding the
 * task sources. getHandler creates one HandlerThread per service name on first use and reuses it
 * for every instance through the static map. failPendingTasks fails every outstanding task with a
 * RemoteException saying the binder has died, then empties the set.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class InAppReviewConnector {
    public final Context context;
    public final ConnectionListener listener;
    public final String serviceClassName;
    public final Intent intent;
    public final WeakReference serviceRef;
    public final ArrayList pendingRequests;
    public final HashSet taskSources;
    public final Object lock;
    public final BinderDeathHandler deathRecipient;
    public final AtomicInteger connectionCount;
    public boolean bound;
    public ServiceConnectionDispatcher connection;
    public ReviewServiceCallback callback;
    /**
     * Static and shared by all instances, so connectors for the same service name share one
     * thread; every access to it in this class is synchronized on the map.
     */
    public static final HashMap handlers;

    static {
        handlers = new HashMap();
    }

    public InAppReviewConnector(Context context, ConnectionListener listener, Intent intent) {
        super();
        this.pendingRequests = new ArrayList();
        this.taskSources = new HashSet();
        this.lock = new Object();
        this.deathRecipient = new BinderDeathHandler(this);
        this.connectionCount = new AtomicInteger(0);
        this.context = context;
        this.listener = listener;
        this.serviceClassName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.intent = intent;
        this.serviceRef = new WeakReference(null);
    }

    public final Handler getHandler() {
        Handler handler;
        HashMap map = InAppReviewConnector.handlers;
        synchronized(map) {
            if(!map.containsKey(this.serviceClassName)) {
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND, so work runs below normal
                // priority. The thread is started once per name and is not quit here.
                HandlerThread thread = new HandlerThread(this.serviceClassName, 10);
                thread.start();
                map.put(this.serviceClassName, new Handler(thread.getLooper()));
            }

            handler = (Handler)map.get(this.serviceClassName);
        }

        return handler;
    }

    public final void failPendingTasks() {
        synchronized(this.lock) {
            // Holding lock keeps other code that synchronizes on it from changing the set during
            // the loop. trySetException leaves tasks that have already completed unchanged.
            for (TaskCompletionSource source : (HashSet<TaskCompletionSource>) this.taskSources) {
                source.trySetException(new RemoteException(String.valueOf(this.serviceClassName).concat(" : Binder has died.")));
            }

            // The set is cleared so that a later call does not try to fail the same tasks again.
            this.taskSources.clear();
        }
    }

}
