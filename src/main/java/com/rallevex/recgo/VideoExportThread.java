/*
 * Runs a video export on its own background looper. start() binds the handler and posts message 0,
 * which opens an MPEG-4 muxer, sizes the output within the device's AVC encoder limits, and
 * creates video and AAC encoders that share that muxer. Message 0 then starts the player, which
 * renders the timeline into the video encoder's input surface. After playback completes, message 1
 * closes the encoders' input; message 2 releases resources and publishes the file through the
 * MediaStore; message 3 or a player stop request aborts and deletes the file. fail and release
 * each run at most once, and progress updates are throttled and posted to the progress dialog's
 * view.
 */
package com.rallevex.recgo;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.provider.MediaStore;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import android.view.View;

import com.rallevex.player.model.Timeline;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

public final class VideoExportThread extends HandlerThread implements android.os.Handler.Callback {
    /**
     * Its mContext supplies the content resolver that registers the finished file in message 2.
     */
    public final MediaLoader context;
    /**
     * Renders the timeline into the encoder surface. Its listeners are wired in message 0, and it
     * is stopped or released on every finishing path.
     */
    public final MediaPlayer2 player;
    public final Timeline timeline;
    /**
     * Folder under "Movies/" used as the MediaStore relative path on Android Q and later.
     */
    public final String outSubDirectory;
    /**
     * The local file the muxer writes. It is deleted on abort or failure. On Q and later it is
     * also deleted after its bytes are copied into the MediaStore entry; on earlier versions the
     * entry's _data column points to it.
     */
    public final String outputPath;
    public final Size targetSize;
    public final int bitRate;
    /**
     * onComplete receives failures and aborts. Its target is cast to CompressProgressDialog for
     * progress and the final result, so it must be that dialog.
     */
    public final ClipRangeListener callback;

    /**
     * Read once at construction; it is the denominator of every encoder progress value.
     */
    public final long durationUs;

    /**
     * These stay null until message 0 creates them. release checks the muxer, video encoder and
     * AAC encoder for null before touching them.
     */
    public MediaMuxerWrapper muxer;

    public VideoEncoder videoEncoder;

    public AacEncoder audioPlayback;

    /**
     * Bound to this thread's looper in start(). The video encoder and the completion listener post
     * through it.
     */
    public Handler handler;

    public VideoExportThread(MediaLoader context, MediaPlayer2 player, Timeline
            timeline, String outSubDirectory, String outputPath, Size targetSize,
                      int bitRate, ClipRangeListener callback) {
        super(VideoExportThread.class.getSimpleName(), Process.THREAD_PRIORITY_BACKGROUND);
        this.context = context;


        this.player = player;
        this.timeline = timeline;

        this.outSubDirectory = outSubDirectory;

        this.outputPath = outputPath;
        this.targetSize = targetSize;
        this.bitRate = bitRate;
        this.callback = callback;

        durationUs = timeline.durationUs();
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message codes: 0 sets up and starts the export, 1 ends encoder input after playback, 2
        // finishes and publishes the file, and 3 aborts.
        switch (msg.what) {
            case 0: {

                Throwable er = null;

                try {

                    MediaMuxerWrapper wrapper = new MediaMuxerWrapper();
                    wrapper.muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                    // Storing the muxer before later setup steps lets release reach it if one of
                    // those steps throws.
                    muxer = wrapper;
                    // Muxer errors go through fail, so only the first failure reaches the
                    // callback.
                    muxer.errorListener = () -> fail(new IllegalStateException("muxer failed"), false);

                    // The result can be smaller than targetSize when the encoder limits are lower;
                    // see computeOutputSize.
                    Pair<Integer, Integer> size = computeOutputSize(targetSize);
                    int width = size.first;
                    int height = size.second;

                    // Both encoders write to the same muxer and report through updateProgress. A
                    // video encoder error fails the export.
                    videoEncoder = new VideoEncoder(muxer, handler, width,
                            height, bitRate, this::updateProgress,
                            (it) -> fail(it, false));

                    // One AAC encoder is held by both the player and this field, so message 1 ends
                    // the same codec that playback uses.
                    audioPlayback = player.audioPlayback = new AacEncoder(
                            muxer, this::updateProgress);

                    // Frames reach the encoder through this surface and never pass through this
                    // thread.
                    Surface inputSurface = videoEncoder.codec.createInputSurface();
                    player.setSurface(inputSurface);

                    player.setVideoHeight(height);
                    player.setVideoWidth(width);

                    // Timeline, size and surface must all be set before startPlayback, which is
                    // the last setup step.
                    player.setTimeline(timeline);
                    player.exporting = true;

                    // playback finished: signal end of input to the encoders
                    player.completionListener = (exp) -> {
                        handler.sendEmptyMessage(1);
                        return null;
                    };

                    // A stop request aborts the same way message 3 does: stop playback, release
                    // and delete the file, then report completion with no error.
                    player.clickHandler = (msgk) -> {
                        if (msgk.what == MediaPlayer2.STOP_PLAYBACK) {
                            player.stopPlayback();
                            release(true);
                            callback.onComplete(null, false);
                            return true;
                        }
                        return false;
                    };

                    player.startPlayback();

                } catch (Throwable e) {
                    er = e;
                }

                // Any setup error, including the one computeOutputSize throws when no AVC encoder
                // exists, is passed to fail, which stops the player and deletes the partial file.
                if (er != null) {
                    fail(er, false);
                }

            }
            return true;

            case 1: {
                // Dequeueing an input buffer may take several tries. Draining output without the
                // end flag frees codec buffers so a later dequeue can succeed.
                AacEncoder ae = audioPlayback;
                MediaCodec audioCodec = ae.codec;
                int index = audioCodec.dequeueInputBuffer(ae.timeoutUs);
                while (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    ae.drainOutput(false);
                    index = audioCodec.dequeueInputBuffer(ae.timeoutUs);
                }
                // The final empty buffer is queued with the end-of-stream flag, and its timestamp
                // is inputOffset multiplied by this factor.
                float min = 5.6689343F;
                audioCodec.queueInputBuffer(index, 0, 0,
                        (long) (ae.inputOffset * min), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                ae.drainOutput(true);

                VideoEncoder encoder = videoEncoder;
                MediaCodec codec = encoder.codec;
                // release nulls the codec field, so this check skips the signal once the encoder
                // is gone.
                if (codec != null) {
                    codec.signalEndOfInputStream();
                }

                return true;
            }

            case 2: {
                // The file is kept because it is published below. release also quits this looper,
                // so no later queued message runs.
                release(false);

                String path = outputPath;
                // uri stays null when the file is missing or insertion fails, and path then
                // remains the local outputPath.
                Uri uri = null;
                File file = new File(outputPath);
                if (file.exists()) {
                    ContentResolver contentResolver = context.mContext.getContentResolver();

                    String displayName = file.getName();
                    ContentValues values = new ContentValues();
                    // On Q and later the entry is created empty under "Movies/<outSubDirectory>"
                    // and filled by the copy below. Earlier versions only point _data at the
                    // existing file.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put("relative_path", "Movies/" + outSubDirectory);
                        values.put("title", displayName);
                        values.put("_display_name", displayName);
                        values.put("mime_type", "video/mp4");
                        // date_added is stored in seconds, not milliseconds.
                        values.put("date_added", System.currentTimeMillis() / 1000);
                        Uri insertUri = MediaStore.Video.Media.getContentUri("external_primary");

                        try {
                            uri = contentResolver.insert(insertUri, values);
                        } catch (Throwable e) {
                            // insert failed: the local file path is reported instead
                            uri = null;
                        }
                    } else {
                        values.put("title", displayName);
                        values.put("_display_name", displayName);
                        values.put("mime_type", "video/mp4");
                        values.put("date_added", System.currentTimeMillis() / 1000);
                        values.put("_data", file.getAbsolutePath());

                        try {
                            uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                        } catch (Throwable e) {
                            // insert failed: the local file path is reported instead
                            uri = null;
                        }
                    }
                    // The copy runs only on Q and later, and only after insertion returned a URI.
                    if (uri != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            values.put("datetaken", System.currentTimeMillis());
                            values.put("is_pending", 1);
                            try {
                                ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(uri, "w");
                                Intrinsics.checkNotNull(descriptor);
                                FileDescriptor fd = descriptor.getFileDescriptor();
                                FileOutputStream out = new FileOutputStream(fd);
                                FileInputStream input = new FileInputStream(file);

                                // Copies in 8 KiB chunks, and offset counts the bytes written for
                                // progress. For example, 5,000,000 of 10,000,000 bytes gives 5e6 *
                                // 2 / 1e7 + 98 = 99 percent.
                                byte[] buffer = new byte[8192];
                                int offset = 0;
                                int len = 0;
                                long total = file.length();
                                while (true) {
                                    len = input.read(buffer);
                                    if (len <= 0) {
                                        break;
                                    }
                                    out.write(buffer, 0, len);
                                    offset += len;

                                    long now = System.currentTimeMillis();
                                    // lastProgressTime is shared with updateProgress, so all
                                    // progress posts together stay at most one per 100 ms.
                                    if (now - lastProgressTime > 100) {
                                        lastProgressTime = now;

                                        // copying covers the last 2 percent
                                        float progress = offset * 2f / total + 98f;

                                        CompressProgressDialog progressDialog =
                                                (CompressProgressDialog) callback.target;
                                        View view = progressDialog.tvProgress;
                                        view.post(() -> progressDialog.updateProgress(progress));
                                    }
                                }
                                out.close();
                                input.close();
                                descriptor.close();

                                // The local file is deleted only after the streams and descriptor
                                // are closed. If any earlier step throws, the file is kept and the
                                // exception is only printed.
                                file.delete();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // values is reused: after clearing it holds only is_pending 0, which
                            // ends the entry's pending state. This runs even when the copy failed.
                            values.clear();
                            values.put("is_pending", 0);
                            contentResolver.update(uri, values, null, null);
                        }
                    }
                }

                if (uri != null) {
                    String uriString = uri.toString();
                    if (uriString != null) {
                        path = uriString;
                    }
                }
                // The dialog becomes cancelable again before the result is delivered.
                CompressProgressDialog dialog = (CompressProgressDialog) callback.target;
                dialog.setCancelable(true);
                // The result goes to the screen on its UI thread, as a failure's does (it starts
                // activities and sets LiveData there).
                String result = path;
                dialog.tvProgress.post(() -> {
                dialog.onFinished.invoke(result);
                dialog.dismiss();
                });
            }
            return true;

            // Abort: the same steps as the player's stop request. fail is bypassed, so the
            // callback receives no error.
            case 3:
                player.stopPlayback();
                release(true);

                callback.onComplete(null, false);
                return true;
        }
        // Unknown message codes are consumed without action.
        return true;
    }

    @Override
    public final void run() {
        // Exceptions that escape the looper, such as those thrown in messages 1 or 2, reach fail
        // with isRender true. fail drops them if the export has already failed.
        try {
            super.run();
        } catch (Throwable e) {
            e.printStackTrace();

            fail(e, true);
        }
    }

    @Override
    public final synchronized void start() {
        // super.start() must come first: getLooper() waits for the started thread to prepare its
        // looper and returns null if the thread is not running.
        super.start();
        handler = new Handler(getLooper(), this);
        // Setup runs as the first message on this thread rather than on the caller's.
        handler.sendEmptyMessage(0);
    }

    /**
     * Picks the largest size within the device's AVC encoder limits that keeps the background
     * canvas's aspect ratio, starting from targetSize's height. It searches hardware encoders
     * first, falls back to the named software encoder, stores the limits in maxEncodeSize, then
     * steps the short side down by 16 until the long side fits. The result is returned as width
     * and height.
     */
    public final Pair<Integer, Integer> computeOutputSize(Size targetSize) {
        int width, height;
        float outputRatio = timeline.getCurrentBackgroundCanvas().getAspectRatio();


        // Collects every encoder that lists the AVC MIME type. An empty list throws, and message 0
        // reports that through fail.
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] mediaCodecInfos = mediaCodecList.getCodecInfos();
        ArrayList<MediaCodecInfo> list = new ArrayList<>();
        for (MediaCodecInfo it : mediaCodecInfos) {
            if (!it.isEncoder()) continue;
            String[] supportedTypes = it.getSupportedTypes();
            if (ArraysKt.contains(supportedTypes, MediaFormat.MIMETYPE_VIDEO_AVC)) {
                list.add(it);
            }
        }
        if (list.isEmpty()) throw new IllegalStateException("not support codec");


        Size originMaxEncodeSize = null;
        Iterator<MediaCodecInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            MediaCodecInfo next = iterator.next();
            String name = next.getName();

            // Names starting with "OMX.google" are skipped. "c2.android.avc" is skipped only when
            // more than two AVC encoders exist, so with exactly two it can still be chosen.
            boolean ok = !StringsKt.startsWith(name, "OMX.google", false)
                    && (list.size() <= 2 || !StringsKt.startsWith(next.getName(), "c2.android.avc", false));
            if (!ok) continue;

            int[] colorFormats = next.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                    .colorFormats;
            // Linear search for COLOR_FormatSurface. i ends at -1 when it is absent, and that
            // encoder is passed over.
            int length = colorFormats.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                if (MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface == colorFormats[i]) {
                    break;
                }
                i++;
            }
            boolean support = i >= 0;

            if (support) {
                MediaCodecInfo.VideoCapabilities videoCapabilities =
                        next.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC)
                                .getVideoCapabilities();
                int maxWidth = videoCapabilities.getSupportedWidths().getUpper();
                int maxHeight = videoCapabilities.getSupportedHeights().getUpper();

                originMaxEncodeSize = new Size(maxWidth, maxHeight);

                break;
            }
        }


        if (originMaxEncodeSize != null) {

            // Both branches overwrite the static maxEncodeSize before it is read below, so the
            // value used is always the one just computed. The field is shared by every instance.
            maxEncodeSize = originMaxEncodeSize;


        } else {

            // fall back to the software encoder's limits
            MediaCodecList codecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
            MediaCodecInfo[] codecInfos = codecList.getCodecInfos();
            MediaCodecInfo mediaCodecInfo = null;

            int length = codecInfos.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {

                    break;
                }
                MediaCodecInfo next = codecInfos[i2];


                if (Intrinsics.areEqual(next.getName(), "OMX.google.h264.encoder")) {
                    mediaCodecInfo = next;
                    break;
                }
                i2++;
            }


            MediaCodecInfo encoderInfo = mediaCodecInfo;
            // Throws when the device has no encoder with that exact name. In message 0 that
            // becomes a fail call.
            Intrinsics.checkNotNull(encoderInfo);
            MediaCodecInfo.CodecCapabilities capabilitiesForType = encoderInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
            int maxWidth = ((Number) capabilitiesForType.getVideoCapabilities().getSupportedWidths().getUpper()).intValue();
            int maxHeight = ((Number) capabilitiesForType.getVideoCapabilities().getSupportedHeights().getUpper()).intValue();
            originMaxEncodeSize = new Size(maxWidth, maxHeight);

            maxEncodeSize = originMaxEncodeSize;
        }


        // Wider than tall: height starts at the smaller of target height and maximum height,
        // dropping by 16 until height × ratio fits the maximum width. For example, ratio 16/9,
        // target height 1080 and limits 1920×1088 give (int)(1080 × 1.7778) = 1920, so the result
        // is 1920×1080.
        if (outputRatio > 1) {
            int ret = Math.min(targetSize.getHeight(), maxEncodeSize.getHeight());
            while (true) {
                int out = (int) (ret * outputRatio);
                if (out <= maxEncodeSize.getWidth()) {
                    width = out;
                    break;
                }
                ret -= 16;
            }
            // An odd dimension rounds up to the next even value; for example, 1921 becomes 1922.
            if (width % 2 != 0) {
                width = ((width / 2) + 1) * 2;
            }
            height = ret;

        } else {
            // Otherwise ret is the width, starting at the smaller of target height and maximum
            // width, reduced by 16 until ret / ratio fits the maximum height. For example, ratio
            // 0.5625, target height 1080 and limits 1920×1920 give height 1920, so the result is
            // 1080×1920.
            int ret = Math.min(targetSize.getHeight(), maxEncodeSize.getWidth());
            while (true) {
                int out = (int) (ret / outputRatio);
                if (out <= maxEncodeSize.getHeight()) {
                    height = out;
                    break;
                }
                ret -= 16;
            }
            if (height % 2 != 0) {
                height = ((height / 2) + 1) * 2;

            }
            width = ret;
        }

        return new Pair<Integer, Integer>(width, height);
    }

    /**
     * Only the first call acts; the failed flag drops later ones, so the callback hears one error.
     * It stops playback, releases and deletes the partial file, then reports. isRender is true
     * only for errors caught in run.
     */
    public final void fail(Throwable error, boolean isRender) {
        if (failed) return;
        failed = true;

        player.stopPlayback();
        release(true);

        callback.onComplete(error, isRender);
    }

    /**
     * One-shot guards for fail and release respectively.
     */
    public boolean failed;
    public boolean released;

    /**
     * Once one stream has finished, progress follows the other stream's timestamp instead of the
     * lower of the two.
     */
    public boolean audioFinished;
    public boolean videoFinished;


    public long lastProgressTime;

    /**
     * Called by both encoders and throttled to one post per 100 ms. Encoding covers 0 to 98
     * percent; for example, curUs 5,000,000 of durationUs 10,000,000 gives 50 × 0.98 = 49.
     */
    public final void updateProgress() {

        long curMs = System.currentTimeMillis();
        if (curMs - lastProgressTime < 100) return;
        lastProgressTime = curMs;

        long curUs;
        if (audioFinished || videoFinished) {
            if (!videoFinished) {
                curUs = videoEncoder.presentationTimeUs;
            } else {
                curUs = audioPlayback.presentationTimeUs;
            }
        } else {
            curUs = Math.min(videoEncoder.presentationTimeUs,
                    audioPlayback.presentationTimeUs);
        }

        //  0.0 ~ 0.98
        float progress = curUs * 100.0F / durationUs * 0.98f;

        CompressProgressDialog dialog = (CompressProgressDialog) callback.target;
        View view = dialog.tvProgress;
        view.post(() -> dialog.updateProgress(progress));


        // Also sets the AAC timeoutUs that message 1 passes to dequeueInputBuffer: 0 for a
        // hardware codec, 1200 while unfinished video has not passed audio, and 5 otherwise.
        if (audioPlayback.hardwareAccelerated) {
            audioPlayback.timeoutUs = 0;
        } else {
            if (!videoFinished && videoEncoder.presentationTimeUs <=
                    audioPlayback.presentationTimeUs) {
                audioPlayback.timeoutUs = 1200L;
            } else {
                audioPlayback.timeoutUs = 5L;
            }
        }
    }

    /**
     * Replaced in computeOutputSize before it is read, so this starting value never limits a size.
     */
    public static Size maxEncodeSize = new Size(3840, 3840);

    /**
     * Runs at most once. It stops and releases the video codec in separately guarded steps, stops
     * the muxer, stops the AAC codec, releases the player, optionally deletes the output, and ends
     * this thread.
     */
    public final void release(boolean isDelete) {
        if (released) return;

        released = true;

        if (videoEncoder != null) {
            VideoEncoder encoder = videoEncoder;
            if (encoder.started) {

                try {
                    encoder.codec.stop();
                } catch (Throwable ex) {
                    // ignored: the codec is released below
                }
            }

            VideoEncoder encoder2 = videoEncoder;
            if (encoder2.started) {
                try {
                    MediaCodec mediaCodec = encoder2.codec;
                    if (mediaCodec != null) {
                        mediaCodec.release();
                    }
                    // Nulling the codec lets message 1's null check skip a released encoder.
                    encoder2.codec = null;
                } catch (Throwable ex2) {
                    // ignored: the encoder is marked stopped anyway
                }
                encoder2.started = false;
            }
        }

        MediaMuxerWrapper muxe = muxer;
        if (muxe != null && muxe.started) {
            MediaMuxerWrapper wrapper = muxer;
            // The stop runs while holding the wrapper's monitor. A failure is only printed, so the
            // rest of release still runs.
            synchronized (wrapper) {
                try {
                    MediaMuxer mediaMuxer = wrapper.muxer;
                    mediaMuxer.stop();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            muxer.release();
        }
        if (audioPlayback != null && audioPlayback.started) {
            audioPlayback.codec.stop();

        }

        player.releasePlayer();

        // isDelete is false only on the success path in message 2, which keeps the file so it can
        // be published.
        if (isDelete) {
            File file = new File(outputPath);
            if (file.exists()) file.delete();
        }

        // Quitting the looper drops any messages still queued, so nothing runs after release.
        interrupt();
        quit();
    }
}
