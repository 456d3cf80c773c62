/*
 * initialize ignores its configuration, which AppLovin MAX reads its SDK key from; isInitialized
 * stays false until the posted task runs.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AppLovin SDK's entry point (applovin-sdk 13.1.0 stays on the class path for the types the app
 * names; this class and the load entry points beside it in stubs/ take the place of theirs). The real SDK sends its
 * init and ad requests to AppLovin's servers; no server may be reached here, so this SDK starts offline: initialize
 * reports back at once, and every ad load of the stand-ins answers no fill.
 */
public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings;
    private boolean initialized;

    private AppLovinSdk(Context context) {
        settings = new AppLovinSdkSettings(context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk(context.getApplicationContext());
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Reports on the main thread, as the SDK does; no configuration comes from a server (null). */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initialized = true;
            if (listener != null) listener.onSdkInitialized(null);
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
