/*
 * Runs one of many unrelated small actions on its target, picked by kind. run forwards to doRun,
 * which may throw checked exceptions such as InterruptedException from wait or IOException from
 * flush, and rethrows any throwable unchanged. Each case casts target to the type its kind
 * expects, so a mismatched pair fails with ClassCastException. Case 23 is the largest: it rebuilds
 * a playable MP4 from leftover recording files and reports the outcome through callbacks.
 */
package com.rallevex.recgo;

import android.os.Build;
import android.view.View;
import kotlin.text.StringsKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.media.MediaMuxer;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Logger;
import androidx.camera.core.Preview;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode;
import androidx.camera.video.Recorder;
import androidx.camera.video.internal.compat.quirk.DeactivateEncoderSurfaceBeforeStopEncoderQuirk;
import androidx.camera.video.internal.compat.quirk.DeviceQuirks;
import androidx.camera.video.internal.encoder.Encoder;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.MetadataRetriever;
import androidx.media3.exoplayer.source.preload.PreCacheHelper;
import androidx.media3.exoplayer.video.PlaybackVideoGraphWrapper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;

import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlayerMessage;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mbridge.msdk.config.dynamic.baseview.cusview.MoreOfferContainerView;
import com.rallevex.recgo.ui.activity.player.PlayerActivity;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public final class TaskRunnable2 implements Runnable {
    /**
     * Fixed selector for doRun; the type that target must have depends on it.
     */
    public final int kind;
    public final Object target;

    public TaskRunnable2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private void doRun() throws Throwable {
        switch (this.kind) {
            case 2:
                // Finishes the fragment's activity unless it is already destroyed. Any throwable,
                // such as requireActivity failing on a detached fragment, is caught and dropped.
                FeqFragment feqFragment = (FeqFragment) this.target;
                try {
                    if (!feqFragment.requireActivity().isDestroyed()) {
                        feqFragment.requireActivity().finish();
                    }
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                break;
            case 3:
                // Closes the stream without letting a close failure propagate.
                com.airbnb.lottie.utils.Utils.closeQuietly((ByteArrayInputStream) this.target);
                return;
            case 4:
                ((Releasable) this.target).release();
                return;
            case 10:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
            case 13:
                // Mixing loop that runs until stopped is set. It mixes only when both the mic and
                // playback queues hold data; otherwise it sleeps on readLock.
                DualAudioRecorder dualAudioRecorder = (DualAudioRecorder) this.target;
                while (!dualAudioRecorder.stopped) {
                    if (dualAudioRecorder.micQueue.isEmpty() || dualAudioRecorder.playbackQueue.isEmpty()) {
                        Object objMonitor = dualAudioRecorder.readLock;
                        synchronized (objMonitor) {
                            // The conditions are tested again under the lock before waiting. After
                            // wait() returns, the outer loop tests them once more, so an early or
                            // spurious wake-up just loops again.
                            if (!dualAudioRecorder.stopped && (dualAudioRecorder.micQueue.isEmpty() || dualAudioRecorder.playbackQueue.isEmpty())) {
                                objMonitor.wait();
                            }
                        }
                    } else {
                        try {
                            MixAudioCounter mixAudioCounter = dualAudioRecorder.stats;
                            // The counter is bumped before mixing, so it counts attempts,
                            // including ones that fail.
                            mixAudioCounter.mixCount++;
                            dualAudioRecorder.mixBuffers();
                        } catch (Throwable th2) {
                            // A failed mix is reported along with the stats and the three queue
                            // sizes, and the loop keeps running instead of exiting.
                            dualAudioRecorder.errorReporter.invoke(th2, "fail while mixing audio, " + dualAudioRecorder.stats.describe(dualAudioRecorder.singleBufferQueue.size(), dualAudioRecorder.micQueue.size(), dualAudioRecorder.playbackQueue.size()));
                        }
                    }
                }
                return;
            case 15:
                ((AppCompatImageView) this.target).setVisibility(View.VISIBLE);
                break;
            // Scrolls the recording list back to its first item.
            case 16:
                ((MyRecordFragment) this.target).getBinding().recyclerView.scrollToPosition(0);
                return;
            case 18:
                PlayerActivity playerActivity = (PlayerActivity) this.target;
                // Acts only when the activity is resumed and the API level is above 23; otherwise
                // nothing happens. The player view is paused, the player released and initialized
                // again, then the view resumed. A binding that is still null raises Kotlin's
                // uninitialized-property error instead.
                if (playerActivity.isResumed && Util.SDK_INT > Build.VERSION_CODES.M) {
                    ActivityPlayerBinding activityPlayerBinding2 = playerActivity.binding;
                    if (activityPlayerBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityPlayerBinding2.playerView.onPause();
                    playerActivity.releasePlayer();
                    playerActivity.initializePlayer();
                    ActivityPlayerBinding activityPlayerBinding22 = playerActivity.binding;
                    if (activityPlayerBinding22 != null) {
                        activityPlayerBinding22.playerView.onResume();
                        break;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            case 21:
                // With no resumed activity, pause is dispatched first; with no started one, stop
                // follows, only after pause has been sent (ProcessLifecycleOwner's delayed pause).
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) this.target;
                processLifecycleOwner.dispatchPauseIfNeeded$lifecycle_process_release();
                processLifecycleOwner.dispatchStopIfNeeded$lifecycle_process_release();
                break;
            case 22:
                ((java.io.Flushable) this.target).flush();
                return;
            case 23:
                // Recovers an interrupted recording in directory, and cleanupRecoveryFiles decides
                // the path. Status 0 leads to the missing-file error below, and status 2 goes
                // straight to copyToAlbum with zero counts. Any other value rebuilds recovered.mp4
                // from the leftover files.
                UploadState uploadState = (UploadState) this.target;
                // onError and onAction must be set before this runs. If either is null when
                // needed, the uninitialized-property error is thrown under the name failure or
                // cancel.
                RepairDialogBuilder repairDialogBuilder = uploadState.callbacks;
                File file = uploadState.directory;
                int status = RecgoStore.cleanupRecoveryFiles(file);
                if (status != 0) {
                    if (status != 2) {
                        try {
                            // Any stale recovered.mp4 is removed first, so the muxer writes a
                            // fresh file at that path.
                            File file2 = new File(file, "recovered.mp4");
                            if (file2.exists()) {
                                file2.delete();
                            }
                            ClickContext uc = new ClickContext(new File(file, "recovered.mp4").getAbsolutePath());
                            BufferedReader bufferedReader = null;
                            File file3 = new File(file, "mediaFormat.config");
                            if (file3.exists()) {
                                // mediaFormat.config is optional here; without it no tracks are
                                // added before the muxer starts.
                                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file3), kotlin.text.Charsets.UTF_8), 8192);
                            }
                            if (bufferedReader != null) {
                                try {
                                    while (true) {
                                        String line = bufferedReader.readLine();
                                        // Reading stops at end of file or at the first blank line,
                                        // and each earlier line must parse as a JSON media format.
                                        if (line == null || line.length() == 0) {
                                            break;
                                        }
                                        JSONObject jSONObject = new JSONObject(line);
                                        if (uploadState.videoTrackIndex < 0 && jSONObject.has("mime")) {
                                            String strOptString = jSONObject.getString("mime");
                                            Intrinsics.checkNotNullExpressionValue(strOptString, "getString(...)");
                                            if (StringsKt.contains(strOptString, "video", false)) {
                                                uploadState.videoTrackIndex = uc.addTrack(MediaFormatUtils.fromJson(jSONObject));
                                                continue;
                                            }
                                        }
                                        if (uploadState.audioTrackIndex < 0 && jSONObject.has("mime")) {
                                            String strOptString2 = jSONObject.getString("mime");
                                            Intrinsics.checkNotNullExpressionValue(strOptString2, "getString(...)");
                                            if (StringsKt.contains(strOptString2, "audio", false)) {
                                                uploadState.audioTrackIndex = uc.addTrack(MediaFormatUtils.fromJson(jSONObject));
                                            }
                                        }
                                    }
                                } catch (Throwable th3) {
                                    try {
                                        throw th3;
                                    } catch (Throwable th4) {
                                        // On failure the reader is closed with the first throwable
                                        // kept as primary, and that throwable then propagates to
                                        // the outer catch.
                                        kotlin.io.CloseableKt.closeFinally(bufferedReader, th3);
                                        throw th4;
                                    }
                                }
                                bufferedReader.close();
                            }
                            ((MediaMuxer) uc.second).start();
                            // The wrapped muxer has just been started, and its state is recorded
                            // as started before any samples are written.
                            uc.first = MuxerState.MUXER_STATE_STARTED;
                            RandomAccessFile randomAccessFile = new RandomAccessFile(new File(file, "1.mp4"), "rw");
                            try {
                                // 1.mp4 is read from its media data box onward. muxSamples copies
                                // the samples into the muxer and returns two longs that are later
                                // handed to copyToAlbum.
                                UploadState.skipToMdat(randomAccessFile);
                                Intrinsics.areEqual(AppHelpers.debugFlag, Boolean.TRUE);
                                Pair2 pair2I0 = uploadState.muxSamples(randomAccessFile, uc);
                                long jLongValue = ((Number) pair2I0.first).longValue();
                                long jLongValue2 = ((Number) pair2I0.second).longValue();
                                // A cancel flag or a true cancelChecker result hands control to
                                // the onAction callback instead of finishing, and the working
                                // files are kept.
                                if (!uploadState.cancelled && !((Boolean) uploadState.cancelChecker.invoke()).booleanValue()) {
                                    // 20971520 bytes is 20 MiB, and the two 0.1 factors cancel, so
                                    // the test is filePointer / length < 0.6. A read that got past
                                    // 20 MiB but stopped before 60% of the file is reported as
                                    // error code 20. Example: stopping at 30 MiB of a 60 MiB file
                                    // gives 0.5 and the error, while stopping at 15 MiB never
                                    // fails this test.
                                    if (randomAccessFile.getFilePointer() > 20971520L && randomAccessFile.getFilePointer() * 0.1d / (randomAccessFile.length() * 0.1d) < 0.6d) {
                                        randomAccessFile.getFilePointer();
                                        randomAccessFile.length();
                                        ValueCallback3 repairCallback = repairDialogBuilder.onError;
                                        if (repairCallback != null) {
                                            repairCallback.invoke(new ErrorCodeException(20, "RecordRecovering: filePointer(" + randomAccessFile.getFilePointer() + ")/fileSize(" + randomAccessFile.length() + ") < 0.6."));
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("failure");
                                            throw null;
                                        }
                                    } else {
                                        // Success path: the four working files are deleted, then
                                        // the album copy receives the two counts from muxSamples.
                                        File file4 = new File(file, "mediaFormat.config");
                                        File file5 = new File(file, "video.config");
                                        File file6 = new File(file, "audio.config");
                                        File file7 = new File(file, "1.mp4");
                                        for (File file8 : new File[]{file4, file5, file6, file7}) {
                                            if (file8.exists()) {
                                                file8.delete();
                                            }
                                        }
                                        uploadState.copyToAlbum(status, jLongValue, jLongValue2);
                                    }
                                } else {
                                    Provider3 fragmentAction = repairDialogBuilder.onAction;
                                    if (fragmentAction != null) {
                                        fragmentAction.invoke();
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("cancel");
                                        throw null;
                                    }
                                }
                            } catch (Throwable th5) {
                                try {
                                    throw th5;
                                } catch (Throwable th6) {
                                    // As with the reader, the file is closed while the original
                                    // throwable is kept, and that throwable is rethrown to the
                                    // outer catch.
                                    kotlin.io.CloseableKt.closeFinally(randomAccessFile, th5);
                                    throw th6;
                                }
                            }
                            randomAccessFile.close();
                        } catch (Throwable th7) {
                            // Any throwable from the rebuild becomes an error with code 1 that
                            // carries the cause, and no further cleanup runs on this path.
                            Throwable thExceptionOrNull = ResultKt2.exceptionOrNull(ResultKt.createFailure(th7));
                            if (thExceptionOrNull != null) {
                                ValueCallback3 repairCallback2 = repairDialogBuilder.onError;
                                if (repairCallback2 != null) {
                                    ErrorCodeException error = new ErrorCodeException("RecordRecovering: Crash when recovering.", thExceptionOrNull);
                                    error.code = 1;
                                    repairCallback2.invoke(error);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("failure");
                                    throw null;
                                }
                            }
                        }
                        return;
                    }
                    // Status 2 skips rebuilding entirely: nothing is muxed, and both counts passed
                    // on are 0.
                    uploadState.copyToAlbum(status, 0L, 0L);
                    return;
                }
                if (new File(file, "mediaFormat.config").exists() && new File(file, "video.config").exists()) {
                    File file1 = new File(file, "1.mp4");
                    if (file1.exists()) {
                        file1.length();
                    }
                }
                // Status 0: recovery files are missing, so error code 10 is reported whatever the
                // checks just above found.
                ValueCallback3 repairCallback3 = repairDialogBuilder.onError;
                if (repairCallback3 != null) {
                    repairCallback3.invoke(new ErrorCodeException(10, "RecordRecovering: missing file"));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("failure");
                    throw null;
                }
            // Signals to CameraX's ImageCapture that the screen-flash step is complete.
            case 25:
                ((ImageCapture.ScreenFlashListener) this.target).onCompleted();
                return;
            // Every kind without its own case, including 0, 1 and the gaps between the listed
            // kinds, hides a StickerView. INVISIBLE keeps the view's layout space.
            default:
                ((StickerView) this.target).setVisibility(View.INVISIBLE);
                return;
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        // doRun can throw checked exceptions that run cannot declare, and each one is rethrown
        // as-is. sneakyThrow always throws before it returns, so the outer throw is never reached.
        try {
            doRun();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions unchanged from a method that cannot declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
