/*
 * Builds one shared analytics manager that runs its work on a single background thread. At
 * construction it looks up a google_app_id string resource. If that id exists but the
 * FirebaseAnalytics class cannot be loaded, the constructor returns early with firebaseMissing
 * set, so no InitTask is queued and no lifecycle callbacks are registered. Otherwise it queues an
 * InitTask and attaches activity lifecycle callbacks to the Application. reportFailure can set
 * firebaseMissing but never clears it.
 */
package com.rallevex.recgo;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AnalyticsManager {
    public static volatile AnalyticsManager instance;
    public volatile AnalyticsApi analytics;
    public final SwitchHolder clock;
    public final ExecutorService executor;
    public final ClipRangeListener handlerHolder;
    public final ArrayList listeners;
    public boolean firebaseMissing;
    public int state;

    public AnalyticsManager(Context context, Bundle bundle) {
        this.clock = SwitchHolder.DEFAULT;
        DelegatingThreadFactory threadFactory = new DelegatingThreadFactory();
        threadFactory.delegate = Executors.defaultThreadFactory();
        // One core and one maximum thread with an unbounded queue run tasks one at a time in
        // submission order; allowCoreThreadTimeOut lets that thread end after 60 idle seconds.
        final ThreadPoolExecutor executor =
                new ThreadPoolExecutor(
                        1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        executor.allowCoreThreadTimeOut(true);
        // The unconfigurable wrapper keeps callers from casting back to ThreadPoolExecutor and
        // resizing the pool.
        this.executor = Executors.unconfigurableExecutorService(executor);
        this.handlerHolder = new ClipRangeListener(4, this);
        this.listeners = new ArrayList();
        {
            String appId;

            try {
                final String packageName = AppHelpers.getPackageNameSafe(context);
                final Resources resources = context.getResources();
                // getIdentifier returns 0 when there is no such resource, which leaves appId null
                // and skips the class check below.
                int resId = resources.getIdentifier(
                        "google_app_id",
                        "string",
                        TextUtils.isEmpty(packageName) ? AppHelpers.getPackageNameSafe(context)
                                : packageName
                );
                appId = null;
                if (resId != 0) {
                    try {
                        appId = resources.getString(resId);
                    } catch (Resources.NotFoundException ignored) {
                    }
                }
            } catch (IllegalStateException ignored) {
                appId = null;
            }
            if (appId != null) {
                try {
                    // Passing initialize=false only tests whether the class can be loaded; its
                    // static initializers do not run.
                    Class.forName(
                            "com.google.firebase.analytics.FirebaseAnalytics",
                            false,
                            AnalyticsManager.class.getClassLoader()
                    );
                } catch (ClassNotFoundException ignored) {
                    this.firebaseMissing = true;
                    return;
                }
            }
        }
        this.runAsync(new InitTask(this, context, bundle, 0));
        Application application = (Application) context.getApplicationContext();
        if (application == null) {
            return;
        }
        application.registerActivityLifecycleCallbacks(
                new LifecycleCallbacks(
                        0, this
                )
        );

    }

    public static AnalyticsManager getInstance(Context context, Bundle bundle) {
        ArgumentChecks.checkNotNull(context);
        // Double-checked locking on the volatile field: only the first call's context and bundle
        // are used, and later arguments are ignored.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager(
                            context,
                            bundle
                    );
                }
            }
        }
        return instance;
    }

    public final void runAsync(AbstractAnalyticsTask task) {
        this.executor.execute(task);
    }

    public final void reportFailure(Exception exception, boolean z, boolean z2) {
        this.firebaseMissing |= z;
        // A FailureTask is queued only when z is false and z2 is true; for example, (e, true,
        // true) only sets the flag and (e, false, false) does nothing.
        if (z || !z2) {
            return;
        }
        this.runAsync(new FailureTask(this, exception));
    }
}
