/*
 * Runnable whose kind picks one of three actions on target, with arg, text and extra as that
 * action's inputs. Kind 0, set by the encoder constructor, hands an error code, a message and a
 * throwable to the encoder. Kind 1 runs one upload attempt for a key, and any other kind forwards
 * to a static SDK method.
 */
package com.rallevex.recgo;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Range;

import androidx.camera.video.internal.encoder.EncoderImpl;

import java.util.Objects;

public final class DispatchRunnable4 implements Runnable {
    public final int kind;

    public final Object target;
    public final int arg;
    public final Object text;
    public final Object extra;

    public DispatchRunnable4(EncoderImpl target, int i, String str, Throwable th) {
        this.kind = 0;
        this.target = target;
        this.arg = i;
        this.text = str;
        this.extra = th;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EncoderImpl encoderImpl = (EncoderImpl) target;
                String str = (String) text;
                Throwable th = (Throwable) extra;
                Range range = EncoderImpl.ã;
                encoderImpl.É(arg, str, th);
                break;
            case 1:
                EventUploader uploader = (EventUploader) target;
                CacheKey cacheKey = (CacheKey) text;
                Runnable runnable = (Runnable) extra;
                SyncGuard guard = uploader.guard;
                try {
                    EventStore eventStore = uploader.eventStore;
                    Objects.requireNonNull(eventStore);
                    // The store task runs first, inside the guard's critical section, before the
                    // network check.
                    StoreTask delete = new StoreTask(26, eventStore);
                    ((DatabaseProvider) guard).runCriticalSection(delete);
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.context.getSystemService("connectivity")).getActiveNetworkInfo();
                    // If there is no active network, or it is not connected, the attempt goes to a
                    // retry task under the guard instead of uploading now.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        RetryTask retryTask = new RetryTask(uploader, cacheKey, arg, 2);
                        ((DatabaseProvider) guard).runCriticalSection(retryTask);
                    } else {
                        uploader.upload(cacheKey, arg);
                    }
                } catch (GuardException unused) {
                    RetryScheduler scheduler = uploader.scheduler;
                    int i2 = arg + 1;
                    scheduler.schedule(cacheKey, i2, false);
                } finally {
                    // Runs on every path (upload, retry or exception), so the caller's completion
                    // callback is not skipped.
                    runnable.run();
                }
                break;
            default:
                com.applovin.impl.sdk.l.À((com.applovin.impl.sdk.l) target, (String) text, arg, (String) extra);
                break;
        }
    }

    /**
     * Arguments come in the order target, text, arg, extra, kind, which is not the field order;
     * kind must match the casts in run or they throw ClassCastException.
     */
    public DispatchRunnable4(Object obj, Object obj2, int i, Object obj3, int i2) {
        this.kind = i2;
        this.target = obj;
        this.text = obj2;
        this.arg = i;
        this.extra = obj3;
    }
}
