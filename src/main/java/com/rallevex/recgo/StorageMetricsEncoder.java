/*
 * Singleton encoder that writes an object's storageMetrics value into an ObjectEncoderContext
 * under one descriptor named storageMetrics, tagged with ProtoTagImpl(1).
 */
package com.rallevex.recgo;

import java.util.Collections;


import java.io.IOException;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ExportObserver {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor DESCRIPTOR;

    static {
        ProtoTagImpl tag = new ProtoTagImpl(1);
        HashMap map = new HashMap<>();
        map.put(ProtoTag.class, tag);
        // The tag map is copied and wrapped as unmodifiable, so the descriptor's properties cannot
        // change after class initialization.
        DESCRIPTOR = new FieldDescriptor("storageMetrics", Collections.unmodifiableMap(new HashMap<>(map)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The cast fails with ClassCastException for any object that is not a Marker5.
        Marker5 metrics = (Marker5) obj;
        ((ObjectEncoderContext) obj2).add(DESCRIPTOR, metrics.storageMetrics);
    }
}
