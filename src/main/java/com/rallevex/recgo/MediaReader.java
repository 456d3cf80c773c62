/*
 * Reads media into a given value from a MediaMetadataRetriever or, with possible IOException, a
 * MediaExtractor.
 */
package com.rallevex.recgo;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

public interface MediaReader {
    void readFromRetriever(MediaMetadataRetriever retriever, Object value);
    void readFromExtractor(MediaExtractor extractor, Object value) throws IOException;
}
