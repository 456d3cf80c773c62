/*
 * Static helpers over a media3 ExtractorsFactory. The three with methods ignore their second
 * argument and return the given factory unchanged. createExtractors ignores the URI and headers
 * and calls the no-argument createExtractors, and emptyExtractors returns a zero-length array.
 */
package com.rallevex.recgo;

import android.net.Uri;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.Map;

public abstract class ExtractorFactoryWrappers {

    public static ExtractorsFactory withFlags(final ExtractorsFactory factory, int flags) {
        return factory;
    }

    public static ExtractorsFactory withBooleanOption(
            final ExtractorsFactory factory, boolean option) {
        return factory;
    }

    public static ExtractorsFactory withSubtitleParserFactory(
            final ExtractorsFactory factory, SubtitleParser.Factory subtitleParserFactory) {
        return factory;
    }

    public static Extractor[] emptyExtractors() {
        return new Extractor[0];
    }

    public static Extractor[] createExtractors(
            ExtractorsFactory factory,
            Uri uri,
            Map responseHeaders
    ) {
        return factory.createExtractors();
    }
}
