/*
 * Collects format information for a media recording under dirPath. recordFormat turns each track's
 * MediaFormat into JSON and keeps the latest video and audio formats, plus the indexes of video
 * tracks. Three getters hand out FileWriters for video, audio and metadata. Each writer comes from
 * a LazyValue built around a ConfigWriterSupplier tagged 0, 1 or 2 with this instance.
 */
package com.rallevex.recgo;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import android.media.MediaFormat;

import java.io.FileWriter;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.json.JSONObject;

public final class MediaFormatWriter {
    public final String dirPath;
    public final LazyValue videoWriter = new LazyValue(new ConfigWriterSupplier(this, 0));
    public final HashMap sampleOffsets;
    public JSONObject videoFormat;

    public JSONObject audioFormat;
    public final LazyValue audioWriter;
    public StringBuilder audioBuilder;
    public final LazyValue metaWriter;
    public StringBuilder metaBuilder;
    /**
     * Insertion-ordered set of video track indexes; recording the same index twice keeps one
     * entry.
     */
    public final LinkedHashSet trackIndexes;
    public int sampleCount;
    public int keyFrameCount;
    public long videoStartTimeUs;
    public long audioStartTimeUs;
    public long lastVideoTimeUs;
    public long lastAudioTimeUs;
    public long totalBytes;

    public MediaFormatWriter(String dirPath) {
        Intrinsics.checkNotNullParameter(dirPath, "dirPath");
        this.dirPath = dirPath;

        videoFormat = new JSONObject();
        audioFormat = new JSONObject();
        audioWriter = new LazyValue(new ConfigWriterSupplier(this, 1));
        audioBuilder = new StringBuilder();
        metaWriter = new LazyValue(new ConfigWriterSupplier(this, 2));
        metaBuilder = new StringBuilder();
        trackIndexes = new LinkedHashSet();
        sampleOffsets = new HashMap();
    }

    public final void recordFormat(MediaFormat mediaFormat, int trackIndex) {
        Intrinsics.checkNotNullParameter(mediaFormat, "format");
        String string = mediaFormat.getString("mime");
        // Case-sensitive match on the mime string, with video checked first: "video/avc" lands
        // here, and a null mime changes nothing.
        if (string != null && StringsKt.contains(string, "video", false) && videoFormat != null) {
            trackIndexes.add(trackIndex);
            videoFormat = MediaFormatUtils.toJson(mediaFormat);
        } else if (string != null && StringsKt.contains(string, "audio", false) && audioFormat != null) {
            audioFormat = MediaFormatUtils.toJson(mediaFormat);
        }
    }

    public final FileWriter getMetaWriter() {
        return (FileWriter) metaWriter.getValue();
    }

    public final FileWriter getVideoWriter() {
        return (FileWriter) videoWriter.getValue();
    }

    public final FileWriter getAudioWriter() {
        return (FileWriter) audioWriter.getValue();
    }
}
