package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class NativeAdLoadCallback implements ClipDropListener {
    public final DelayedRunnable binder;
    public final ValueRef callbackRef;
    public final String adKey;

    public NativeAdLoadCallback(DelayedRunnable delayedRunnable, ValueRef ref, String str) {
        binder = delayedRunnable;
        callbackRef = ref;
        adKey = str;
    }

    @Override
    public final Object onLoaded(Object obj, Object obj2, Object obj3, Object obj4) {
        View p1 = (View) obj;
        AdInfo p2 = (AdInfo) obj2;
        AdStatus p3 = (AdStatus) obj3;
        AdLoadFailedEvent adLoadFailedEvent = (AdLoadFailedEvent) obj4;
        // The view is bound whether or not loading failed, before any error is reported.
        binder.bind(p1, p2, p3);
        if (adLoadFailedEvent != null) {
            String msg = "loadNative Error: " + adLoadFailedEvent.index + "-" + adLoadFailedEvent.name;
            Intrinsics.checkNotNullParameter(msg, "msg");
            // The callback is read when the event arrives and may be null; in that case the
            // failure is not reported.
            BinaryCallback callback = (BinaryCallback) callbackRef.value;
            if (callback != null) {
                callback.invoke(adKey, adLoadFailedEvent);
            }
        }
        return Unit.INSTANCE;
    }
}
