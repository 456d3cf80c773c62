/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks. An activity start
 * switches the state to true, and an activity stop re-checks the process importance. Changes go to
 * onForegroundChanged and then to the listener, but only while registered is true. The state
 * itself updates either way.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    public boolean registered;
    public boolean inForeground;

    public OnFlagChangedListener listener;

    /**
     * Subclasses can return true to count the app as still in the foreground when an activity
     * stops.
     */
    public boolean isForegroundOverride() {
        return false;
    }

    public void onForegroundChanged(boolean foreground){

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the change from false to true notifies. A start while already in the foreground
        // does nothing.
        if (!inForeground) {
            inForeground = true;
            if (registered) {
                onForegroundChanged(true);
                if (listener != null) {
                    listener.onChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityStopped(Activity activity) {
        boolean foreground;
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Any other value counts as
        // background unless the override returns true.
        foreground = appProcessInfo.importance == 100 || this.isForegroundOverride();
        if (inForeground != foreground) {
            inForeground = foreground;
            if (registered) {
                onForegroundChanged(foreground);
                if (listener != null) {
                    listener.onChanged(foreground);
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }
}
