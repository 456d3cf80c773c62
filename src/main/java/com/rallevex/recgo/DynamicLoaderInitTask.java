/*
 * Runnable that builds the ad SDK's dynamic loader and passes the result, or the last failure, to
 * the factory's initialize step. It first registers activity lifecycle callbacks, then tries to
 * make the loader up to three times while holding the factory class lock. Finally it calls
 * doCallInitialize and clears the factory's initializing flag.
 */
package com.rallevex.recgo;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class DynamicLoaderInitTask implements Runnable {

    public final AudienceNetworkAds.InitListener initListener;
    public final boolean reportErrors;
    public final Context context;
    public final MultithreadedBundleWrapper bundleWrapper;

    public DynamicLoaderInitTask(Context context,
                          MultithreadedBundleWrapper bundleWrapper,
                          AudienceNetworkAds.InitListener initListener,
                          boolean reportErrors) {
        this.context = context;
        this.reportErrors = reportErrors;
        this.bundleWrapper = bundleWrapper;
        this.initListener = initListener;
    }

    @Override
    public void run() {
        DynamicLoader dynamicLoaderInstance = null;
        Throwable error = null;

        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(this.context);
        // Locking on the factory class serializes loader creation with any other code that
        // synchronizes on the same class.
        synchronized(DynamicLoaderFactory.class) {
            // Up to three attempts; only the failure of the last one is kept
            int attempt = 0;
            while(dynamicLoaderInstance == null) {
                try {
                    // Trace: attempts 0 and 1 fail and sleep 200 ms each; attempt 2 fails and
                    // records its error, the counter reaches 3, and this check ends the loop with
                    // the loader still null.
                    if(attempt >= 3) {
                        break;
                    }

                    dynamicLoaderInstance = DynamicLoaderFactory.doMakeLoader(this.context, false);
                    break;
                }
                catch(Throwable exception) {
                    if(attempt == 2) {
                        // When reportErrors is false, the final failure is also sent to the dex
                        // loading reporter and the factory is switched to fallback mode.
                        if(!this.reportErrors) {
                            DexLoadErrorReporter.reportDexLoadingIssue(
                                    this.context, DynamicLoaderFactory.createErrorMessage(exception), 0.1);
                            DynamicLoaderFactory.setFallbackMode(true);
                        }
                        error = exception;
                    }
                    else {
                        SystemClock.sleep(200);
                    }
                }
                ++attempt;
            }
        }

        // Runs whether or not a loader was made; a null loader always arrives together with the
        // error from the third attempt.
        DynamicLoaderFactory.doCallInitialize(this.context, dynamicLoaderInstance, error, this.reportErrors, this.bundleWrapper, this.initListener);
        // Cleared only after initialization is handed off; an exception thrown above would leave
        // the flag set.
        DynamicLoaderFactory.sInitializing.set(false);
    }
}
