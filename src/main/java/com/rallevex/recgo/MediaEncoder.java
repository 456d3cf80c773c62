/*
 * Wraps an asynchronous MediaCodec encoder. configure creates and configures the codec with a
 * lazily made CodecCallback, start launches it, queueInput moves waiting buffers into input slots
 * the callback reports free, and release stops and frees it. Buffers wait in a FIFO deque until an
 * index is available. Two static fields, shared by every instance, count buffers still waiting and
 * keep a history of that count. configure has to run first, because start and release act on the
 * codec only when it is non-null.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public final class MediaEncoder {

    /**
     * History of pendingInputCount values, extended through StringBuilders.appendAndBuild whenever
     * a tracking encoder is configured while the count is above zero.
     */
    public static String pendingCountHistory = "";

    /**
     * Static and so shared by all encoders; while trackPending is set it goes up for each buffer
     * queued and down for each buffer taken for the codec, never below zero.
     */
    public static int pendingInputCount;

    public MediaCodec codec;

    /**
     * Cleared when configure's mask has bit 8 set; decides whether this encoder updates the static
     * counters.
     */
    public boolean trackPending;

    /**
     * When set, start flushes the codec and clears the flag before starting it.
     */
    public boolean needsFlush;

    /**
     * The CodecCallback is created on first use and then serves both as the codec's async callback
     * and as the source of free input indices.
     */
    public final LazyValue callbackLazy;

    public final java.util.ArrayDeque inputQueue;

    public MediaEncoder() {
        this.callbackLazy = new LazyValue(CodecCallback::new);
        this.inputQueue = new java.util.ArrayDeque();
    }

    /**
     * Appends the buffer, then fills input slots in FIFO order for as long as the callback reports
     * free indices and buffers remain.
     */
    public final void queueInput(EncoderInputBuffer encoderInputBuffer) {
        Intrinsics.checkNotNullParameter(encoderInputBuffer, "buffer");
        java.util.ArrayDeque queue = this.inputQueue;
        queue.addLast(encoderInputBuffer);
        if (this.trackPending) {
            pendingInputCount++;
        }
        // Example: with two buffers waiting and one free index, the first buffer is written and
        // the loop asks again; a -1 then ends it, and the second buffer waits for a later call.
        int inputIndex = getCallback().nextInputIndex();
        while (true) {
            // -1 and -999 mean that no input buffer is free right now
            if (inputIndex == -1 || inputIndex == -999) {
                break;
            }
            EncoderInputBuffer nextBuffer = (EncoderInputBuffer) queue.removeFirst();
            if (this.trackPending && pendingInputCount > 0) {
                pendingInputCount--;
            }
            try {
                MediaCodec mediaCodec = this.codec;
                ByteBuffer inputBuffer = mediaCodec != null ? mediaCodec.getInputBuffer(inputIndex) : null;
                // With no codec the buffer is null and this check throws inside the try; the catch
                // discards that failure, so the removed buffer is not written.
                Intrinsics.checkNotNull(inputBuffer);
                inputBuffer.put(nextBuffer.data);
                MediaCodec mediaCodec2 = this.codec;
                if (mediaCodec2 != null) {
                    // Queued at offset 0 with the buffer's own size and timestamp and no flags.
                    mediaCodec2.queueInputBuffer(inputIndex, 0, nextBuffer.size, nextBuffer.timeUs, 0);
                }
            } catch (Throwable th) {
                // The failure is wrapped and dropped, so a codec error neither stops the loop nor
                // skips the buffer's callback.
                kotlin.ResultKt.createFailure(th);
            }
            // Runs after the write attempt, whether or not it succeeded.
            SupplementalData onQueued = nextBuffer.supplementalData;
            if (onQueued != null) {
                onQueued.invoke(nextBuffer);
            }
            // Returning once the deque is empty means nextInputIndex is not asked for a slot when
            // there is nothing to write.
            if (queue.isEmpty()) {
                return;
            } else {
                inputIndex = getCallback().nextInputIndex();
            }
        }
    }

    public final CodecCallback getCallback() {
        return (CodecCallback) this.callbackLazy.getValue();
    }

    /**
     * Marks the callback started before touching the codec; a pending flush runs ahead of start.
     */
    public final void start() {
        getCallback().started = true;
        if (this.needsFlush) {
            this.needsFlush = false;
            MediaCodec mediaCodec = this.codec;
            if (mediaCodec != null) {
                mediaCodec.flush();
            }
        }
        MediaCodec mediaCodec = this.codec;
        if (mediaCodec != null) {
            mediaCodec.start();
        }
    }

    /**
     * Drops waiting buffers, resets the shared counter when asked, then stops and releases the
     * codec and clears the field so a later configure makes a fresh one.
     */
    public final void release(boolean resetCount) {
        this.inputQueue.clear();
        if (resetCount) {
            pendingInputCount = 0;
        }
        MediaCodec mediaCodec = this.codec;
        if (mediaCodec != null) {
            mediaCodec.stop();
        }
        MediaCodec mediaCodec2 = this.codec;
        if (mediaCodec2 != null) {
            mediaCodec2.release();
        }
        this.codec = null;
    }

    /**
     * Bit 8 of defaultsMask turns pending tracking off and no other bit is read; for example, mask
     * 8 gives trackPending false, and mask 0 or 4 gives true.
     */
    public static void configure(MediaEncoder encoder, EncoderInput config, ValueCallback3 eventHandler, ClipDropListener outputHandler, int defaultsMask) {
        try {
            int formatIndex = 0;
            boolean trackPending;
            if ((defaultsMask & 8) != 0) {
                trackPending = false;
            } else {
                trackPending = true;
            }
            MediaFormat mediaFormat = config.format;
            String str = config.codecName;
            encoder.trackPending = trackPending;
            if (trackPending && pendingInputCount > 0) {
                pendingCountHistory = StringBuilders.appendAndBuild(new StringBuilder().append(pendingCountHistory), pendingInputCount, ',');
            }
            MediaCodecInfo mediaCodecInfo = null;
            Object result;
            try {
                MediaCodec mediaCodec;
                // A non-empty codecName selects that exact codec; otherwise an encoder is chosen
                // by the format's mime type, which must be present.
                if (str.length() > 0) {
                    mediaCodec = MediaCodec.createByCodecName(str);
                } else {
                    String string = mediaFormat.getString("mime");
                    Intrinsics.checkNotNull(string);
                    mediaCodec = MediaCodec.createEncoderByType(string);
                }
                encoder.codec = mediaCodec;
                if (mediaCodec != null) {
                    CodecCallback callback = encoder.getCallback();
                    callback.outputHandler = outputHandler;
                    callback.eventHandler = eventHandler;
                    // The callback is set before configure so that the codec runs in asynchronous
                    // mode.
                    mediaCodec.setCallback(callback);
                }
                MediaCodec mediaCodec2 = encoder.codec;
                if (mediaCodec2 != null) {
                    // Flag 1 is CONFIGURE_FLAG_ENCODE; no surface and no crypto are passed.
                    mediaCodec2.configure(mediaFormat, null, null, 1);
                }
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = kotlin.ResultKt.createFailure(th);
            }
            // On failure the partly created codec is released and cleared before the error is
            // rethrown with diagnostics.
            Throwable error = ResultKt2.exceptionOrNull(result);
            if (error != null) {
                MediaCodec mediaCodec3 = encoder.codec;
                if (mediaCodec3 != null) {
                    mediaCodec3.release();
                    encoder.codec = null;
                }
                String capabilities = "";
                // Capability details are gathered only for an explicit codec name; when the codec
                // is chosen by mime type the text stays empty.
                if (str.length() != 0) {
                    // Searches the full codec list (ALL_CODECS) for the first name match; if no
                    // codec matches, the not-null check below throws.
                    MediaCodecInfo[] codecInfos = new MediaCodecList(1).getCodecInfos();
                    Intrinsics.checkNotNullExpressionValue(codecInfos, "getCodecInfos(...)");
                    for (MediaCodecInfo candidate : codecInfos) {
                        if (Intrinsics.areEqual(candidate.getName(), str)) {
                            mediaCodecInfo = candidate;
                            break;
                        }
                    }
                    Intrinsics.checkNotNull(mediaCodecInfo);
                    MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType(mediaFormat.getString("mime"));
                    StringBuilder sb2 = new StringBuilder("widthRange:")
                            .append(capabilitiesForType.getVideoCapabilities().getSupportedWidths())
                            .append(",heightRange:")
                            .append(capabilitiesForType.getVideoCapabilities().getSupportedHeights())
                            .append(",fpsRange:")
                            .append(capabilitiesForType.getVideoCapabilities().getSupportedFrameRates())
                            .append(",bitrateRange:")
                            .append(capabilitiesForType.getVideoCapabilities().getBitrateRange())
                            .append(",colorFormats:");
                    int[] colorFormats = capabilitiesForType.colorFormats;
                    Intrinsics.checkNotNullExpressionValue(colorFormats, "colorFormats");
                    StringBuilder sb3 = new StringBuilder();
                    sb3.append((CharSequence) "");
                    int length2 = colorFormats.length;
                    int count = 0;
                    // Joins the color format codes with ", "; for example, codes 1 and 2 give "1,
                    // 2", and an empty array gives "".
                    for (; formatIndex < length2; formatIndex++) {
                        int colorFormat = colorFormats[formatIndex];
                        if (++count > 1) {
                            sb3.append((CharSequence) ", ");
                        }
                        sb3.append((CharSequence) String.valueOf(colorFormat));
                    }
                    sb3.append((CharSequence) "");
                    capabilities = sb2.append(sb3.toString()).toString();
                }
                // The message includes the cause, the codec name, the format and the capability
                // text, and the original error is kept as the cause.
                throw new EncoderConfigException("cause:" + error.getMessage() + ",codec:" + str + ",format:" + mediaFormat + ",videoCapability:" + capabilities, error);
            }
        } catch (Throwable thrown) {
            // Rethrows anything unchanged, checked MediaCodec exceptions included, without
            // declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable leaves as is; the declared return
        // type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
