/*
 * Prepares an H.264 encoder fed by a VirtualDisplay. findEncoder picks an AVC encoder that accepts
 * surface input and builds a MediaFormat fitted to its limits. prepareEncoder configures the
 * MediaEncoder with that format, points the display at the codec's input surface, resizes the
 * display and starts the encoder. Configuration and start failures are caught separately and
 * passed to errorLogger, if set, instead of propagating, and start is skipped when configuration
 * failed. recording and paused are volatile, so a write on one thread is seen by others.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Size;

import java.util.ArrayList;

public final class VideoRecorder {
    public EncodedDataCallback listener;
    public long startTime;
    public long pauseTime;
    public long timeOffset;
    public VirtualDisplay virtualDisplay;
    public volatile boolean recording;
    /** While set, encoded output is dropped (ErrorCallback's default kind). */
    public volatile boolean paused;
    public EncoderHandler encoderPipeline;
    public ErrorHandler errorLogger;
    public final LazyValue videoQueue;
    public final LazyValue encoder;
    /**
     * Starts at -1 and is set back to -1 by prepareEncoder before each encoder start.
     */
    public long lastPtsUs;
    public final Object lock;

    public VideoRecorder() {
        ServiceFactory factory = new ServiceFactory(18);
        videoQueue = new LazyValue(factory);
        ServiceFactory encoderFactory = new ServiceFactory(19);
        encoder = new LazyValue(encoderFactory);
        lastPtsUs = -1L;
        lock = new Object();
    }

    /**
     * Static and given the recorder explicitly. It returns nothing, so failures surface only
     * through errorLogger and go unreported when that is null.
     */
    public static final void prepareEncoder(VideoRecorder videoRecorder, VirtualDisplay virtualDisplay, EncoderConfig config) {
        Object result;
        try {
            // findEncoder throws when the device lists no AVC encoder, and that lands in the catch
            // below like any other configuration error.
            EncoderInput encoderInput = findEncoder(config.width, config.height, config.frameRate, config.bitRate);
            MediaFormat mediaFormat = encoderInput.format;
            MediaEncoder.configure(videoRecorder.getEncoder(), encoderInput, new UiCallbacks(6, videoRecorder), new ErrorCallback(4, videoRecorder), 12);
            MediaCodec codec = videoRecorder.getEncoder().codec;
            // When the wrapper has no codec, the display gets a null surface and result is still
            // TRUE.
            virtualDisplay.setSurface(codec != null ? codec.createInputSurface() : null);
            // The display takes the even, capability-limited size from chooseVideoFormat, not the
            // requested one. For example, a 2000x1500 request against limits of 1920 and 1080
            // becomes 1440x1080.
            virtualDisplay.resize(mediaFormat.getInteger("width"), mediaFormat.getInteger("height"), 1);
            result = Boolean.TRUE;
        } catch (Throwable th) {
            // Any failure becomes a Kotlin Result failure, so a single exceptionOrNull check
            // reports it.
            result = ResultKt.createFailure(th);
        }
        Throwable configError = ResultKt2.exceptionOrNull(result);
        if (configError != null) {
            ErrorHandler errorHandler = videoRecorder.errorLogger;
            if (errorHandler != null) {
                errorHandler.invoke(configError, "videoRecorder config error");
            }
        }
        // configured is true only when the whole try block completed, so any configuration error
        // skips the start.
        Boolean configured = (Boolean) (!(result instanceof kotlin.Result.Failure) ? result : null);
        if (configured != null ? configured.booleanValue() : false) {
            // Timing state is reset on every successful configure, before start, so a re-prepared
            // recorder does not carry over earlier timestamps.
            videoRecorder.startTime = 0L;
            videoRecorder.lastPtsUs = -1L;
            Object startResult;
            try {
                videoRecorder.getEncoder().start();
                startResult = kotlin.Unit.INSTANCE;
            } catch (Throwable th2) {
                startResult = ResultKt.createFailure(th2);
            }
            Throwable startError = ResultKt2.exceptionOrNull(startResult);
            if (startError != null) {
                ErrorHandler errorHandler = videoRecorder.errorLogger;
                if (errorHandler != null) {
                    errorHandler.invoke(startError, "videoRecorder start failure");
                }
            }
        }
    }

    // Scales the requested size down to what the encoder supports, keeping the aspect ratio
    public static MediaFormat chooseVideoFormat(MediaCodecInfo.VideoCapabilities videoCapabilities, int width, int height, int frameRate, int maxBitrate) {
        // The longer side is capped by the larger of the two supported maxima and the shorter side
        // by the smaller, so either orientation fits.
        int scaledWidth;
        int scaledHeight;
        if (width > height) {
            Integer maxWidth = videoCapabilities.getSupportedWidths().getUpper();
            Intrinsics.checkNotNullExpressionValue(maxWidth, "getUpper(...)");
            int maxWidthValue = maxWidth.intValue();
            Integer maxHeight = videoCapabilities.getSupportedHeights().getUpper();
            Intrinsics.checkNotNullExpressionValue(maxHeight, "getUpper(...)");
            scaledWidth = Math.min(Math.max(maxWidthValue, maxHeight.intValue()), width);
            // Integer division truncates the derived side. A 2000x1500 request with limits 1920
            // and 1080 starts at width 1920 and height 1440.
            scaledHeight = scaledWidth * height / width;
            while (true) {
                Integer limitWidth = videoCapabilities.getSupportedWidths().getUpper();
                Intrinsics.checkNotNullExpressionValue(limitWidth, "getUpper(...)");
                int limitWidthValue = limitWidth.intValue();
                Integer limitHeight = videoCapabilities.getSupportedHeights().getUpper();
                Intrinsics.checkNotNullExpressionValue(limitHeight, "getUpper(...)");
                // Width shrinks one pixel at a time until the derived height fits the smaller
                // maximum. In the example it stops at 1441, because 1441*1500/2000 = 1080.75
                // truncates to 1080.
                if (Math.min(limitWidthValue, limitHeight.intValue()) >= scaledHeight) {
                    break;
                }
                scaledWidth--;
                scaledHeight = scaledWidth * height / width;
            }
        } else {
            Integer maxWidth = videoCapabilities.getSupportedWidths().getUpper();
            Intrinsics.checkNotNullExpressionValue(maxWidth, "getUpper(...)");
            int maxWidthValue = maxWidth.intValue();
            Integer maxHeight = videoCapabilities.getSupportedHeights().getUpper();
            Intrinsics.checkNotNullExpressionValue(maxHeight, "getUpper(...)");
            // Portrait or square input mirrors this: height is capped first, and it shrinks until
            // the derived width fits the smaller maximum.
            scaledHeight = Math.min(Math.max(maxWidthValue, maxHeight.intValue()), height);
            scaledWidth = scaledHeight * width / height;
            while (true) {
                Integer limitWidth = videoCapabilities.getSupportedWidths().getUpper();
                Intrinsics.checkNotNullExpressionValue(limitWidth, "getUpper(...)");
                int limitWidthValue = limitWidth.intValue();
                Integer limitHeight = videoCapabilities.getSupportedHeights().getUpper();
                Intrinsics.checkNotNullExpressionValue(limitHeight, "getUpper(...)");
                if (Math.min(limitWidthValue, limitHeight.intValue()) >= scaledWidth) {
                    break;
                }
                scaledHeight--;
                scaledWidth = scaledHeight * width / height;
            }
        }
        // Odd sides are rounded down, so the example's 1441x1080 becomes 1440x1080.
        int evenWidth = scaledWidth - scaledWidth % 2;
        int evenHeight = scaledHeight - scaledHeight % 2;
        Integer upperBitrate = videoCapabilities.getBitrateRange().getUpper();
        Integer upperFrameRate = videoCapabilities.getSupportedFrameRates().getUpper();
        Size size = new Size(evenWidth, evenHeight);
        size.getWidth();
        size.getHeight();
        MediaFormat createVideoFormat = MediaFormat.createVideoFormat("video/avc", evenWidth, evenHeight);
        Intrinsics.checkNotNull(upperBitrate);
        // Bit rate is the lower of the encoder's maximum and maxBitrate, and frame rate the lower
        // of the request and the encoder's top rate.
        createVideoFormat.setInteger("bitrate", Math.min(upperBitrate.intValue(), maxBitrate));
        Intrinsics.checkNotNull(upperFrameRate);
        createVideoFormat.setInteger("frame-rate", Math.min(frameRate, upperFrameRate.intValue()));
        // A key frame is requested every second, and the surface color format matches the input
        // surface created in prepareEncoder.
        createVideoFormat.setInteger("i-frame-interval", 1);
        createVideoFormat.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        return createVideoFormat;
    }

    /**
     * Candidates are the encoders listing video/avc, and an empty list throws
     * IllegalStateException. The first eligible candidate that accepts COLOR_FormatSurface wins,
     * and its video capabilities shape the format.
     */
    public static EncoderInput findEncoder(int width, int height, int frameRate, int maxBitrate) {
        MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        Intrinsics.checkNotNullExpressionValue(codecInfos, "getCodecInfos(...)");
        ArrayList<MediaCodecInfo> avcEncoders = new ArrayList<>();
        int length = codecInfos.length;
        for (int index = 0; index < length; index++) {
            MediaCodecInfo mediaCodecInfo = codecInfos[index];
            if (mediaCodecInfo.isEncoder()) {
                String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
                Intrinsics.checkNotNullExpressionValue(supportedTypes, "getSupportedTypes(...)");
                if (ArraysKt.contains(supportedTypes, "video/avc")) {
                    avcEncoders.add(mediaCodecInfo);
                }
            }
        }
        if (avcEncoders.isEmpty()) {
            throw new IllegalStateException("not support codec");
        }
        int size = avcEncoders.size();
        for (int index = 0; index < size; index++) {
            MediaCodecInfo candidate = avcEncoders.get(index);
            String name = candidate.getName();
            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
            // Prefer non-Google encoders; skip the c2.android one when others are available
            if (!StringsKt.startsWith(name, "OMX.google", false)) {
                // The c2.android.avc skip needs more than two AVC encoders. With OMX.google,
                // c2.android.avc and one other encoder, the first two are passed over and the
                // third is tried; with exactly two, c2.android.avc stays eligible.
                if (avcEncoders.size() > 2) {
                    String codecName = candidate.getName();
                    Intrinsics.checkNotNullExpressionValue(codecName, "getName(...)");
                    if (StringsKt.startsWith(codecName, "c2.android.avc", false)) {
                        continue;
                    }
                }
                int[] colorFormats = candidate.getCapabilitiesForType("video/avc").colorFormats;
                Intrinsics.checkNotNullExpressionValue(colorFormats, "colorFormats");
                int formatCount = colorFormats.length;
                int formatIndex = 0;
                while (true) {
                    if (formatIndex >= formatCount) {
                        formatIndex = -1;
                        break;
                    } else if (MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface == colorFormats[formatIndex]) {
                        break;
                    } else {
                        formatIndex++;
                    }
                }
                // formatIndex is -1 only when no surface color format was found, which moves the
                // search on to the next candidate.
                if ((formatIndex >= 0 ? 1 : 0) != 0) {
                    MediaCodecInfo.VideoCapabilities videoCapabilities = candidate.getCapabilitiesForType("video/avc").getVideoCapabilities();
                    String encoderName = candidate.getName();
                    Intrinsics.checkNotNullExpressionValue(encoderName, "getName(...)");
                    Intrinsics.checkNotNullExpressionValue(candidate.getCapabilitiesForType("video/avc"), "getCapabilitiesForType(...)");
                    Intrinsics.checkNotNull(videoCapabilities);
                    return new EncoderInput(chooseVideoFormat(videoCapabilities, width, height, frameRate, maxBitrate), encoderName);
                }
            }
        }
        // Fallback when no candidate qualifies: OMX.google.h264.encoder is located by exact name,
        // and checkNotNull throws if it is absent.
        MediaCodecInfo[] codecInfos2 = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        Intrinsics.checkNotNullExpressionValue(codecInfos2, "getCodecInfos(...)");
        int softwareCount = codecInfos2.length;
        int softwareIndex = 0;
        MediaCodecInfo softwareInfo;
        while (true) {
            if (softwareIndex >= softwareCount) {
                softwareInfo = null;
                break;
            }
            softwareInfo = codecInfos2[softwareIndex];
            if (Intrinsics.areEqual(softwareInfo.getName(), "OMX.google.h264.encoder")) {
                break;
            }
            softwareIndex++;
        }
        Intrinsics.checkNotNull(softwareInfo);
        MediaCodecInfo.CodecCapabilities capabilitiesForType = softwareInfo.getCapabilitiesForType("video/avc");
        MediaCodecInfo[] codecInfos3 = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        Intrinsics.checkNotNullExpressionValue(codecInfos3, "getCodecInfos(...)");
        ArrayList<MediaCodecInfo> softwareEncoders = new ArrayList<>();
        int count = codecInfos3.length;
        for (int index = 0; index < count; index++) {
            MediaCodecInfo codecInfo = codecInfos3[index];
            if (Intrinsics.areEqual(codecInfo.getName(), "OMX.google.h264.encoder")) {
                softwareEncoders.add(codecInfo);
            }
        }
        Intrinsics.checkNotNullExpressionValue(softwareEncoders.get(0).getCapabilitiesForType("video/avc"), "getCapabilitiesForType(...)");
        MediaCodecInfo.VideoCapabilities softwareCapabilities = capabilitiesForType.getVideoCapabilities();
        Intrinsics.checkNotNullExpressionValue(softwareCapabilities, "getVideoCapabilities(...)");
        // The fallback asks for half the width, height and bit rate. 1920x1080 at 8000000 becomes
        // 960x540 at 4000000 before capability limits apply.
        return new EncoderInput(chooseVideoFormat(softwareCapabilities, width / 2, height / 2, frameRate, maxBitrate / 2), "OMX.google.h264.encoder");
    }

    /**
     * Casts the LazyValue's result to MediaEncoder. prepareEncoder reads it to configure, to get
     * the codec for the input surface, and to start.
     */
    public final MediaEncoder getEncoder() {
        return (MediaEncoder) encoder.getValue();
    }
}
