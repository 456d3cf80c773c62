/*
 * Forwards activity pause and resume events from the Android activity lifecycle to one static
 * listener. It also records a resume that happened before any listener was set. The single
 * INSTANCE only receives callbacks once it is registered with an Application, and the other
 * callbacks just check their arguments.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public static final AppLifecycleTracker INSTANCE = new AppLifecycleTracker();
    /**
     * Receiver of the state codes; while it is null, pauses are dropped and a resume sets
     * coldStart instead.
     */
    public static MessengerHolder appStateListener;
    /**
     * Set to true by a resume that found no listener; nothing in this class clears it again.
     */
    public static boolean coldStart;

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        // The static is read once into a local, so a reassignment between the null check and the
        // call cannot reach the call.
        MessengerHolder listener = appStateListener;
        if (listener != null) {
            // A pause sends state code 2, while a resume sends 1.
            listener.notifyState(2);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        MessengerHolder listener = appStateListener;
        Unit result = null;
        if (listener != null) {
            listener.notifyState(1);
            result = Unit.INSTANCE;
        }
        // result stays null only when no listener was set, so this branch records that the app
        // resumed before one existed.
        if (result == null) {
            coldStart = true;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
