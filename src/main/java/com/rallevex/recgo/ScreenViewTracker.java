/*
 * Tracks the screen each activity shows and logs a screen-view event when it changes. Screens
 * saved in an activity's state are restored into a concurrent map keyed by activity.
 * setCurrentScreen shifts the current screen to previous and schedules a ScreenViewTask.
 * sendScreenView asserts it runs on the worker thread; it builds and logs a "_vs" event, records
 * the new foreground screen and the last persistent one, then hands the screen to the measurement
 * connection. The volatile fields can be read from outside the worker thread.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public final class ScreenViewTracker extends SessionBase {
    public boolean collectionEnabled;
    public Activity currentActivity;

    public volatile CacheEntry2 currentScreen;
    public final ConcurrentHashMap activityScreens;
    public volatile boolean appInForeground;
    public CacheEntry2 lastForegroundScreen;

    public volatile CacheEntry2 previousScreen;

    public final Object lock;

    public volatile CacheEntry2 overrideScreen;

    public CacheEntry2 lastNonNullScreen;

    public ScreenViewTracker(AppContext appContext) {
        super(appContext);
        this.lock = new Object();
        this.activityScreens = new ConcurrentHashMap();
    }

    @Override
    public final boolean isAnalyticsEnabled() {
        return false;
    }

    /**
     * With z false this returns the last foreground screen, which may be null. With z true it
     * falls back to the last persistent screen when there is no foreground screen.
     */
    public final CacheEntry2 getCurrentScreen(boolean z) {
        assertInitialized();
        assertWorkerThread();
        if (!z) {
            return this.lastForegroundScreen;
        }
        CacheEntry2 cacheEntry2 = this.lastForegroundScreen;
        return cacheEntry2 != null ? cacheEntry2 : this.lastNonNullScreen;
    }

    /**
     * Uses the last dot-separated part of the canonical name, cut to the configured maximum
     * length: com.example.MainActivity with a limit of 4 gives "Main". Classes with no canonical
     * name, such as anonymous classes, get "Activity".
     */
    public final String getScreenName(Class cls) {
        AppContext appContext = (AppContext) this.context;
        String canonicalName = cls.getCanonicalName();
        if (canonicalName == null) {
            return "Activity";
        }
        String[] strArrSplit = canonicalName.split("\\.");
        int length = strArrSplit.length;
        String str = length > 0 ? strArrSplit[length - 1] : "";
        return str.length() > appContext.config.getMaxNameLength(null) ? str.substring(0, appContext.config.getMaxNameLength(null)) : str;
    }

    /**
     * Restores a screen saved under the screen_service key of the activity's state bundle. Nothing
     * is stored when collection is disabled or when either bundle is missing.
     */
    public final void onActivityCreatedSaved(Activity activity, Bundle bundle) {
        Bundle bundle2;
        AppContext appContext = (AppContext) this.context;
        if (!appContext.config.isCollectionEnabled() || bundle == null || (bundle2 = bundle.getBundle("com.google.app_measurement.screen_service")) == null) {
            return;
        }
        this.activityScreens.put(activity, new CacheEntry2(bundle2.getString("name"), bundle2.getString("referrer_name"), bundle2.getLong("id")));
    }

    public final void setCurrentScreen(Activity activity, CacheEntry2 cacheEntry2, boolean z) {
        // The comparison baseline is the current screen, or the previous one when no current
        // screen is set yet.
        CacheEntry2 cacheEntry23 = this.currentScreen == null ? this.previousScreen : this.currentScreen;
        CacheEntry2 cacheEntry24 = cacheEntry2;
        // A screen without a value is copied with a name derived from the activity (null if there
        // is no activity), keeping its key, timestamp, persistent flag and expiry.
        if (cacheEntry2.value == null) {
            String screenName = activity != null ? getScreenName(activity.getClass()) : null;
            cacheEntry24 = new CacheEntry2(cacheEntry2.key, screenName, cacheEntry2.timestamp, cacheEntry2.persistent, cacheEntry2.expiry);
        }
        // Previous is updated before current, so previous ends up holding the screen being
        // replaced.
        this.previousScreen = this.currentScreen;
        this.currentScreen = cacheEntry24;
        // Elapsed time is captured at the change, not when the scheduled task later runs.
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        getScheduler().schedule(new ScreenViewTask(this, cacheEntry24, cacheEntry23, jElapsedRealtime, z));
    }

    public final void sendScreenView(CacheEntry2 cacheEntry2, CacheEntry2 cacheEntry22, long j, boolean z, Bundle bundle) {
        int i;
        boolean z2 = cacheEntry2.persistent;
        AppContext appContext = (AppContext) this.context;
        assertWorkerThread();
        boolean z3 = false;
        // A screen counts as new unless the baseline has the same timestamp, value and key. A null
        // baseline always counts as new.
        if (cacheEntry22 == null || cacheEntry22.timestamp != cacheEntry2.timestamp || !ObjectUtils.equal(cacheEntry22.value, cacheEntry2.value) || !ObjectUtils.equal(cacheEntry22.key, cacheEntry2.key)) {
            i = 1;
        } else {
            i = 0;
        }
        // Engagement time is measured only when z is set and a foreground screen already exists.
        if (z && this.lastForegroundScreen != null) {
            z3 = true;
        }
        if (i != 0) {
            // Copies the caller's bundle so the extras added below leave it unchanged.
            Bundle bundle2 = bundle != null ? new Bundle(bundle) : new Bundle();
            ScreenParams.putScreenInfo(cacheEntry2, bundle2, true);
            if (cacheEntry22 != null) {
                String key = cacheEntry22.key;
                if (key != null) {
                    // _pn, _pc and _pi carry the baseline's key, value and timestamp. A null key
                    // or value is left out, but the timestamp is always added.
                    bundle2.putString("_pn", key);
                }
                String str = cacheEntry22.value;
                if (str != null) {
                    bundle2.putString("_pc", str);
                }
                bundle2.putLong("_pi", cacheEntry22.timestamp);
            }
            if (z3) {
                Tracker tracker = getSessionManager().tracker;
                // Adds the time since the tracker's last timestamp and moves that timestamp to j.
                // A last value of 1000 with j of 4000 adds 3000; a zero or negative gap adds
                // nothing, but the timestamp still moves.
                long j2 = j - tracker.lastTimestamp;
                tracker.lastTimestamp = j;
                if (j2 > 0) {
                    getClock().addTimeToBundle(bundle2, j2);
                }
            }
            if (!appContext.config.isCollectionEnabled()) {
                // Marks the event with _mst when collection is disabled.
                bundle2.putLong("_mst", 1L);
            }
            // Persistent screens log with origin "app" and use their expiry as the event time when
            // it is non-zero. Other screens use "auto" and the current wall-clock time.
            String str2 = z2 ? "app" : "auto";
            long jCurrentTimeMillis = System.currentTimeMillis();
            if (z2) {
                long j3 = cacheEntry2.expiry;
                if (j3 != 0) {
                    jCurrentTimeMillis = j3;
                }
            }
            getEventLogger().logEvent(jCurrentTimeMillis, bundle2, str2, "_vs");
        }
        // The session timeout is updated for the screen being left, before lastForegroundScreen is
        // replaced.
        if (z3) {
            updateSessionTimeout(this.lastForegroundScreen, true, j);
        }
        // Updated even when no event was logged, so a repeated screen still becomes the foreground
        // screen.
        this.lastForegroundScreen = cacheEntry2;
        if (z2) {
            this.lastNonNullScreen = cacheEntry2;
        }
        MeasurementConnection connection = appContext.getMeasurementConnection();
        connection.assertWorkerThread();
        connection.assertInitialized();
        // The connection first asserts it is on the worker thread and initialized, then runs an
        // IndexedTask carrying the new screen.
        connection.execute(new IndexedTask(23, connection, cacheEntry2, false));
    }

    public final void updateSessionTimeout(CacheEntry2 cacheEntry2, boolean z, long j) {
        AppContext appContext = (AppContext) this.context;
        DataStore dataStore = appContext.getDataStore();
        // Records the last activity time before the timeout update runs.
        dataStore.setLastActivity(SystemClock.elapsedRealtime());
        // The dirty flag is cleared only when updateTimeout returns true and a screen was given.
        boolean z2 = cacheEntry2 != null && cacheEntry2.dirty;
        if (getSessionManager().tracker.updateTimeout(j, z2, z) && cacheEntry2 != null) {
            cacheEntry2.dirty = false;
        }
    }

    /**
     * Creates and caches a screen named after the activity's class on first request, stamped with
     * the clock's time. A set override screen is returned instead, though the per-activity entry
     * is still cached.
     */
    public final CacheEntry2 getScreenForActivity(Activity activity) {
        DensityUtils.requireNonNull(activity);
        CacheEntry2 entry = (CacheEntry2) this.activityScreens.get(activity);
        if (entry == null) {
            CacheEntry2 cacheEntry2 = new CacheEntry2(null, getScreenName(activity.getClass()), getClock().now());
            this.activityScreens.put(activity, cacheEntry2);
            entry = cacheEntry2;
        }
        return this.overrideScreen != null ? this.overrideScreen : entry;
    }
}
