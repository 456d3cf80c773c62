/*
 * A single four-argument callback that dispatches on kind to one of five handlers, each casting
 * target and the arguments to the types it expects. Kind 0 finishes an export in an
 * ExportDialogFragment, kind 1 records a saved screenshot for a BaseFloatMenuService, and kind 3
 * handles a ScreenRecorder stopping. Kind 2 and the default handle MediaCodec output for an
 * AudioCapture and a VideoRecorder. These codec handlers slice the output buffer to its valid
 * bytes, refresh the format on non-key-frame flags and pass the sample to the encoder's callback.
 * A kind that does not match its target fails with ClassCastException at the first cast.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;

import androidx.lifecycle.ViewModelKt;

import com.rallevex.recgo.record.service.BaseFloatMenuService;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ErrorCallback implements ClipDropListener {
    /**
     * Selects the branch in invoke, so it must match the runtime type of target.
     */
    public final int kind;
    public final Object target;

    public ErrorCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 2 and default return from inside the switch. The others break out and reach the final
     * return, so every path yields Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.kind;
        // Shared by the two codec branches. It stays null when info is null, when the codec has no
        // buffer at index, when fetching the buffer throws, or when the video encoder is paused.
        EncoderOutputBuffer sample = null;
        switch (i) {
            case 0: {
                ExportDialogFragment dialog = (ExportDialogFragment) this.target;
                String path = (String) obj;
                long longValue = (Long) obj2;
                long longValue1 = (Long) obj3;
                long longValue2 = (Long) obj4;
                // Logs a fixed label through the dialog's logEvent before any other work.
                dialog.logEvent("\u6210\u529f");
                RecordController recordContext = dialog.recordContext;
                if (recordContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recordContext");
                    throw null;
                }
                recordContext.finished = true;
                CompressViewModel viewModel = (CompressViewModel) dialog.viewModel.getValue();
                Intrinsics.checkNotNullParameter(path, "path");
                String title = viewModel.repository.valueAt(2);
                // DispatchEventCoroutine receives the longs in the order obj2, obj4, obj3 and runs
                // on the default dispatcher. launch does not wait for it, so the callback and
                // close below may run before it finishes.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getDefault(), null,
                        new DispatchEventCoroutine(viewModel, path, title, longValue, longValue2, longValue1, null), 2);
                kotlin.jvm.functions.Function2 callback = dialog.callback;
                if (callback != null) {
                    callback.invoke(path, title);
                }
                dialog.close();
                break;
            }
            case 1: {
                BaseFloatMenuService service = (BaseFloatMenuService) this.target;
                String path = (String) obj;
                int width = (Integer) obj2;
                int height = (Integer) obj3;
                long fileSize = (Long) obj4;
                int state = BaseFloatMenuService.orientation;
                Intrinsics.checkNotNullParameter(path, "path");
                // createOutputParams returns a pair: the first value is used as the record id for
                // sharing and the second as the file count for bucketing.
                Pair2 result = service.createOutputParams(path, width, height, fileSize, System.currentTimeMillis());
                int recordId = ((Number) result.first).intValue();
                int fileCount = ((Number) result.second).intValue();
                SharedPreferences prefs = (SharedPreferences) service.getRecordContext().buriedPointSp.getValue();
                Intrinsics.checkNotNullExpressionValue(prefs, "<get-buriedPointSp>(...)");
                long today = DateUtils2.toEpochDay(System.currentTimeMillis());
                // lastDay must be read before it is overwritten below. A new day resets the
                // counter to 1, and the same day adds 1 to the stored count.
                long lastDay = prefs.getLong("screenshotCountEveryDay_lastDay", 0L);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putLong("screenshotCountEveryDay_lastDay", today);
                editor.apply();
                int count;
                if (today != lastDay) {
                    SharedPreferences.Editor editor2 = prefs.edit();
                    editor2.putInt("screenshotCountEveryDay_count", 1);
                    editor2.apply();
                    count = 1;
                } else {
                    int previous = prefs.getInt("screenshotCountEveryDay_count", 0);
                    SharedPreferences.Editor editor2 = prefs.edit();
                    count = previous + 1;
                    editor2.putInt("screenshotCountEveryDay_count", count);
                    editor2.apply();
                }
                // Counts above 10 share one label, 8 to 10 and 6 to 7 have range labels, and below
                // 6 the exact number gets a suffix. For example, 7 logs the 6-7 label and 3 logs 3
                // with the suffix.
                Analytics2.INSTANCE.logEventWithLocale(service, "screenshotCountEveryDay",
                        count > 10 ? "10\u6b21\u4ee5\u4e0a"
                        : count >= 8 ? "8-10\u6b21" : count >= 6 ? "6-7\u6b21" : count + "\u6b21");
                // Ranges are checked from the top: 20 and 10 log "10-20", 9 logs "5-10", 4 logs
                // "1-5", and 0 or less logs "0".
                Analytics2.INSTANCE.logEventWithLocale(service, "recordFileCount",
                        fileCount > 20 ? "20\u4ee5\u4e0a"
                        : fileCount >= 10 ? "10-20" : fileCount >= 5 ? "5-10" : fileCount >= 1 ? "1-5" : "0");
                Analytics2.INSTANCE.logEventWithLocale(service, "function_usage_total", "\u622a\u56fe");
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) service.getScopeLazy().getValue();
                // Sharing runs on the immediate main dispatcher, which can run without
                // re-dispatching when already on the main thread.
                CoroutineLauncher.launch(scope, kotlinx.coroutines.Dispatchers.getMain().getImmediate(), null,
                        new ScreenshotShareCoroutine(service, recordId, path, null), 2);
                break;
            }
            case 2: {
                AudioCapture encoder = (AudioCapture) this.target;
                MediaCodec codec = (MediaCodec) obj;
                int index = (Integer) obj2;
                MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) obj3;
                MediaFormat format = (MediaFormat) obj4;
                Intrinsics.checkNotNullParameter(codec, "codec");
                // With null info no buffer is read, and the callback still receives a null sample.
                if (info != null) {
                    Object result;
                    try {
                        ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                        // The buffer is restricted to the bytes this output holds, from offset up
                        // to offset + size. The cast to Buffer binds the calls to Buffer's own
                        // position and limit methods.
                        if (outputBuffer != null) {
                            ((Buffer) outputBuffer).position(info.offset);
                            ((Buffer) outputBuffer).limit(info.offset + info.size);
                            result = new EncoderOutputBuffer(outputBuffer, info);
                        } else {
                            result = null;
                        }
                    } catch (Throwable e) {
                        // Any failure becomes a Result failure, is printed, and leaves sample null
                        // instead of propagating out of the callback.
                        result = kotlin.ResultKt.createFailure(e);
                    }
                    Throwable error = ResultKt2.exceptionOrNull(result);
                    if (error != null) {
                        error.printStackTrace();
                    }
                    if (!(result instanceof kotlin.Result.Failure)) {
                        sample = (EncoderOutputBuffer) result;
                    }
                }
                // Any flag other than the key-frame bit, such as codec-config or end-of-stream,
                // swaps in codec.getOutputFormat(). Flags of exactly 1 keep the passed format.
                if (info != null && (info.flags & ~MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                    format = codec.getOutputFormat();
                }
                EncodedDataCallback callback = encoder.outputCallback;
                if (callback != null) {
                    callback.invoke(sample, format);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                ScreenRecorder recorder = (ScreenRecorder) this.target;
                String outputPath = (String) obj;
                boolean completed = (Boolean) obj2;
                Throwable error = (Throwable) obj3;
                boolean split = (Boolean) obj4;
                Intrinsics.checkNotNullParameter(outputPath, "outputPath");
                // The recorder is marked stopped whether or not its resources are released.
                recorder.stopped = true;
                // When split is true, the virtual display and other resources are kept. Otherwise
                // the display is released and cleared, with any release error discarded, before
                // releaseResources runs.
                if (!split) {
                    try {
                        VirtualDisplay display = recorder.virtualDisplay;
                        if (display != null) {
                            display.release();
                        }
                        recorder.virtualDisplay = null;
                    } catch (Throwable e) {
                        kotlin.ResultKt.createFailure(e);
                    }
                    recorder.releaseResources();
                }
                // Follow-up handling runs on the default dispatcher with the completion flag,
                // output path, split flag and error. It is launched after the release, so when
                // split is false it finds the display already cleared.
                CoroutineLauncher.launch(recorder.scope, kotlinx.coroutines.Dispatchers.getDefault(), null,
                        new RecordStoppedTask(completed, recorder, outputPath, split, error, null), 2);
                break;
            }
            default: {
                VideoRecorder encoder = (VideoRecorder) this.target;
                MediaCodec codec = (MediaCodec) obj;
                int index = (Integer) obj2;
                MediaCodec.BufferInfo info = (MediaCodec.BufferInfo) obj3;
                MediaFormat format = (MediaFormat) obj4;
                Intrinsics.checkNotNullParameter(codec, "codec");
                // A paused encoder skips timestamp rewriting and buffer slicing, and the callback
                // below is skipped as well.
                if (info != null && !encoder.paused) {
                    long firstTimeUs = encoder.lastPtsUs;
                    // A lastPtsUs of -1 means no first timestamp is known yet. The first non-zero
                    // PTS is stored, and this output is stamped 10 µs after startTime.
                    if (firstTimeUs == -1L) {
                        long presentationTimeUs = info.presentationTimeUs;
                        if (presentationTimeUs != 0L) {
                            encoder.lastPtsUs = presentationTimeUs;
                        }
                        info.presentationTimeUs = encoder.startTime + 10;
                    } else {
                        long presentationTimeUs = info.presentationTimeUs;
                        if (presentationTimeUs == 0L) {
                            info.presentationTimeUs = encoder.startTime + 10;
                        } else {
                            // shift by the start time and the time spent paused, keeping timestamps increasing
                            long adjusted = presentationTimeUs - firstTimeUs - encoder.timeOffset;
                            long minimum = encoder.startTime + 10;
                            // Example: with lastPtsUs 1_000_000, timeOffset 200_000 and startTime
                            // 500_000, a PTS of 1_800_000 gives 600_000. A PTS of 1_650_000 gives
                            // 450_000, which is raised to 500_010.
                            info.presentationTimeUs = adjusted < minimum ? minimum : adjusted;
                        }
                    }
                    // Each output becomes the new floor, so the next one is at least 10 µs later.
                    encoder.startTime = info.presentationTimeUs;
                    Object result;
                    try {
                        ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                        if (outputBuffer != null) {
                            ((Buffer) outputBuffer).position(info.offset);
                            ((Buffer) outputBuffer).limit(info.offset + info.size);
                            result = new EncoderOutputBuffer(outputBuffer, info);
                        } else {
                            result = null;
                        }
                    } catch (Throwable e) {
                        result = kotlin.ResultKt.createFailure(e);
                    }
                    Throwable error = ResultKt2.exceptionOrNull(result);
                    if (error != null) {
                        error.printStackTrace();
                    }
                    if (!(result instanceof kotlin.Result.Failure)) {
                        sample = (EncoderOutputBuffer) result;
                    }
                }
                if (info != null && (info.flags & ~MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                    format = codec.getOutputFormat();
                }
                // The format is still refreshed while paused, but nothing is delivered.
                if (!encoder.paused) {
                    EncodedDataCallback callback = encoder.listener;
                    if (callback != null) {
                        callback.invoke(sample, format);
                    }
                }
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}
