/*
 * Reports the outcome of a native ad load. The binder always gets the view, payload and status,
 * and only when an error is passed does the callback currently held in callbackRef receive the ad
 * key with that error.
 */
package com.rallevex.recgo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.view.View;

import com.rallevex.ad.LoadAdErr;

public final class NativeAdLoadCallback implements ShowCallback {
    public final Function3 binder;
    public final Ref.ObjectRef callbackRef;
    public final String adKey;

    public NativeAdLoadCallback(Function3 delayedRunnable, Ref.ObjectRef ref, String str) {
        binder = delayedRunnable;
        callbackRef = ref;
        adKey = str;
    }

    @Override
    public final void onResult(View p1, Object p2, AdStatus p3, LoadAdErr adLoadFailedEvent) {
        binder.invoke(p1, p2, p3);
        if (adLoadFailedEvent != null) {
            String msg = "loadNative Error: " + adLoadFailedEvent.code + "-" + adLoadFailedEvent.message;
            Intrinsics.checkNotNullParameter(msg, "msg");
            // The callback is read from the shared Ref on each result, so one set after
            // construction is used, and a null one skips the report.
            Function2 callback = (Function2) callbackRef.element;
            if (callback != null) {
                callback.invoke(adKey, adLoadFailedEvent);
            }
        }
    }
}
