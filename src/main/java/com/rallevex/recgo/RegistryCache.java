/*
 * Stores DecoderEntry values under a Glide MultiClassKey built from three classes, with writes
 * synchronized on the map.
 */
package com.rallevex.recgo;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.util.MultiClassKey;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class RegistryCache {
    public final ArrayMap cache = new ArrayMap(0);
    public final AtomicReference holder = new AtomicReference();

    public final void put(Class firstClass, Class secondClass, Class thirdClass, DecoderEntry decoderEntry) {
        ArrayMap arrayMap = cache;
        synchronized (arrayMap) {
            MultiClassKey multiClassKey = new MultiClassKey(firstClass, secondClass, thirdClass);
            // A null entry is stored as the shared EMPTY sentinel, so the map never holds a null
            // value and a null result from ArrayMap.get can only mean the key is absent.
            if (decoderEntry == null) {
                decoderEntry = EMPTY;
            }
            arrayMap.put(multiClassKey, decoderEntry);
        }
    }
    /**
     * Sentinel built over Object.class, with one DecodePath that holds no decoders.
     */
    public static final DecoderEntry EMPTY = new DecoderEntry(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new CommentPrefs(15), null)), null);
}
