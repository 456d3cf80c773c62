/*
 * Encodes a StorageMetrics value into an ObjectEncoderContext as two fields through one shared
 * instance. The static block builds one FieldDescriptor per field. Each descriptor carries a
 * Marker5-keyed IntTagProvider holding the field's tag number: 1 for the current cache size and 2
 * for the maximum.
 */
package com.rallevex.recgo;

import java.util.Collections;


import java.io.IOException;
import java.util.HashMap;

public final class CacheStatsProtoEncoder implements ExportObserver {
    public static final CacheStatsProtoEncoder INSTANCE = new CacheStatsProtoEncoder();
    public static final FieldDescriptor maxCacheSizeDescriptor;
    public static final FieldDescriptor currentCacheSizeDescriptor;

    static {
        IntTagProvider currentTag = new IntTagProvider(1);
        HashMap map = new HashMap<>();
        map.put(Marker5.class, currentTag);
        currentCacheSizeDescriptor = new FieldDescriptor("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(map)));
        IntTagProvider maxTag = new IntTagProvider(2);
        HashMap maxMap = new HashMap<>();
        maxMap.put(Marker5.class, maxTag);
        maxCacheSizeDescriptor = new FieldDescriptor("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap<>(maxMap)));
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        StorageMetrics metrics = (StorageMetrics) object;
        ObjectEncoderContext context = (ObjectEncoderContext) object2;
        // The fields are written in tag order, current size before maximum.
        context.add(currentCacheSizeDescriptor, metrics.currentCacheSizeBytes);
        context.add(maxCacheSizeDescriptor, metrics.maxCacheSizeBytes);
    }
}
