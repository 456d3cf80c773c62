/*
 * Logs a LoadAdErr event, with its code and message, at warning level; any other event is ignored.
 */
package com.rallevex.recgo;

import android.util.Log;

import com.rallevex.ad.LoadAdErr;

/**
 * The step of a rewarded load that only logs the SDK's error; kind tells the call sites apart.
 */
public final class AdLoadCallback implements ValueCallback3 {
    public final int kind;

    public AdLoadCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object event) {
        if (event instanceof LoadAdErr) {
            LoadAdErr error = (LoadAdErr) event;
            Log.w("AdLoadCallback", "showReward Error: " + error.code + "-" + error.message);
        }
        // Unit is returned on every path, as a Kotlin caller of the callback expects.
        return kotlin.Unit.INSTANCE;
    }
}
