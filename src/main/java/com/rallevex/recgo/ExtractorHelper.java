package com.rallevex.recgo;

import androidx.media3.extractor.Extractor;

import java.util.List;

public abstract class ExtractorHelper {
    /**
     * Returns the same instance it receives, unchanged.
     */
    public static Extractor unwrap(Extractor extractor){
        return extractor;
    }

    public static List getFormats(Extractor extractor){
        // Loads the shared empty iterator; the value itself is not used.
        ReadOnlyListIterator iterator = ImmutableListSupport.EMPTY_ITERATOR;
        // Always returns the shared GlobalState.EMPTY_LIST_ITERATOR, whatever the extractor holds.
        return GlobalState.EMPTY_LIST_ITERATOR;
    }
}
