/*
 * Static wrappers around android.media.MediaParser. getLength, advance and setParameter forward
 * their calls unchanged. Each other method sets one named parser parameter. Seven of those set
 * Boolean.TRUE; exposeCaptionFormats passes the given list instead.
 */
package com.rallevex.recgo;

import android.media.MediaParser;

import java.io.IOException;
import java.util.ArrayList;

public abstract class MediaParserHelper {
    public static long getLength(MediaParser.InputReader inputReader) {
        // Returns whatever the reader reports, which for MediaParser readers is -1 when the length
        // is unknown.
        return inputReader.getLength();
    }

    public static void disableMatroskaCuesSeeking(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.matroska.disableCuesSeeking", Boolean.TRUE);
    }

    public static void advance(MediaParser mediaParser, MediaParser.SeekableInputReader seekableInputReader) throws IOException {
        // The checked IOException from MediaParser.advance is passed to the caller unchanged.
        mediaParser.advance(seekableInputReader);
    }

    public static void setParameter(MediaParser mediaParser, String str, Object obj) {
        mediaParser.setParameter(str, obj);
    }

    public static void exposeCaptionFormats(MediaParser mediaParser, ArrayList arrayList) {
        // Key spellings differ: some use "mediaParser" and others "mediaparser". Each must match
        // the platform's parameter name exactly, or the setting does not take effect.
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", arrayList);
    }

    public static void exposeDummySeekMap(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.exposeDummySeekMap", Boolean.TRUE);
    }

    public static void exposeChunkIndexAsMediaFormat(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.exposeChunkIndexAsMediaFormat", Boolean.TRUE);
    }

    public static void overrideInBandCaptionDeclarations(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", Boolean.TRUE);
    }

    public static void eagerlyExposeTrackType(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.eagerlyExposeTrackType", Boolean.TRUE);
    }

    public static void enableInBandCryptoInfo(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.inBandCryptoInfo", Boolean.TRUE);
    }

    public static void includeSupplementalData(MediaParser mediaParser) {
        mediaParser.setParameter("android.media.mediaparser.includeSupplementalData", Boolean.TRUE);
    }
}
