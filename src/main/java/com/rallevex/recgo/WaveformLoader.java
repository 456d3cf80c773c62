/*
 * Builds per-source audio amplitude waveforms for a timeline and caches each one as a file of ints
 * named after the source URI's MD5. requestWaveform marks a source in the progress map, queues it,
 * and starts a worker thread on first use. extractWaveform reads the cache file or decodes the
 * first audio track with MediaCodec, folding each 1024-frame bucket to one value and smoothing and
 * publishing partial results as it goes. The waveform, progress and refresh maps are shared
 * between threads, and notifyTimeline throttles redraw requests.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.rallevex.player.model.MediaSource;
import com.rallevex.player.ui.timeline.TimeLineView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class WaveformLoader {
    public static WaveformLoader instance;
    /**
     * Waveforms are published before decoding fills them, so readers may see zeros at the tail
     * until extraction finishes.
     */
    public final Map<MediaSource, Waveform> waveforms;
    /**
     * Progress per source from 0 to 1. The presence of a key marks the source as already
     * requested.
     */
    public final Map<MediaSource, Float> progressMap;
    /**
     * Holds the last refresh flag passed to getWaveform. notifyTimeline redraws only for sources
     * flagged true.
     */
    public final Map<MediaSource, Boolean> needsRefresh;
    public final ConcurrentLinkedQueue<MediaSource> pendingQueue;
    public TimelineHolder timelineHolder;
    /** Set by TimeLineView while attached: asked to redraw when waveform data arrives. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> listener;
    public final Context context;
    /**
     * Created on the first request that queues a source and kept afterwards, so later requests
     * reuse it.
     */
    public WorkerThread workerThread;
    /**
     * One timestamp shared by both redraw paths in notifyTimeline.
     */
    public long lastInvalidateTime;

    public WaveformLoader(final Context context) {
        this.context = context;
        // Read on the UI thread and written on the worker thread.
        this.waveforms = Collections.synchronizedMap(new HashMap<>());
        this.progressMap = Collections.synchronizedMap(new HashMap<>());
        this.needsRefresh = Collections.synchronizedMap(new HashMap<>());
        this.pendingQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Fills the waveform and progress maps for one source, from the cache file when it can be read
     * and otherwise by decoding. It blocks the calling thread until the decoder reports end of
     * stream, then writes the cache file.
     */
    public static final void extractWaveform(final WaveformLoader loader,
                                             final MediaSource source) throws IOException, NoSuchAlgorithmException {
        final Map<MediaSource, Float> progressMap = loader.progressMap;
        final Map<MediaSource, Waveform> waveforms = loader.waveforms;
        final File externalCacheDir = loader.context.getExternalCacheDir();
        // 缓存文件名取自媒体 URI 的 MD5
        final String uri = source.getUri();
        final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        final byte[] uriBytes = uri.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        final byte[] digest = messageDigest.digest(uriBytes);
        // BigInteger drops leading zeros, so padStart restores a fixed 32-character name. A digest
        // whose first byte is below 0x10 would otherwise give only 31 digits.
        final String hex = new BigInteger(1, digest).toString(16);
        final File file = new File(
                externalCacheDir,
                "audio_" + StringsKt.padStart(hex, 32, '0') + ".tmp"
        );
        int[] array;
        // The cache holds big-endian ints, ByteBuffer's default order, one per bucket, as written
        // at the end of decoding. Any exception while reading leaves array null, and the method
        // falls back to decoding.
        if (file.exists()) {
            try {
                final ByteBuffer wrap = ByteBuffer.allocateDirect(
                        (int) file.length());
                final FileInputStream fileInputStream = new FileInputStream(file);
                fileInputStream.read(wrap.array());
                fileInputStream.close();
                final IntBuffer intBuffer = wrap.asIntBuffer();
                array = new int[intBuffer.remaining()];
                intBuffer.get(array);
            } catch (Exception ex) {
                ex.printStackTrace();
                array = null;
            }
        } else {
            array = null;
        }
        if (array == null) {
            MediaFormat format = null;
            final ComponentWrapper mediaExtractorHandle = ExtractorUtils.createExtractor(
                    source);
            final int trackCount = mediaExtractorHandle.getTrackCount();
            // Selects the first track whose mime starts with "audio", compared case-sensitively.
            // With no such track, the method throws before any decoder is created.
            int trackIndex = 0;
            while (true) {
                if (trackIndex >= trackCount) {
                    break;
                }
                final String string =
                        mediaExtractorHandle.getTrackFormat2(trackIndex).getString("mime");
                if (string != null && StringsKt.startsWith(string, "audio", false)) {
                    mediaExtractorHandle.selectTrack(trackIndex);
                    format = mediaExtractorHandle.getTrackFormat2(trackIndex);
                    break;
                }
                ++trackIndex;
            }
            if (format == null) {
                throw new IllegalStateException("无法获取音频轨道");
            }
            final int channelCount = format.getInteger("channel-count");
            final int sampleRate = format.getInteger("sample-rate");
            final float durationUs = (float) format.getLong("durationUs");
            final MediaCodec decoderByType =
                    MediaCodec.createDecoderByType(format.getString("mime"));
            // No surface and no crypto are given. The output is then read below as interleaved
            // 16-bit samples in native byte order.
            decoderByType.configure(format, null, null, 0);
            decoderByType.start();
            // Grows to the largest output buffer seen and is reused for every output buffer.
            byte[] chunk = new byte[1];
            final MediaCodec.BufferInfo bufferInfo =
                    new MediaCodec.BufferInfo();
            // 每 1024 个采样帧对应一个波形点
            final int bucketCount = (int) (durationUs / 1.0E6f * sampleRate + 0.5f) / 1_024;
            final int[] amplitudes = new int[bucketCount];
            // Each batch covers up to 512 buckets, and pcmBuffer holds exactly that many buckets
            // of frames. With 2 channels that is 2 * 2 * 1024 * 512 = 2 MiB.
            final int batchSize = Math.min(bucketCount, 512);
            final ByteBuffer pcmBuffer =
                    ByteBuffer.allocate(channelCount * 2 * 1_024 * batchSize).order(
                            ByteOrder.nativeOrder());
            final Waveform waveform = new Waveform();
            // count starts at 1 and is later set to the running maximum amplitude.
            waveform.count = 1;
            waveform.values = amplitudes;
            waveforms.put(source, waveform);
            System.currentTimeMillis();
            int bytesRead = 0;
            // Starts at 1 because smoothing reads the left neighbour of each index.
            int smoothIndex = 1;
            boolean isFirstFrame = true;
            // Becomes 1 once end of stream has been queued, which stops all further input.
            int inEnd = 0;
            while (true) {
                // Input and output are polled with a zero timeout inside one loop, so the loop
                // spins until the decoder reports end of stream.
                final int dequeueInputBuffer = decoderByType.dequeueInputBuffer(0L);
                if (dequeueInputBuffer > 0 && inEnd == 0) {
                    final ByteBuffer inputBuffer = decoderByType.getInputBuffer(
                            dequeueInputBuffer);
                    final MediaExtractor extractor =
                            (MediaExtractor) mediaExtractorHandle.delegate;
                    final int sampleData = extractor.readSampleData(inputBuffer,
                            0);
                    // AAC 的首个样本只有 2 字节时直接跳过
                    if (isFirstFrame && StringsKt.equals(format.getString("mime"),
                            "audio/mp4a-latm", false) && sampleData == 2) {
                        final MediaExtractor extractor2 =
                                (MediaExtractor) mediaExtractorHandle.delegate;
                        extractor2.advance();
                    } else if (sampleData < 0) {
                        // Flag 4 is BUFFER_FLAG_END_OF_STREAM. The decoder echoes it on output,
                        // and that ends the loop.
                        decoderByType.queueInputBuffer(dequeueInputBuffer, 0, 0,
                                -1L, 4);
                        inEnd = 1;
                    } else {
                        final long sampleTime =
                                mediaExtractorHandle.getSampleTime();
                        decoderByType.queueInputBuffer(dequeueInputBuffer, 0,
                                sampleData, sampleTime, 0);
                        final MediaExtractor extractor2 =
                                (MediaExtractor) mediaExtractorHandle.delegate;
                        extractor2.advance();
                        // Input progress is capped at 0.9, leaving 1.0 for completion. For
                        // example, a sample at 5 s of 10 s reports 0.45.
                        progressMap.put(source,
                                Math.max(0.0f, Math.min(1.0f, sampleTime / durationUs)) * 0.9f);
                        // Not forced, so the 100 ms throttle applies to these updates.
                        loader.notifyTimeline(source, false);
                        isFirstFrame = false;
                    }
                }
                final int dequeueOutputBuffer =
                        decoderByType.dequeueOutputBuffer(bufferInfo, 0L);
                if (dequeueOutputBuffer >= 0 && bufferInfo.size > 0) {
                    if (chunk.length < bufferInfo.size) {
                        chunk = new byte[bufferInfo.size];
                    }
                    final ByteBuffer outputBuffer =
                            decoderByType.getOutputBuffer(dequeueOutputBuffer);
                    if (outputBuffer != null) {
                        outputBuffer.get(chunk, 0, bufferInfo.size);
                    }
                    // When this output does not fit, the batch buffer is topped up and reduced to
                    // batchSize bucket values. The rest of the chunk then starts the next batch.
                    if (pcmBuffer.remaining() < bufferInfo.size) {
                        final int remaining = pcmBuffer.remaining();
                        pcmBuffer.put(chunk, 0, pcmBuffer.remaining());
                        pcmBuffer.rewind();
                        final ShortBuffer shortBuffer = pcmBuffer.asShortBuffer();
                        final int[] maxAmplitudes =
                                computeMaxAmplitudes(batchSize, channelCount, shortBuffer);
                        // bytesRead counts the buckets stored so far, not bytes.
                        System.arraycopy(maxAmplitudes, 0, amplitudes,
                                bytesRead, maxAmplitudes.length);
                        bytesRead += maxAmplitudes.length;
                        pcmBuffer.clear();
                        pcmBuffer.put(chunk, remaining,
                                bufferInfo.size - remaining);
                        // Smooths from smoothIndex up to the second-to-last filled bucket and
                        // returns where to resume. A batch's last bucket is therefore smoothed
                        // only once its right neighbour exists.
                        final int smoothWaveform =
                                smoothWaveform(smoothIndex, bytesRead, amplitudes,
                                        false);
                        final Waveform waveform2 = waveforms.get(source);
                        if (waveform2 != null) {
                            final Integer maxOrNull =
                                    ArraysKt.maxOrNull(amplitudes);
                            waveform2.count = maxOrNull != null ?
                                    maxOrNull : 1;
                        }
                        smoothIndex = smoothWaveform;
                    } else {
                        pcmBuffer.put(chunk, 0, bufferInfo.size);
                    }
                    decoderByType.releaseOutputBuffer(dequeueOutputBuffer, false);
                }
                // Output end of stream closes the decoder, converts the leftover partial batch,
                // marks completion with a forced notify, and writes the cache file.
                if ((bufferInfo.flags & 0x4) != 0x0) {
                    decoderByType.stop();
                    decoderByType.release();
                    if (bytesRead < bucketCount) {
                        int partial;
                        // Leftover frames round up to whole buckets. For example, 3000 frames give
                        // 2 full buckets plus 1 partial one, so 3.
                        if (pcmBuffer.position() / (channelCount * 2) % 1_024 > 0) {
                            partial = 1;
                        } else {
                            partial = 0;
                        }
                        final int remainingBuckets = pcmBuffer.position() / (channelCount * 2) / 1_024 + partial;
                        pcmBuffer.rewind();
                        final ShortBuffer shortBuffer2 = pcmBuffer.asShortBuffer();
                        final int[] maxAmplitudes2 =
                                computeMaxAmplitudes(remainingBuckets, channelCount, shortBuffer2);
                        System.arraycopy(maxAmplitudes2, 0, amplitudes, bytesRead,
                                Math.min(remainingBuckets, bucketCount - bytesRead));
                        // With the last flag set, the final entry is also averaged with its left
                        // neighbour.
                        smoothWaveform(smoothIndex, bucketCount, amplitudes, true);
                    }
                    final Waveform waveform3 = waveforms.get(source);
                    if (waveform3 != null) {
                        final Integer maxOrNull2 = ArraysKt.maxOrNull(amplitudes);
                        waveform3.count = maxOrNull2 != null ? maxOrNull2 : 1;
                    }
                    progressMap.put(source, 1.0f);
                    loader.notifyTimeline(source, true);
                    System.currentTimeMillis();
                    final ByteBuffer allocate =
                            ByteBuffer.allocate(bucketCount * 4);
                    allocate.asIntBuffer().put(amplitudes);
                    final byte[] bytes = allocate.array();
                    final FileOutputStream fileOutputStream =
                            new FileOutputStream(file);
                    fileOutputStream.write(bytes);
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    file.length();
                    file.getAbsolutePath();
                    return;
                }
            }
        }
        // maxOrNull yields null for an empty array, and count then falls back to 1.
        final Integer maxOrNull3 = ArraysKt.maxOrNull(array);
        final int intValue = maxOrNull3 != null ? maxOrNull3.intValue() : 1;
        final Waveform cachedWaveform = new Waveform();
        cachedWaveform.count = intValue;
        cachedWaveform.values = array;
        waveforms.put(source, cachedWaveform);
        progressMap.put(source, 1.0f);
        loader.notifyTimeline(source, false);
    }

    /**
     * For each of n buckets, averages the absolute sample values across the n2 channels of each of
     * 1024 frames, keeps the loudest frame, and stores its square root. For example, a peak
     * average of 10000 becomes 100. Once the buffer runs out, missing samples count as 0.
     */
    public static int[] computeMaxAmplitudes(final int n,
                                             final int n2, final ShortBuffer shortBuffer) {
        final int[] array = new int[n];
        for (int i = 0; i < n; ++i) {
            int max = -1;
            for (int j = 0; j < 1_024; ++j) {
                int n3 = 0;
                for (int k = 0; k < n2; ++k) {
                    if (shortBuffer.remaining() > 0) {
                        n3 += Math.abs((int) shortBuffer.get());
                    }
                }
                final int n4 = n3 / n2;
                if (max < n4) {
                    max = n4;
                }
            }
            array[i] = (int) (float) Math.sqrt((float) max);
        }
        return array;
    }

    /**
     * Three-point moving average done in place, so each value uses its already smoothed left
     * neighbour. For example, [3,6,9] with n=1 and n2=3 sets index 1 to 6. With b set, index 2
     * then becomes (6+9)/2 = 7.5, truncated to 7, and the call returns 3. Without b it returns 2.
     */
    public static int smoothWaveform(final int n, final int n2,
                                     final int[] array, final boolean b) {
        int i = n;
        while (i < n2 - 1) {
            array[i] = (int) ((array[i - 1] + array[i] + array[i + 1]) / 3.0f);
            ++i;
        }
        if (b) {
            array[n2 - 1] = (int) ((array[n2 - 2] + array[n2 - 1]) / 2.0f);
            return n2;
        }
        return n2 - 1;
    }

    /**
     * Only the first request for a source queues it. The key stays in the progress map, so later
     * calls do nothing, even after extraction has finished.
     */
    public final void requestWaveform(final MediaSource s) {
        final boolean requested;
        // Checking and inserting under the map's lock lets only one caller claim a given source.
        synchronized (this.progressMap) {
            requested = this.progressMap.containsKey(s);
            if (!requested) {
                this.progressMap.put(s, 0.0F);
            }
        }
        if (!requested) {
            // Locked so that this add pairs with the remove-and-add in getWaveform.
            synchronized (this.pendingQueue) {
                this.pendingQueue.add(s);
            }
            if (this.workerThread == null) {
                final WorkerThread workerThread = new WorkerThread(0, this);
                workerThread.start();
                this.workerThread = workerThread;
            }
        }
    }

    /**
     * Records the refresh flag on every call. When no waveform exists it returns null after
     * requesting one. Otherwise it returns a waveform that may still be filling, and moves the
     * source to the queue's tail if it is still pending.
     */
    public final Waveform getWaveform(final MediaSource mediaSource, final boolean b) {
        this.needsRefresh.put(mediaSource, b);
        final Waveform waveform = this.waveforms.get(mediaSource);
        if (waveform == null) {
            this.requestWaveform(mediaSource);
            return null;
        }
        synchronized (this.pendingQueue) {
            if (this.pendingQueue.contains(mediaSource)) {
                this.pendingQueue.remove(mediaSource);
                this.pendingQueue.add(mediaSource);
            }
            return waveform;
        }
    }

    public final void notifyTimeline(final MediaSource mediaSource, final boolean b) {
        final kotlin.jvm.functions.Function0<kotlin.Unit> callback = this.listener;
        if (callback != null) {
            final long now = System.currentTimeMillis();
            // Same rule as below: at most once per 100 ms unless forced, only for sources fetched
            // with refresh on; the worker thread hands the redraw to the main thread.
            if ((now - this.lastInvalidateTime > 100L || b) && Boolean.TRUE.equals(this.needsRefresh.get(mediaSource))) {
                this.lastInvalidateTime = now;
                new android.os.Handler(android.os.Looper.getMainLooper()).post(callback::invoke);
            }
        }
        // When the listener has just fired, lastInvalidateTime is already now. In that case the
        // view below is invalidated only on forced calls. postInvalidate lets the worker thread
        // request the redraw.
        final TimelineHolder timelineHolder = this.timelineHolder;
        if (timelineHolder != null) {
            final long currentTimeMillis = System.currentTimeMillis();
            if ((currentTimeMillis - this.lastInvalidateTime > 100L ||
                    b) && Boolean.TRUE.equals(this.needsRefresh.get(mediaSource))) {
                this.lastInvalidateTime = currentTimeMillis;
                ((TimeLineView) timelineHolder.value).postInvalidate();
            }
        }
    }
}
