/*
 * Copies the audio tracks of a source file, trimmed to a start and end window taken from the
 * fragment, into an MPEG-4 file in a cache folder, then copies that file to an output opened
 * through MediaStoreUtils. MediaExtractor reads the kept tracks one after another and MediaMuxer
 * writes them, with muxing reported as the first 80% of progress and the copy as the rest. The
 * callbacks on the tracker's config object receive progress, errors, the no-audio case,
 * cancellation and the final result. A FragmentStateAction is polled for cancellation before each
 * track, at every sample and between the later steps. The body runs straight through without
 * suspending.
 */
package com.rallevex.recgo;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * Coroutine lambda of arity 2 whose only state is the dialog fragment that supplies the file path,
 * the time window and the context.
 */
public final class AudioExportCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportDialogFragment fragment;

    public AudioExportCoroutine(ExportDialogFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AudioExportCoroutine(fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call creates a new instance and runs its body to completion on the spot, so the
        // returned value is always Unit.
        AudioExportCoroutine coroutine = (AudioExportCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            ExportDialogFragment fragment = this.fragment;
            // Without a source path the body does nothing and returns Unit.
            if (fragment.filePath != null) {
                ThrottleTimestamp throttle = new ThrottleTimestamp();
                throttle.timestamp = System.currentTimeMillis();
                ProgressState progressState = new ProgressState();
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                String sourcePath = fragment.filePath;
                Intrinsics.checkNotNull(sourcePath);
                long startMs = fragment.startTimeUs;
                long endMs = fragment.endTimeUs;
                // The cancel check and progress setter are built once and shared by every step
                // below; the tracker holds the start and end window that is clamped later.
                FragmentStateAction cancelCheck = new FragmentStateAction(fragment, 0);
                ProgressSetter progressSetter = new ProgressSetter(progressState, fragment, throttle, 0);
                Tracker tracker = new Tracker(context, sourcePath, startMs, endMs, cancelCheck, progressSetter);
                EncodingConfig config = (EncodingConfig) tracker.config;
                ProgressSetter progress = config.extractor;
                if (progress != null) {
                    progress.invoke(0.0F);
                }

                // When no external files directory is available, a path under the app's package
                // name is built by hand.
                File externalFilesDir = context.getExternalFilesDir(null);
                if (externalFilesDir == null) {
                    String fallbackPath = "/storage/emulated/0/Android/data/" + context.getApplicationContext().getPackageName()
                            + "/files";
                    externalFilesDir = new File(fallbackPath);
                }

                File cacheDir = new File(externalFilesDir, "audio_cache");
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }

                // If the external cache folder still does not exist after mkdirs, the app's
                // internal files directory is used instead.
                if (!cacheDir.exists()) {
                    cacheDir = new File(context.getFilesDir(), "audio_cache");
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs();
                    }
                }

                // Every file already in the cache folder is deleted first, so each run leaves at
                // most its own output there.
                File[] cachedFiles = cacheDir.listFiles();
                if (cachedFiles != null) {
                    for (File cachedFile : cachedFiles) {
                        cachedFile.delete();
                    }
                }

                String fileName = System.currentTimeMillis() + ".m4a";
                String outputPath = new File(cacheDir, fileName).getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(outputPath, "getAbsolutePath(...)");
                // Output format 0 is MPEG-4 in MediaMuxer.
                MediaMuxer muxer = new MediaMuxer(outputPath, 0);
                ArrayList tracks = new ArrayList<>();
                MediaExtractor extractor = new MediaExtractor();
                boolean muxed;
                try {
                    // A content URI needs the context-based data source; any other string is
                    // treated as a file path.
                    if (StringsKt.startsWith(sourcePath, "content://", false)) {
                        extractor.setDataSource(context, Uri.parse(sourcePath), null);
                    } else {
                        extractor.setDataSource(sourcePath);
                    }

                    int trackCount = extractor.getTrackCount();
                    // Only tracks whose MIME type starts with audio/ are kept, each added to the
                    // muxer in scan order. A missing duration or max-input-size key throws into
                    // the catch below.
                    for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                        MediaFormat trackFormat = extractor.getTrackFormat(trackIndex);
                        Intrinsics.checkNotNullExpressionValue(trackFormat, "getTrackFormat(...)");
                        String mime = trackFormat.getString("mime");
                        boolean isAudio;
                        if (mime != null) {
                            isAudio = StringsKt.startsWith(mime, "audio/", false);
                        } else {
                            isAudio = false;
                        }

                        if (isAudio) {
                            long durationUs = trackFormat.getLong("durationUs");
                            int maxInputSize = trackFormat.getInteger("max-input-size");
                            int muxerTrack = muxer.addTrack(trackFormat);
                            tracks.add(new TrackSampleInfo(trackIndex, maxInputSize, muxerTrack, durationUs));
                        }
                    }

                    DispatchLambda2 debugDump = new DispatchLambda2(2, extractor);
                    if (Intrinsics.areEqual(DebugFlags.enabled, Boolean.TRUE)) {
                        debugDump.invoke();
                    }

                    int trackListSize = tracks.size();
                    long maxDuration = 0L;
                    for (int i = 0; i < trackListSize; i++) {
                        maxDuration = Math.max(maxDuration, ((TrackSampleInfo) tracks.get(i)).timestampUs);
                    }

                    // Example: with kept tracks of 5,000,000 and 3,000,000 µs and an end of
                    // 8,000,000, the end becomes 5,000,000; a start of 4,950,000 then drops to
                    // 4,900,000.
                    tracker.end = Math.min(maxDuration, tracker.end);
                    // The clip start stays at least 100 ms before its end
                    tracker.start = Math.min(Math.max(0L, tracker.end - 100000L), tracker.start);

                    // Sums the trimmed length of each track to get the progress denominator. With
                    // start 1,000,000, end 5,000,000 and the two tracks above, this is 4,000,000 +
                    // 2,000,000 = 6,000,000.
                    long totalDuration = 0L;
                    for (int i = 0; i < trackListSize; i++) {
                        totalDuration += Math.min(((TrackSampleInfo) tracks.get(i)).timestampUs, tracker.end) - tracker.start;
                    }

                    Intrinsics.areEqual(DebugFlags.enabled, Boolean.TRUE);
                    // The muxer is started only when at least one track was kept; the stop call
                    // further down uses the same test.
                    if (tracks.size() > 0) {
                        muxer.start();
                    }

                    int trackTotal = tracks.size();
                    int position = 0;
                    // written accumulates the trimmed lengths of finished tracks, so progress
                    // keeps rising across tracks instead of restarting.
                    long written = 0L;
                    for (int i = 0; i < trackTotal; i++) {
                        Object item = tracks.get(i);
                        int nextPosition = position + 1;
                        if (position < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }

                        TrackSampleInfo track = (TrackSampleInfo) item;
                        // A cancel seen before a track starts skips that track without adding
                        // anything to written.
                        if (!(Boolean) cancelCheck.invoke()) {
                            long trackDuration = track.timestampUs;
                            // Only this track is selected, then it is sought to the clip start.
                            // Mode 0 is SEEK_TO_PREVIOUS_SYNC, so the first sample can lie a
                            // little before the start.
                            extractor.selectTrack(track.trackIndex);
                            extractor.seekTo(tracker.start, 0);
                            // The buffer capacity and the muxer track index both come from the
                            // record built during the scan.
                            ByteBuffer buffer = ByteBuffer.allocate(track.flags);
                            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

                            while (true) {
                                Intrinsics.checkNotNull(buffer);
                                int readSampleData = extractor.readSampleData(buffer, 0);
                                boolean endOfStream;
                                // A negative read means the selected track has no more samples.
                                if (readSampleData < 0) {
                                    endOfStream = true;
                                } else {
                                    info.size = readSampleData;
                                    info.presentationTimeUs = extractor.getSampleTime();
                                    info.offset = 0;
                                    info.flags = extractor.getSampleFlags();
                                    endOfStream = false;
                                }

                                boolean cancelled = (Boolean) cancelCheck.invoke();
                                if (!cancelled && !endOfStream) {
                                    long presentationTimeUs = info.presentationTimeUs;
                                    // A sample is written only while not cancelled, not at end of
                                    // stream, and before both the track's duration and the clip
                                    // end. Otherwise the track is treated as finished.
                                    if (presentationTimeUs < trackDuration && presentationTimeUs < tracker.end) {
                                        // Example: on the second track with written 4,000,000, a
                                        // sample at 2,000,000, start 1,000,000 and total
                                        // 6,000,000, the fraction is 5,000,000 / 6,000,000 ≈ 0.83,
                                        // reported as about 0.67. Samples that precede the start
                                        // after seeking are clamped to zero.
                                        float fraction = (float) ((double) Math.max(0L,
                                                written + presentationTimeUs - tracker.start) / totalDuration);
                                        // Muxing covers the first 80% of the progress
                                        ProgressSetter sampleProgress = config.extractor;
                                        if (sampleProgress != null) {
                                            sampleProgress.invoke(fraction * 0.8F);
                                        }

                                        muxer.writeSampleData(track.size, buffer, info);
                                        extractor.advance();
                                        continue;
                                    }
                                }

                                // The finished track adds its trimmed length, e.g. min(5,000,000,
                                // 5,000,000) − 1,000,000 = 4,000,000. It is then unselected so the
                                // next track is read alone.
                                written = Math.min(trackDuration, tracker.end) - tracker.start + written;
                                extractor.unselectTrack(track.trackIndex);
                                break;
                            }
                        }

                        position = nextPosition;
                    }

                    // True only with at least one kept track, no cancel at this point and no
                    // exception.
                    muxed = tracks.size() > 0 && !(Boolean) cancelCheck.invoke();
                } catch (Exception e) {
                    e.toString();
                    // Any exception while reading or muxing is passed to the config.encoder
                    // callback and marks muxing as failed; the cleanup below still runs.
                    ButtonStateCallback errorCallback = config.encoder;
                    if (errorCallback != null) {
                        errorCallback.invoke(e);
                    }

                    muxed = false;
                }

                // stop is called only on a started muxer. With no audio tracks the
                // config.inputFormat callback is invoked instead.
                if (tracks.size() > 0) {
                    try {
                        muxer.stop();
                    } catch (Throwable e) {
                        ResultKt.createFailure(e);
                    }
                } else {
                    Intrinsics.areEqual(DebugFlags.enabled, Boolean.TRUE);
                    FragmentStateAction emptyCallback = config.inputFormat;
                    if (emptyCallback != null) {
                        emptyCallback.invoke();
                    }
                }

                try {
                    // Release failures are caught and discarded, so a failed muxer release does
                    // not skip the extractor release.
                    muxer.release();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }

                try {
                    extractor.release();
                } catch (Throwable e) {
                    ResultKt.createFailure(e);
                }

                boolean exported;
                Uri uri;
                // The copy step runs only when muxing succeeded and no cancel has been seen since.
                if (muxed && !(Boolean) cancelCheck.invoke()) {
                    File cacheFile = new File(outputPath);
                    long length = cacheFile.length();
                    uri = null;
                    exported = false;
                    try {
                        OutputStream output;
                        try {
                            // openOutput yields the new entry's Uri and an output stream. uri is
                            // kept so the entry can be deleted if a later step fails or is
                            // cancelled.
                            Pair pair = MediaStoreUtils.openOutput(context, MediaStoreUtils.createContentValues());
                            Uri openedUri = (Uri) pair.first;
                            output = (OutputStream) pair.second;
                            uri = openedUri;
                        } catch (Exception e) {
                            uri = null;
                            throw e;
                        }

                        Intrinsics.checkNotNull(output);
                        try {
                            FileInputStream input = new FileInputStream(cacheFile);
                            // Copies the cache file to the output, with progress built from the
                            // tracker and the file's byte length.
                            StreamCopyKt.copyWithProgress(input, output, new PreviewPermissionHandler(tracker, length, 2));
                            try {
                                input.close();
                            } catch (Throwable closeError) {
                                ResultKt.createFailure(closeError);
                            }
                        } catch (Throwable copyError) {
                            MediaStoreUtils.closeFinally(output, copyError);
                            // A copy failure is rethrown to the outer catch, which deletes the
                            // opened entry.
                            throw copyError;
                        }

                        output.close();
                        // A cancel during the copy leaves exported false, so the block after this
                        // one deletes the entry.
                        if (!(Boolean) cancelCheck.invoke()) {
                            exported = true;
                            ProgressSetter doneProgress = config.extractor;
                            if (doneProgress != null) {
                                doneProgress.invoke(1.0F);
                            }

                            // On success, config.decoder gets the Uri as text, the file length in
                            // bytes, the clip length end − start, and the current time in
                            // milliseconds.
                            ErrorCallback resultCallback = config.decoder;
                            if (resultCallback != null) {
                                resultCallback.invoke(String.valueOf(uri), length, tracker.end - tracker.start,
                                        System.currentTimeMillis());
                            }

                            Intrinsics.areEqual(DebugFlags.enabled, Boolean.TRUE);
                        }
                    } catch (Exception e) {
                        e.toString();
                        // When an entry was already opened, it is removed before config.encoder
                        // receives the exception.
                        if (uri != null) {
                            try {
                                context.getContentResolver().delete(uri, null, null);
                            } catch (Throwable deleteError) {
                                ResultKt.createFailure(deleteError);
                            }
                        }

                        ButtonStateCallback errorCallback = config.encoder;
                        if (errorCallback != null) {
                            errorCallback.invoke(e);
                        }
                    }

                    // The cache file is removed whether or not the copy succeeded.
                    cacheFile.delete();
                } else {
                    uri = null;
                    exported = false;
                }

                // Cancellation is reported through config.outputFormat only when nothing was
                // exported, after deleting any entry left by a cancelled copy.
                if (!exported && (Boolean) cancelCheck.invoke()) {
                    if (uri != null) {
                        try {
                            context.getContentResolver().delete(uri, null, null);
                        } catch (Throwable e) {
                            ResultKt.createFailure(e);
                        }
                    }

                    FragmentStateAction cancelCallback = config.outputFormat;
                    if (cancelCallback != null) {
                        cancelCallback.invoke();
                    }
                }
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any throwable, checked ones included, leaves unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Because of the erased generic cast, a checked throwable can escape without being declared;
     * this never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
