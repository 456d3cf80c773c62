/*
 * Defers one of many library callbacks as a Runnable. A constructor stores a kind selector and up
 * to three arguments, and run() switches on the kind, casts the three arguments to the types that
 * branch expects, and hands them to the matching handler. The casts are the contract between
 * whoever builds an instance and run(), so an argument of the wrong type fails with
 * ClassCastException only when the task executes. Any kind outside 0 to 28 reaches the default
 * branch.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.util.Range;
import android.widget.ImageView;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.Threads;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.camera.video.VideoCapture;
import androidx.camera.video.internal.encoder.EncodeException;
import androidx.camera.video.internal.encoder.EncoderCallback;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.core.util.Preconditions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.mbridge.msdk.config.component.midi.MidiCpt;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CallbackDispatcher implements Runnable {
    /**
     * Selects the branch in run(): the values 0 to 28 each have their own case, and every other
     * value goes to the default branch.
     */
    public final int kind;
    /**
     * The meaning of first, second and third depends on kind, and each branch casts them to its
     * own types.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General constructor: the caller must pair kind with arguments of exactly the types that case
     * casts to, in the same slots.
     */
    public CallbackDispatcher(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Copies the fields into locals once, so every branch works on the same values.
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Reports an ad preparation failure: the period id supplies the ad group and the
                // ad index within the group, and the IOException goes to the ads loader of the
                // media source held by the listener.
                com.google.android.exoplayer2.source.ads.uc0 prepareListener = (com.google.android.exoplayer2.source.ads.uc0) first;
                MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) second;
                IOException iOException = (IOException) third;
                AdsMediaSource adsMediaSource = prepareListener.Á;
                adsMediaSource.adsLoader.handlePrepareError(adsMediaSource, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, iOException);
                break;
            case 1:
                AppLovinAdServiceImpl adService = (AppLovinAdServiceImpl) first;
                AppLovinAdLoadListener adLoadListener = (AppLovinAdLoadListener) second;
                // Kinds 1 and 2 use different slot orders: kind 1 takes the listener from second
                // and the ad from third, while kind 2 takes the error from second and the listener
                // from third.
                AppLovinAdServiceImpl.Å(adService, (AppLovinAd) third, adLoadListener);
                break;
            case 2:
                AppLovinAdServiceImpl.Á((AppLovinAdServiceImpl) first, (AppLovinError) second, (AppLovinAdLoadListener) third);
                break;
            case 3:
                // Kinds 3 and 4, 8 and 9, and 26 and 27 route the same kind of event to dispatcher
                // classes in the androidx.media3 package and in the com.google.android.exoplayer2
                // package respectively.
                AudioRendererEventListener.EventDispatcher.Ç((AudioRendererEventListener.EventDispatcher) first, (Format) second, (DecoderReuseEvaluation) third);
                break;
            case 4:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.Ã((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher) first, (com.google.android.exoplayer2.Format) second, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation) third);
                break;
            case 5:
                BasePreloadManager.Â((BasePreloadManager) first, (PreloadException) second, (androidx.media3.exoplayer.source.MediaSource) third);
                break;
            case 6:
                // Looks up a camera by id string: first is the list to search, second is the
                // observer and third is the id.
                ArrayList arrayList = (ArrayList) first;
                Observer observer = (Observer) second;
                String str = (String) third;
                try {
                    int size = arrayList.size();
                    int index = 0;
                    Object match;
                    // Linear scan that stops at the first element whose Ã() result equals the id.
                    // When the list runs out, match is set to null and the loop is left, so a
                    // missing id leaves nothing to do.
                    do {
                        if (index >= size) {
                            match = null;
                            break;
                        }
                        match = arrayList.get(index);
                        index++;
                    } while (!Intrinsics.areEqual(((CameraInfoInternal) match).Ã(), str));
                    CameraInfo cameraInfo = (CameraInfoInternal) match;
                    // The observer is passed to É() only if a camera was found and its Á() returns
                    // a non-null LiveData; otherwise the branch ends without effect.
                    if (cameraInfo != null) {
                        LiveData liveData = cameraInfo.Á();
                        if (liveData != null) {
                            liveData.É(observer);
                            break;
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                    break;
                }
                break;
            case 7:
                DefaultSurfaceProcessor defaultSurfaceProcessor = (DefaultSurfaceProcessor) first;
                Runnable surfaceAction = (Runnable) second;
                Runnable surfaceFallback = (Runnable) third;
                // Kinds 7 and 10 run the second argument when the processor's boolean field is set
                // and the third otherwise, so exactly one of the two runnables runs.
                if (defaultSurfaceProcessor.Ò) {
                    surfaceAction.run();
                } else {
                    surfaceFallback.run();
                }
                break;
            case 8:
                DrmSessionEventListener.EventDispatcher.Ä((DrmSessionEventListener.EventDispatcher) first, (DrmSessionEventListener) second, (Exception) third);
                break;
            case 9:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.Ä((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) first, (com.google.android.exoplayer2.drm.DrmSessionEventListener) second, (Exception) third);
                break;
            case 10:
                DualSurfaceProcessor dualSurfaceProcessor = (DualSurfaceProcessor) first;
                Runnable dualAction = (Runnable) second;
                Runnable dualFallback = (Runnable) third;
                if (dualSurfaceProcessor.Î) {
                    dualAction.run();
                } else {
                    dualFallback.run();
                }
                break;
            case 11:
                EncoderCallback encoderCallback = (EncoderCallback) first;
                String str2 = (String) second;
                Throwable th = (Throwable) third;
                Range range = EncoderImpl.ã;
                // Wraps the message and cause in a single EncodeException and hands it to the
                // encoder callback. The static field read just before this line is not used.
                encoderCallback.Ã(new EncodeException(str2, th));
                break;
            case 12:
                // Calls UMConfigure.init with the App from first, the string from second, a fixed
                // string literal, the constant 1 and the string from third, in that order.
                UMConfigure.init((App) first, (String) second, "xiaomi", 1, (String) third);
                break;
            case 13:
                ImageViewUtils.Å((com.applovin.impl.sdk.k) first, (Bitmap) second, (ImageView) third);
                break;
            case 14:
                MaxAdViewImpl.Ã((MaxAdViewImpl) first, (com.applovin.impl.mediation.ads.a.a_2) second, (com.applovin.impl.i) third);
                break;
            case 15:
                MaxFullscreenAdImpl.b.Â((MaxFullscreenAdImpl.b) first, (com.applovin.impl.c3) second, (MaxAd) third);
                break;
            case 16:
                MaxFullscreenAdImpl.b.Á((MaxFullscreenAdImpl.b) first, (String) second, (MaxError) third);
                break;
            case 17:
                com.google.android.exoplayer2.uc3 queueOwner = (com.google.android.exoplayer2.uc3) first;
                // The kind 17 constructor stores the statement builder in third and the period id
                // in second, which matches these casts.
                StatementBuilder statementBuilder = (StatementBuilder) third;
                MediaSource.MediaPeriodId queuePeriodId = (MediaSource.MediaPeriodId) second;
                // The statement is built when the task runs, not when it was created. It is then
                // passed with the period id to the queue update on the owner's Â field.
                queueOwner.Â.updateMediaPeriodQueueInfo(statementBuilder.buildStatement(), queuePeriodId);
                break;
            case 18:
                MediaSourceEventListener.EventDispatcher.Ä((MediaSourceEventListener.EventDispatcher) first, (MediaSourceEventListener) second, (MediaLoadData) third);
                break;
            case 19:
                MidiCpt.À((MidiCpt) first, (String) second, (Map) third);
                break;
            case 20:
                ServerSideAdInsertionMediaSource.À((ServerSideAdInsertionMediaSource) first, (ImmutableMap2) second, (Timeline) third);
                break;
            case 21:
                ((SurfaceProcessorNode) first).À((SurfaceEdge) second, (Map.Entry) third);
                break;
            case 22:
                Util.À((LicenseCallback) first, (Runnable) second, third);
                break;
            case 23:
                Util.Â((AnalyticsValue) first, (LicenseCallback) second, (MarkerInterface3) third);
                break;
            case 24:
                TaskCallable taskCallable = (TaskCallable) first;
                Executor executor = (Executor) second;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) third;
                // Calls the callable on the thread running this task, then chains a
                // ContinuationAdapter in mode 2 onto the returned task, on the given executor, to
                // feed the completion source.
                try {
                    ((Task) taskCallable.call()).continueWith(executor, new ContinuationAdapter(taskCompletionSource, 2));
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                }
                break;
            case 25:
                AtomicBoolean atomicBoolean = (AtomicBoolean) first;
                SessionConfig.Builder sessionConfigBuilder = (SessionConfig.Builder) second;
                CameraCaptureCallback cameraCaptureCallback = (CameraCaptureCallback) third;
                VideoCapture.Defaults defaults = VideoCapture.ß;
                // The thread check through Preconditions.Å comes before any state changes, with
                // the main-thread message shown.
                Preconditions.Å("Surface update cancellation should only occur on main thread.", Threads.Á());
                // The shared flag is set first, and only then is the capture callback handed to
                // the builder's Í().
                atomicBoolean.set(true);
                sessionConfigBuilder.Í(cameraCaptureCallback);
                break;
            case 26:
                VideoRendererEventListener.EventDispatcher.Ç((VideoRendererEventListener.EventDispatcher) first, (Format) second, (DecoderReuseEvaluation) third);
                break;
            case 27:
                com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher.È((com.google.android.exoplayer2.video.VideoRendererEventListener.EventDispatcher) first, (com.google.android.exoplayer2.Format) second, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation) third);
                break;
            case 28:
                com.mbridge.msdk.config.dynamic.binddata.wrapper.a.À((com.mbridge.msdk.config.dynamic.binddata.wrapper.b) first, (String) second, third);
                break;
            default:
                // Default branch: taken for kind 29 and for any other unlisted value, including
                // negative ones. It casts first to the ad view class and the other two arguments
                // to strings.
                com.applovin.impl.adview.a.Æ((com.applovin.impl.adview.a) first, (String) second, (String) third);
                break;
        }
    }

    /**
     * Fixed to kind 11. The flags argument is not stored, and the message and cause land in second
     * and third as case 11 expects.
     */
    public CallbackDispatcher(EncoderCallback encoderCallback, int flags, String message, Throwable cause) {
        this.kind = 11;
        this.first = encoderCallback;
        this.second = message;
        this.third = cause;
    }

    /**
     * Fixed to kind 17, which reads the statement builder from third and the period id from
     * second.
     */
    public CallbackDispatcher(com.google.android.exoplayer2.uc3 queueOwner, StatementBuilder statementBuilder, MediaSource.MediaPeriodId mediaPeriodId) {
        this.kind = 17;
        this.first = queueOwner;
        this.third = statementBuilder;
        this.second = mediaPeriodId;
    }
}
