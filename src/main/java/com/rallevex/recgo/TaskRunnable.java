/*
 * Packs one deferred call into a Runnable: up to four arguments in first through fourth, an int in
 * number, and a kind tag. run() switches on the kind, casts the arguments back and passes them to
 * a single static method. Typed constructors fix kinds 3, 4, 21 and 22, while the generic
 * constructor takes the kind as its last argument and leaves number at 0. Types are checked only
 * when run() casts, so a kind paired with the wrong arguments fails there with ClassCastException
 * rather than at construction.
 */
package com.rallevex.recgo;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.adview.AppLovinFullscreenAdViewObserver;
import com.applovin.impl.e2;
import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.EventServiceImpl;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinAd;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.ump.FormError;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

import org.json.JSONObject;

public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Selects the branch in run(). Values without their own case, such as 20, fall to the default
     * branch.
     */
    public final int kind;

    /**
     * Read only by kinds 21 and 22; every other constructor leaves it at 0.
     */
    public final int number;

    /**
     * Kind 21: arguments are handed unchanged to OfflineLicenseHelper.Ã when run.
     */
    public TaskRunnable(OfflineLicenseHelper helper, int i, byte[] bArr, LicenseResultHolder resultHolder, Format format) {
        this.kind = 21;
        this.first = helper;
        this.number = i;
        this.second = bArr;
        this.third = resultHolder;
        this.fourth = format;
    }

    /**
     * Kind 22: arguments are handed unchanged to f0.À when run; the int goes into number like the
     * other form.
     */
    public TaskRunnable(com.applovin.impl.f0 sensorOwner, SensorEventListener listener, Sensor sensor, int i, com.applovin.impl.sdk.o sdk) {
        this.kind = 22;
        this.first = sensorOwner;
        this.second = listener;
        this.third = sensor;
        this.number = i;
        this.fourth = sdk;
    }

    /**
     * Kind 3 form: holds the processor, the dynamic range and the completer that run() calls once
     * the range has been applied.
     */
    public TaskRunnable(DefaultSurfaceProcessor defaultSurfaceProcessor, DynamicRange dynamicRange, CallbackToFutureAdapter.Completer completer) {
        this.kind = 3;
        this.number = 0;
        Map map = Collections.EMPTY_MAP;
        this.first = defaultSurfaceProcessor;
        this.second = dynamicRange;
        this.third = map;
        this.fourth = completer;
    }

    /**
     * The body of kind 0, kept as its own method. It passes all four fields, cast, to a.À.
     */
    private final void invokeConsentFlow() {
        com.applovin.impl.privacy.cmp.a.À((com.applovin.impl.privacy.cmp.a) this.first, (FormError) this.second,
                (com.applovin.impl.k0) this.third, (com.applovin.impl.privacy.cmp.a.a_2) this.fourth);
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                invokeConsentFlow();
                break;
            case 1:
                // Forwards an AudioTrack, its listener, a Handler and the track config to
                // DefaultAudioSink.Â.
                DefaultAudioSink.Â((AudioTrack) this.first, (AudioSink.Listener) this.second, (Handler) this.third, (AudioSink.AudioTrackConfig) this.fourth);
                break;
            case 2:
                // Kind 2 schedules a transport event. first is the scheduler, second the cache key
                // whose key names the backend, third the callback and fourth the event.
                final EventScheduler scheduler = (EventScheduler) this.first;
                CacheKey cacheKey = (CacheKey) this.second;
                final String str = cacheKey.key;
                final ScheduleCallback callback = (ScheduleCallback) this.third;
                final TransportEvent event = (TransportEvent) this.fourth;
                // These reads happen before the try, so a null scheduler or cache key throws out
                // of run() without the callback being told.
                scheduler.getClass();
                final Logger logger = EventScheduler.logger;
                try {
                    TransportBackend backend = scheduler.backends.get(str);
                    // An unregistered backend name is reported to the callback as
                    // IllegalArgumentException, not thrown. For example, key "x" gives the message
                    // Transport backend 'x' is not registered.
                    if (backend == null) {
                        String str2 = "Transport backend '" + str + "' is not registered";
                        logger.warning(str2);
                        callback.onScheduled(new IllegalArgumentException(str2));
                    } else {
                        // The backend's decorated event, not the original, is what gets persisted.
                        final TransportEvent decorated = ((EventBackend) backend).decorate(event);
                        WorkGuard guard = scheduler.guard;
                        // Persistence runs inside the guard's runCritical, and the callback hears
                        // of success only after that call returns.
                        PersistTask task = new PersistTask(0, scheduler, cacheKey, decorated);
                        ((StoreWorkGuard) guard).runCritical(task);
                        // Because this call sits inside the try, an exception thrown by the
                        // callback itself is caught and passed back to the same callback.
                        callback.onScheduled(null);
                    }
                } catch (Exception e) {
                    // Any Exception from decorate, runCritical or the callback is logged with its
                    // message and handed to the callback instead of propagating.
                    logger.warning("Error scheduling event " + e.getMessage());
                    callback.onScheduled(e);
                }
                break;
            case 3:
                DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) this.first;
                DynamicRange dynamicRange = (DynamicRange) this.second;
                Map map = Collections.EMPTY_MAP;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.fourth;
                try {
                    // Only RuntimeException is caught. The completer gets Á(null) when Ä returns
                    // and Ã with the exception when a RuntimeException is thrown.
                    defaultSurfaceProcessor.É.Ä(dynamicRange);
                    completer.Á(null);
                } catch (RuntimeException e3) {
                    completer.Ã(e3);
                }
                break;
            case 4:
                DualSurfaceProcessor processor = (DualSurfaceProcessor) this.first;
                DynamicRange dynamicRange2 = (DynamicRange) this.second;
                Map map2 = Collections.EMPTY_MAP;
                CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) this.fourth;
                try {
                    // Same steps as kind 3, but for a DualSurfaceProcessor.
                    processor.É.Ä(dynamicRange2);
                    completer2.Á(null);
                } catch (RuntimeException e4) {
                    completer2.Ã(e4);
                }
                break;
            case 5:
                // Kinds 5 to 17 and 19 pass the four fields, cast and in order, to the named
                // static method.
                EventServiceImpl.Á((EventServiceImpl) this.first, (String) this.second, (Map) this.third, (Map) this.fourth);
                break;
            case 6:
                ImageViewUtils.Ã((String) this.first, (com.applovin.impl.sdk.k) this.second, (ImageView) this.third, (Uri) this.fourth);
                break;
            case 7:
                MaxFullscreenAdImpl.Æ((MaxFullscreenAdImpl) this.first, (Activity) this.second, (Context) this.third, (com.applovin.impl.i) this.fourth);
                break;
            case 8:
                MaxFullscreenAdImpl.Â((MaxFullscreenAdImpl) this.first, (String) this.second, (String) this.third, (Activity) this.fourth);
                break;
            case 9:
                MediaSourceEventListener.EventDispatcher.Ã((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                break;
            case 10:
                MediationServiceImpl.Á((MediationServiceImpl) this.first, (com.applovin.impl.c3) this.second, (Long) this.third, (MaxAdListener) this.fourth);
                break;
            case 11:
                com.applovin.impl.sdk.c.Á((com.applovin.impl.sdk.c) this.first, (File) this.second, (com.applovin.impl.sdk.c.c_2) this.third, (com.applovin.impl.sdk.c.a) this.fourth);
                break;
            case 12:
                e2.Á((e2) this.first, (String) this.second, (com.applovin.impl.d2) this.third, (JSONObject) this.fourth);
                break;
            case 13:
                com.applovin.impl.f1.Â((com.applovin.impl.f1) this.first, (com.applovin.impl.adview.a) this.second, (Activity) this.third, (Uri) this.fourth);
                break;
            case 14:
                com.applovin.impl.f1.Ã((com.applovin.impl.f1) this.first, (AppLovinNativeAdImpl) this.second, (Activity) this.third, (Uri) this.fourth);
                break;
            case 15:
                com.applovin.impl.mediation.h.Ì((com.applovin.impl.mediation.h) this.first, (MaxAdapter.OnCompletionListener) this.second, (MaxAdapterInitializationParameters) this.third, (Activity) this.fourth);
                break;
            case 16:
                com.applovin.impl.mediation.h.Ç((com.applovin.impl.mediation.h) this.first, (MaxAdapterResponseParameters) this.second, (MaxAdFormat) this.third, (Activity) this.fourth);
                break;
            case 17:
                com.applovin.impl.j.À((com.applovin.impl.j) this.first, (com.applovin.impl.j.b) this.second, (String) this.third, (String) this.fourth);
                break;
            case 18:
                // Kind 18 passes the fields in a different order: first, third, fourth, then
                // second last.
                com.applovin.impl.n2.Â((com.applovin.impl.n2) this.first, (Activity) this.third, (AppLovinFullscreenAdViewObserver) this.fourth, (ViewGroup) this.second);
                break;
            case 19:
                com.applovin.impl.r1.Â((com.applovin.impl.r1) this.first, (String) this.second, (String) this.third, (Throwable) this.fourth);
                break;
            case 21:
                OfflineLicenseHelper offlineLicenseHelper = (OfflineLicenseHelper) this.first;
                int i = this.number;
                byte[] bArr = (byte[]) this.second;
                LicenseResultHolder resultHolder = (LicenseResultHolder) this.third;
                Format format = (Format) this.fourth;
                // Kinds 21 and 22 return instead of break, with the same effect, since nothing
                // follows the switch.
                OfflineLicenseHelper.Ã(offlineLicenseHelper, i, bArr, resultHolder, format);
                return;
            case 22:
                // The only branch besides 21 that reads number.
                com.applovin.impl.f0.À((com.applovin.impl.f0) this.first, (SensorEventListener) this.second, (Sensor) this.third, this.number, (com.applovin.impl.sdk.o) this.fourth);
                return;
            default:
                // Reached by kind 20 and by any kind without its own case.
                com.applovin.impl.t2.Ü((AppLovinAdViewEventListener) this.first, (AppLovinAd) this.second, (AppLovinAdView) this.third, (AppLovinAdViewDisplayErrorCode) this.fourth);
                break;
        }
    }

    /**
     * Kind 4 form, laid out like the kind 3 constructor.
     */
    public TaskRunnable(DualSurfaceProcessor processor, DynamicRange dynamicRange, CallbackToFutureAdapter.Completer completer) {
        this.kind = 4;
        this.number = 0;
        Map map = Collections.EMPTY_MAP;
        this.first = processor;
        this.second = dynamicRange;
        this.third = map;
        this.fourth = completer;
    }

    /**
     * Generic form for kinds that have no typed constructor. number stays 0, so a kind 21 or 22
     * built here gets 0 as its int.
     */
    public TaskRunnable(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.kind = i;
        this.number = 0;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
