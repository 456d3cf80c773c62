/*
 * Stores the app and analytics settings and checks that the app is active. If the application
 * context is an Application, it registers the lifecycle tracker and starts an InitTask through
 * CoroutineLauncher.
 */
package com.rallevex.recgo;

import android.app.Application;
import android.content.Context;

public final class AppInitializer {
    public final AnalyticsSettings analytics;
    public final AppInstance host;

    public AppInitializer(AppInstance app, AnalyticsSettings settings, Pipeline pipeline) {
        this.host = app;
        this.analytics = settings;
        // Called before anything reads app.context.
        app.ensureActive();
        Context applicationContext = app.context.getApplicationContext();
        if (applicationContext instanceof Application) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(AppLifecycleTracker.INSTANCE);
            CoroutineLauncher.startDeferred(AppHelpers.wrapContext(pipeline), null, null, new InitTask(this, pipeline, null), 3);
            return;
        }
        applicationContext.getClass().toString();
    }
}
