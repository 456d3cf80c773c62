/*
 * Bundles many unrelated callbacks in one class, and the int mode fixed in the constructor picks
 * the behavior. The callbacks cover subtitle decoder creation by MIME type, codec list access,
 * pooled SHA-256 hashers, a clock, loading asset file descriptors into media readers, trimming
 * repeated stack-trace sections, writing GIF or WebP buffers to files and building Glide model
 * loaders. Only create, map, getClockTime, encode and build read mode; the other instance methods
 * ignore it. The two static helpers work on clips: splitTransition shortens or removes a clip's
 * transition and returns the old values, which applyTransition can later write back.
 */
package com.rallevex.recgo;

import com.bumptech.glide.load.model.stream.HttpUriLoader;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.AssetFileDescriptor;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.text.SubtitleDecoder;
import com.google.android.exoplayer2.text.SubtitleDecoderFactory;
import com.google.android.exoplayer2.text.cea.Cea608Decoder;
import com.google.android.exoplayer2.text.cea.Cea708Decoder;
import com.google.android.exoplayer2.text.dvb.DvbDecoder;
import com.google.android.exoplayer2.text.pgs.PgsDecoder;
import com.google.android.exoplayer2.text.ssa.SsaDecoder;
import com.google.android.exoplayer2.text.subrip.SubripDecoder;
import com.google.android.exoplayer2.text.ttml.TtmlDecoder;
import com.google.android.exoplayer2.text.tx3g.Tx3gDecoder;
import com.google.android.exoplayer2.text.webvtt.Mp4WebvttDecoder;
import com.google.android.exoplayer2.text.webvtt.WebvttDecoder;
import com.rallevex.player.model.Clip;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class AppState implements ResultMapper, com.bumptech.glide.util.pool.FactoryPools.Factory, CodecListSource, DigestUpdater, StackTraceFilter, com.bumptech.glide.load.model.ModelLoaderFactory, SubtitleDecoderFactory, MediaReader {
    /**
     * Set once in the constructor; a mode with no matching case falls to each switch's default
     * branch.
     */
    public final int mode;
    /**
     * Writes the transition and duration held in info back onto its clip, for example restoring
     * the values splitTransition saved before changing them; the Kotlin parameter check rejects a
     * null info.
     */
    public static void applyTransition(TransitionInfo info) {
        Intrinsics.checkNotNullParameter(info, "info");
        Clip clip = info.clip;
        clip.hashCode();
        clip.setTransition(info.transition);
        clip.setTransitionDuration(info.duration);
    }


    /**
     * Compares the calling thread's looper with the main looper; a thread that never prepared a
     * looper has none, so it gets false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public SubtitleDecoder createDecoder(Format format) {
        String str = format.sampleMimeType;
        // A null MIME type, or one with no case below, skips the switch and reaches the throw.
        // supportsFormat accepts exactly these eleven types, so the two lists must be changed
        // together.
        if (str != null) {
            switch (str) {
                case "application/x-mp4-vtt":
                    return new Mp4WebvttDecoder();
                case "application/dvbsubs":
                    return new DvbDecoder(format.initializationData);
                case "application/pgs":
                    return new PgsDecoder();
                case "text/vtt":
                    return new WebvttDecoder();
                case "text/x-ssa":
                    return new SsaDecoder(format.initializationData);
                case "application/x-subrip":
                    return new SubripDecoder();
                case "application/x-quicktime-tx3g":
                    return new Tx3gDecoder(format.initializationData);
                case "application/x-mp4-cea-608":
                // Both CEA-608 MIME types share one decoder, which receives the actual type string
                // and the format's accessibility channel.
                case "application/cea-608":
                    return new Cea608Decoder(str, format.accessibilityChannel, 16000L);
                case "application/cea-708":
                    return new Cea708Decoder(format.accessibilityChannel, format.initializationData);
                case "application/ttml+xml":
                    return new TtmlDecoder();
            }
        }
        // String.valueOf turns a null type into the text null in the message.
        throw new IllegalArgumentException("Attempted to create decoder for unsupported MIME type: " + String.valueOf(str));
    }

    @Override
    public int getCodecCount() {
        return MediaCodecList.getCodecCount();
    }

    @Override
    public MediaCodecInfo getCodecInfoAt(int i) {
        return MediaCodecList.getCodecInfoAt(i);
    }

    /**
     * Reports support only for the pair secure-playback and video/avc; the capabilities argument
     * is not consulted.
     */
    @Override
    public boolean isFeatureSupported(String feature, String name, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return "secure-playback".equals(feature) && "video/avc".equals(name);
    }

    @Override
    public boolean secureDecodersExplicit() {
        return false;
    }

    @Override
    public boolean supportsFormat(Format format) {
        String str = format.sampleMimeType;
        return "text/vtt".equals(str) || "text/x-ssa".equals(str) || "application/ttml+xml".equals(str) || "application/x-mp4-vtt".equals(str) || "application/x-subrip".equals(str) || "application/x-quicktime-tx3g".equals(str) || "application/cea-608".equals(str) || "application/x-mp4-cea-608".equals(str) || "application/cea-708".equals(str) || "application/dvbsubs".equals(str) || "application/pgs".equals(str);
    }

    /**
     * Creates the pooled object for this mode; all modes but 4 wrap a SHA-256 {@link MessageDigest}.
     */
    @Override
    public Object create() {
        // Each call builds a new DigestHasher around a fresh MessageDigest, because a
        // MessageDigest keeps running state and cannot serve two hashes at once.
        switch (this.mode) {
            // Mode 4 (nothing constructs AppState(4)) is in AppStateLibraryKinds.java.
            default:
                try {
                    return new DigestHasher(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    // Java platforms are required to provide SHA-256, so this wrapper only turns a
                    // broken runtime into an unchecked exception.
                    throw new RuntimeException(e);
                }
        }
    }


    /**
     * No codec is ever skipped, whatever its name or capabilities.
     */
    @Override
    public boolean shouldSkipCodec(String codecName, MediaCodecInfo.CodecCapabilities capabilities) {
        return false;
    }

    /**
     * Ignores its argument and always returns a scale of 1.
     */
    public float getScale(float value) {
        return 1.0F;
    }

    /**
     * Leaves the digest untouched, so neither the key bytes nor the value add anything to the
     * hash.
     */
    @Override
    public void updateDigest(byte[] keyBytes, Object value, MessageDigest digest) {}

    /**
     * Every mode, case 1 included, yields 1.
     */
    @Override
    public int map(DecodeOptions options) {
        switch (this.mode) {
            case 1:
                return 1;
            default:
                return 1;
        }
    }


    /**
     * Returns the elapsed realtime in mode 18 and the wall-clock time otherwise, in milliseconds.
     */
    public long getClockTime() {
        switch (this.mode) {
            case 18:
                // elapsedRealtime counts from boot and is not moved by wall-clock changes, so
                // differences between readings stay valid; the wall-clock branch can jump when the
                // system time is reset.
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }

    @Override
    public void readFromExtractor(MediaExtractor extractor, Object assetFileDescriptor) throws IOException {
        // The argument must be an AssetFileDescriptor or the cast throws. Passing its start offset
        // and length limits the extractor to that asset's slice of the shared file rather than the
        // whole file.
        AssetFileDescriptor fd = (AssetFileDescriptor) assetFileDescriptor;
        extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }

    @Override
    public void readFromRetriever(MediaMetadataRetriever retriever, Object assetFileDescriptor) {
        // Same slice handling as readFromExtractor, applied to a MediaMetadataRetriever.
        AssetFileDescriptor fd = (AssetFileDescriptor) assetFileDescriptor;
        retriever.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
    }



    /**
     * Walks the frames once and copies each frame unless it begins a block equal to the block
     * directly before it. Such repeat blocks are copied whole while the run is short and skipped
     * once it reaches the limit.
     */
    @Override
    public StackTraceElement[] filter(StackTraceElement[] originalElements) {
        // Maps each frame to the index where it was last seen; a hit marks a candidate repeating
        // unit whose length is the distance between the two indexes.
        HashMap<StackTraceElement, Integer> stackTraceElementsCount = new HashMap<>();
        // Count of entries written to uniqueStackTraceElements; it never exceeds the input length,
        // so that buffer cannot overflow.
        int uniqueLength = 0;
        // Number of copies of the current repeating section kept so far; at most 10 are kept.
        int repeatCount = 1;
        StackTraceElement[] uniqueStackTraceElements;
        uniqueStackTraceElements = new StackTraceElement[originalElements.length];
        for (int nextIndex = 0; nextIndex < originalElements.length; nextIndex++) {
            StackTraceElement stackTraceElement = originalElements[nextIndex];
            Integer lastSeenIndex = stackTraceElementsCount.get(stackTraceElement);
            if (lastSeenIndex != null) {
                int repeatUnitLength = nextIndex - lastSeenIndex;
                // A unit that would run past the end of the array cannot repeat in full, so that
                // frame is kept on its own.
                if (nextIndex + repeatUnitLength <= originalElements.length) {
                    boolean isStartOfRepeatingSection = true;
                    // Compares the unit just before nextIndex with the same number of frames
                    // starting at nextIndex; any mismatch means the frame is kept singly.
                    for (int repeatedUnitIndex = 0; repeatedUnitIndex < repeatUnitLength; repeatedUnitIndex++) {
                        if (!originalElements[lastSeenIndex + repeatedUnitIndex].equals(originalElements[nextIndex + repeatedUnitIndex])) {
                            isStartOfRepeatingSection = false;
                            break;
                        }
                    }
                    if (isStartOfRepeatingSection) {
                        // Worked example: a two-frame unit AB repeated 12 times (24 frames) keeps
                        // its first copy plus nine repeats, 20 frames in all, and drops the last
                        // two repeats.
                        if (repeatCount < 10) {
                            System.arraycopy(originalElements, nextIndex, uniqueStackTraceElements, uniqueLength, repeatUnitLength);
                            uniqueLength += repeatUnitLength;
                            repeatCount++;
                        }
                        // The index is updated even for dropped repeats, so the next comparison
                        // measures from the latest copy. nextIndex then jumps past the whole unit,
                        // minus one for the loop increment.
                        stackTraceElementsCount.put(stackTraceElement, nextIndex);
                        nextIndex += repeatUnitLength - 1;
                        continue;
                    }
                }
            }
            uniqueStackTraceElements[uniqueLength] = originalElements[nextIndex];
            uniqueLength++;
            // Any frame kept singly ends the current run, so a later repetition counts again from
            // one.
            repeatCount = 1;
            stackTraceElementsCount.put(stackTraceElement, nextIndex);
        }
        StackTraceElement[] trimmedElements = new StackTraceElement[uniqueLength];
        System.arraycopy(uniqueStackTraceElements, 0, trimmedElements, 0, uniqueLength);
        // An input with nothing removed, an empty one included, is returned as the same array
        // without copying.
        return uniqueLength < originalElements.length ? trimmedElements : originalElements;
    }


    @Override
    public boolean encode(final Object toEncode, final File file, final DecodeOptions options) {
        // Mode 1 expects the decoded resource to wrap a GifDrawable and every other mode a
        // WebpDrawable. A mismatched resource throws ClassCastException from the cast instead of
        // returning false.
        switch (this.mode) {
            case 1: {
                com.bumptech.glide.load.resource.gif.GifDrawable gifFrameHolder = (com.bumptech.glide.load.resource.gif.GifDrawable) ((DecodedResource) toEncode).get();
                boolean success;
                try {
                    // getBuffer hands out a read-only view with its own position, so writing does
                    // not move the decoder's buffer.
                    FileBufferUtils.writeBuffer(gifFrameHolder.getBuffer(), file);
                    success = true;
                } catch (IOException e) {
                    Log.isLoggable("GifEncoder", Log.WARN);
                    // A write failure is reported only through the false result.
                    success = false;
                }
                return success;
            }
            default: {
                com.bumptech.glide.integration.webp.decoder.WebpDrawable legacyResourceType = (com.bumptech.glide.integration.webp.decoder.WebpDrawable) ((DecodedResource) toEncode).get();
                boolean success;
                try {
                    FileBufferUtils.writeBuffer(legacyResourceType.getBuffer(), file);
                    success = true;
                } catch (IOException e) {
                    Log.isLoggable("WebpEncoder", Log.WARN);
                    success = false;
                }
                return success;
            }
        }
    }

    @Override
    public com.bumptech.glide.load.model.ModelLoader build(final com.bumptech.glide.load.model.MultiModelLoaderFactory newModelLoaderFactory) {
        // Mode 14 wraps the factory's Uri-to-ParcelFileDescriptor loader in a StringLoader; every
        // other mode wraps its GlideUrl-to-InputStream loader in an HttpUriLoader. The delegate is
        // looked up from the factory on each build.
        switch (this.mode) {
            case 14:
                return new com.bumptech.glide.load.model.StringLoader(newModelLoaderFactory.build(Uri.class, ParcelFileDescriptor.class));
            default:
                return new com.bumptech.glide.load.model.stream.HttpUriLoader(newModelLoaderFactory.build(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class));
        }
    }

    /**
     * The factory holds nothing beyond mode, so teardown has nothing to release.
     */
    @Override
    public void teardown() {
    }


    /**
     * Stores mode and nothing else, so instances differ only by this value.
     */
    public AppState(int i) {
        this.mode = i;
    }

    public static TransitionInfo splitTransition(Clip clip, long timeGap) {
        Intrinsics.checkNotNullParameter(clip, "clip");
        // A clip without a transition, or one whose transition already fits, is left unchanged and
        // the method returns null.
        if (clip.hasTransition()) {
            // A gap under 200000 removes the transition, setting the type to -1 and the duration
            // to 0; for example, a gap of 150000 clears it.
            if (timeGap < 200000L) {
                // The info is built before the clip is changed, so it carries the old type and
                // duration for applyTransition to restore.
                TransitionInfo info = new TransitionInfo(clip, clip.getTransition(), clip.getTransitionDuration());
                clip.setTransition(-1);
                clip.setTransitionDuration(0L);
                clip.hashCode();
                return info;
            }
            // Otherwise the transition may use at most half the gap. With gap 500000 and duration
            // 300000 the half is 250000, which is shorter, so the duration is cut to 250000 and
            // info keeps 300000; with duration 200000 nothing changes and null is returned.
            long duration = timeGap / 2;
            if (duration < clip.getTransitionDuration()) {
                TransitionInfo info = new TransitionInfo(clip, clip.getTransition(), clip.getTransitionDuration());
                clip.setTransitionDuration(duration);
                clip.hashCode();
                return info;
            }
        }
        return null;
    }
}
