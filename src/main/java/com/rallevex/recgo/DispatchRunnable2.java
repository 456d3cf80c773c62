/*
 * A single Runnable type that carries a case number, a target object and an argument, and on run()
 * switches on the case to perform one of many small deferred actions, such as camera repository
 * cleanup, CameraX shutdown, DRM session preacquisition, ad and player callbacks, deferred
 * provider delivery and thread-priority wrapping. The constructor only stores the three values,
 * and each case casts target and argument to the types it expects, so a caller must pair each case
 * number with matching objects or a ClassCastException is raised at run time. Any throwable from a
 * case, checked or not, is rethrown unchanged through sneakyThrow.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.StrictMode;
import android.view.Surface;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.Camera2PresenceSource;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraExecutor;
import androidx.camera.core.CameraIdentifier;
import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.CameraX;
import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.CameraRepository;
import androidx.camera.core.impl.ConstantObservable;
import androidx.camera.core.impl.Observable;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.internal.audio.AudioSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Observer;
import androidx.media3.common.Timeline;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Assertions;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class DispatchRunnable2 implements Runnable {
    /**
     * Values 0 through 28 pick a numbered case in run(); any other value falls into the default
     * DRM preacquire branch.
     */
    public final int caseId;
    public final Object target;
    public final  Object argument;

    /**
     * The parameter order (target, index, argument) differs from the field order; callers must
     * pass the case number second.
     */
    public DispatchRunnable2(final Object target,  int index,  Object obj) {
        this.caseId = index;

        this.target = target;
        this.argument = obj;
    }
    /**
     * Case 21: removes the camera from the repository's set while holding the repository's lock
     * object, and only when that removal empties the set does it call Á(null) on Ä and then null
     * out both Ä and Ã.
     */
    private void removeCameraInternal() {
        final CameraRepository cameraRepository = (CameraRepository) this.target;
        final CameraInternal cameraInternal = (CameraInternal) this.argument;
        synchronized (cameraRepository.À) {
            cameraRepository.Â.remove(cameraInternal);
            if (cameraRepository.Â.isEmpty()) {
                // Calling getClass() throws a NullPointerException here if Ä is already null,
                // before Á is reached.
                cameraRepository.Ä.getClass();
                cameraRepository.Ä.Á(null);
                cameraRepository.Ä = null;
                cameraRepository.Ã = null;
            }
        }
    }

    /**
     * Case 22: shuts down Æ first, and if Å is non-null, shuts down the executor only when it is a
     * CameraExecutor, then quits Å; the completer receives Á(null) whether or not Å was present.
     */
    private void shutdownCamera() {
        final CameraX cameraX = (CameraX) this.target;
        final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.argument;
        cameraX.Æ.shutdown();
        if (cameraX.Å != null) {
            final Executor executor = cameraX.Ã;
            if (executor instanceof CameraExecutor) {
                final CameraExecutor cameraExecutor = (CameraExecutor) executor;
                // The isShutdown check and the shutdown happen under the executor's É lock, so two
                // concurrent shutdowns cannot both call shutdown on Ê.
                synchronized (cameraExecutor.É) {
                    if (!cameraExecutor.Ê.isShutdown()) {
                        cameraExecutor.Ê.shutdown();
                    }
                }
            }
            cameraX.Å.quit();
        }
        completer.Á(null);
    }

    /**
     * Case 24: stores the provider as the holder's value exactly once and hands it to whatever
     * waiters were registered before it arrived.
     */
    private void provideOnce() {
        final LazyHolder lazyHolder = (LazyHolder) this.target;
        final Provider object = (Provider) this.argument;
        if (lazyHolder.value != LazyHolder.UNINITIALIZED) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        final com.google.firebase.inject.Deferred.DeferredHandler waiters;
        // Swapping out waiters and setting value inside one synchronized block means a waiter
        // registered concurrently either lands in the captured handler or sees the new value, not
        // neither.
        synchronized (lazyHolder) {
            waiters = lazyHolder.waiters;
            lazyHolder.waiters = null;
            lazyHolder.value = object;
        }
        // The waiter callback runs after the monitor is released, so handlers never execute while
        // holding the holder's lock.
        waiters.handle(object);
    }

    /**
     * Case 25: under the set's lock, a provider arriving before values exists is queued in
     * pendingProviders; once values exists, provider.get() is called immediately and its result is
     * added.
     */
    private void addToList() {
        final DeferredSet deferredSet = (DeferredSet) this.target;
        final Provider provider = (Provider) this.argument;
        synchronized (deferredSet) {
            if (deferredSet.values == null) {
                deferredSet.pendingProviders.add(provider);
            } else {
                deferredSet.values.add(provider.get());
            }
        }
    }

    @Override
    public final void run() {
        // Every case runs inside this try so any throwable reaches sneakyThrow and leaves run() as
        // thrown.
        try {
            final int caseId = this.caseId;
            // caseId selects which deferred task this runnable performs
            switch (caseId) {
                // Default: preacquires a DRM session for the format only while the manager still
                // has prepare calls outstanding (prepareCallsCount != 0) and flag Ë is false; the
                // acquired session is stored in Ê and the reference is recorded in
                // preacquiredSessionReferences. With a count of zero nothing is acquired.
                default:
                    final com.google.android.exoplayer2.drm.uc3 sessionReference = (com.google.android.exoplayer2.drm.uc3) this.target;
                    final Format format = (Format) this.argument;
                    final DefaultDrmSessionManager manager = sessionReference.Ì;
                    if (manager.prepareCallsCount != 0) {
                        final DefaultDrmSessionManager sessionManager = sessionReference.Ì;
                        if (!sessionReference.Ë) {
                            sessionReference.Ê = sessionManager.acquireSession(Assertions.checkNotNull(sessionManager.playbackLooper), sessionReference.É, format, false);
                            sessionManager.preacquiredSessionReferences.add(sessionReference);
                        }
                    }
                    break;

                case 0: {
                    AdsMediaSource.Â((AdsMediaSource) this.target, (Timeline) this.argument);
                    break;
                }
                // Case 1: reports prepare completion to the source's ads loader, identifying the
                // ad by the period's adGroupIndex and adIndexInAdGroup.
                case 1: {
                    final com.google.android.exoplayer2.source.ads.uc0 prepareListener = (com.google.android.exoplayer2.source.ads.uc0) this.target;
                    final MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.argument;
                    final com.google.android.exoplayer2.source.ads.AdsMediaSource source = prepareListener.Á;
                    source.adsLoader.handlePrepareComplete(source, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup);
                    break;
                }
                // Case 2: forwards the new ad playback state to Â only while flag Á is false;
                // otherwise the update is dropped.
                case 2: {
                    final com.google.android.exoplayer2.source.ads.uc1 componentListener = (com.google.android.exoplayer2.source.ads.uc1) this.target;
                    final AdPlaybackState adPlaybackState = (AdPlaybackState) this.argument;
                    if (!componentListener.Á) {
                        componentListener.Â.onAdPlaybackState(adPlaybackState);
                        break;
                    }
                    break;
                }
                case 3: {
                    ((UpdateTarget) this.target).applyUpdate((UpdatePayload) this.argument);
                    break;
                }
                case 4: {
                    AppLovinAdServiceImpl.Ä((AppLovinAdLoadListener) this.target, (com.applovin.impl.sdk.ad.b) this.argument);
                    break;
                }
                case 5: {
                    AppLovinAdapterAdViewListener.À((AppLovinAdapterAdViewListener) this.target, (AppLovinAd) this.argument);
                    break;
                }
                case 6: {
                    AppLovinFullscreenActivity.Â((AppLovinFullscreenActivity) this.target, (Long) this.argument);
                    break;
                }
                case 7: {
                    AppLovinFullscreenActivity.À((AppLovinFullscreenActivity) this.target, (com.applovin.impl.n2) this.argument);
                    break;
                }
                // Case 8: each run decrements the gate's counter under gate.lock and does nothing
                // once isStarted is set. Example: with lastTimestamp at 2, the first run leaves 1
                // and returns; the second reaches 0, resets the gate and runs dispatchRunnable; a
                // run that takes it below 0 records an IllegalStateException instead.
                case 8: {
                    final CountdownGate gate = (CountdownGate) this.target;
                    final DispatchRunnable dispatchRunnable = (DispatchRunnable)
                            this.argument;
                    synchronized (gate.lock) {
                        if (gate.isStarted) {
                            // These returns exit run() entirely, which is equivalent to breaking
                            // out of the switch here.
                            return;
                        }
                        gate.lastTimestamp = gate.lastTimestamp - 1L;
                        if (gate.lastTimestamp > 0L) {
                            return;
                        }
                        if (gate.lastTimestamp < 0L) {
                            gate.setStateError(new IllegalStateException());
                            return;
                        }
                        // The gate is reset before the wrapped runnable runs, and the runnable
                        // executes while gate.lock is still held.
                        gate.reset();
                        try {
                            dispatchRunnable.run();
                        } catch (IllegalStateException ex) {
                            gate.setStateError(ex);
                        } catch (Exception e) {
                            gate.setStateError(new IllegalStateException(e));
                        }
                    }
                    break;
                }
                case 9: {
                    AudioManagerCompat.À((Context) this.target, (ConditionVariable) this.argument);
                    break;
                }
                case 10: {
                    AudioRendererEventListener.EventDispatcher.Â((AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                    break;
                }
                case 11: {
                    androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher.Ì((androidx.media3.exoplayer.audio.AudioRendererEventListener.EventDispatcher) this.target, (String) this.argument);
                    break;
                }
                case 12: {
                    ((AudioSource.AudioSourceCallback) this.target).onError((Throwable) this.argument);
                    break;
                }
                case 13: {
                    BackgroundThreadStateHandler.À((BackgroundThreadStateHandler) this.target, (StateUpdater) this.argument);
                    break;
                }

                // Case 14: takes the camera provider from the value, makes cameraWindow visible
                // and binds the camera with false; the cast requires get() to yield a
                // ProcessCameraProvider.
                case 14: {
                    final BaseCameraWindow baseCameraWindow = (BaseCameraWindow) this.target;
                    final AnalyticsValue analyticsValue = (AnalyticsValue) this.argument;
                    baseCameraWindow.cameraProvider = (ProcessCameraProvider) analyticsValue.get();
                    final View cameraWindow = baseCameraWindow.cameraWindow;
                    if (cameraWindow == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cameraWindow");
                        // Unreachable, because the preceding call always throws; throw null only
                        // tells the compiler this path ends.
                        throw null;
                    }
                    cameraWindow.setVisibility(View.VISIBLE);
                    baseCameraWindow.bindCamera(false);
                    break;
                }
                // Case 15: reads a sequence id from the control via Õ and chains the completer to
                // a new future built around a ControlUpdateResolver for that id.
                case 15: {
                    final Camera2CameraControlImpl camera2CameraControlImpl = (Camera2CameraControlImpl) this.target;
                    final CallbackToFutureAdapter.Completer completer =
                            (CallbackToFutureAdapter.Completer) this.argument;
                    final long sequenceId = camera2CameraControlImpl.Õ();
                    Futures.È(completer, CallbackToFutureAdapter.À(new ControlUpdateResolver(camera2CameraControlImpl, sequenceId)));
                    break;
                }
                // Case 16: releases the surface and then its texture; both must be distinct live
                // objects or the second release is skipped by an exception.
                case 16:{
                    final Surface surface = (Surface) this.target;
                    final SurfaceTexture surfaceTexture = (SurfaceTexture) this.argument;
                    surface.release();
                    surfaceTexture.release();
                    break;
                }
                case 17: {
                    ((SessionConfig.ErrorListener) this.target).À((SessionConfig) this.argument);
                    break;
                }
                // Case 18: builds one CameraIdentifier per id returned by Ä, reports the list to
                // presenceSource.Å with a null error and passes it to completer.Á; an empty id
                // array yields an empty list. A CameraAccessExceptionCompat is wrapped in a
                // CameraUnavailableException, reported to Å with a null list and passed to
                // completer.Ã.
                case 18: {
                    final Camera2PresenceSource presenceSource = (Camera2PresenceSource) this.target;
                    final CallbackToFutureAdapter.Completer completer =
                            (CallbackToFutureAdapter.Completer) this.argument;
                    try {
                        final String[] cameraIds = presenceSource.Å.À.Ä();
                        Intrinsics.checkNotNullExpressionValue(cameraIds, "getCameraIdList(...)");
                        // Sized to the id count, since exactly one identifier is added per id.
                        final ArrayList list = new ArrayList<CameraIdentifier>(cameraIds.length);
                        for (int length = cameraIds.length, i = 0; i < length; ++i) {
                            final String cameraId = cameraIds[i];
                            Intrinsics.checkNotNull(cameraId);
                            list.add(CameraIdentifier.Companion.À(cameraId, null, null));
                        }
                        CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null);
                        presenceSource.Å(list, null);
                        completer.Á(list);
                        break;
                    } catch (final CameraAccessExceptionCompat cameraAccessExceptionCompat) {
                        final CameraUnavailableException unavailable =
                                new CameraUnavailableException(cameraAccessExceptionCompat);
                        presenceSource.Å(null, unavailable);
                        completer.Ã(unavailable);
                        break;
                    }

                }
                case 19: {
                    final CameraInternal cameraInternal = (CameraInternal) this.target;
                    final Observer observer = (Observer) this.argument;
                    cameraInternal.È().Á().É(observer);
                    break;
                }
                case 20: {
                    ((CameraInfoInternal) this.target).Á().Å((CameraInfoObserver) this.argument);
                    break;
                }
                case 21: {
                    this.removeCameraInternal();
                    break;
                }
                case 22: {
                    this.shutdownCamera();
                    break;
                }
                case 23: {
                    ComponentActivity._access$addObserverForBackInvoker((ComponentActivity) this.target, (OnBackPressedDispatcher) this.argument);
                    break;
                }
                case 24: {
                    this.provideOnce();
                    break;
                }
                case 25: {
                    this.addToList();
                    break;
                }
                // Case 26: blocks on the future À and passes its value to observer.À; an
                // ExecutionException or InterruptedException goes to observer.onError instead, and
                // no other exception type is caught here.
                case 26: {
                    final ConstantObservable constantObservable = (ConstantObservable) this.target;
                    final Observable.Observer observer = (Observable.Observer) this.argument;
                    final ConstantObservable staticObservable = ConstantObservable.Á;
                    try {
                        final Object value = constantObservable.À.get();
                        observer.À(value);
                        break;
                    } catch (ExecutionException | InterruptedException e) {
                        final Object error;
                        error = e;
                        observer.onError((Throwable) error);
                        break;
                    }
                }
                // Case 27: applies the thread priority and, if present, the StrictMode policy to
                // the current thread before running the wrapped runnable, so it executes under
                // those settings; a null policy leaves the current policy unchanged.
                case 27: {
                    final PriorityThreadConfig threadConfig = (PriorityThreadConfig) this.target;
                    final Runnable runnable = (Runnable) this.argument;
                    android.os.Process.setThreadPriority(threadConfig.threadPriority);
                    final StrictMode.ThreadPolicy policy = threadConfig.threadPolicy;
                    if (policy != null) {
                        StrictMode.setThreadPolicy(policy);
                    }
                    runnable.run();
                    break;
                }
                case 28:
                    DefaultAudioSink.À((AudioSink.Listener) this.target, (AudioSink.AudioTrackConfig) this.argument);
                    break;
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    // Lets checked exceptions from the tasks pass through run() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
