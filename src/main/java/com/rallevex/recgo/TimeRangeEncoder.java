/*
 * Encodes a TimeRange by writing its startMs and endMs as longs to a FieldEncoderContext, through
 * one shared INSTANCE. The static block builds each field's descriptor with a read-only property
 * map from FieldTag.class to its tag, 1 for startMs and 2 for endMs.
 */
package com.rallevex.recgo;

import java.util.Collections;


import java.io.IOException;
import java.util.HashMap;

public final class TimeRangeEncoder implements ExportObserver {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor START_MS_DESCRIPTOR;
    public static final FieldDescriptor END_MS_DESCRIPTOR;

    static {
        FieldTagImpl startTag = new FieldTagImpl(1);
        HashMap map = new HashMap<>();
        map.put(FieldTag.class, startTag);
        START_MS_DESCRIPTOR = new FieldDescriptor("startMs", Collections.unmodifiableMap(new HashMap<>(map)));
        FieldTagImpl endTag = new FieldTagImpl(2);
        HashMap map2 = new HashMap<>();
        map2.put(FieldTag.class, endTag);
        END_MS_DESCRIPTOR = new FieldDescriptor("endMs", Collections.unmodifiableMap(new HashMap<>(map2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts require a TimeRange and a FieldEncoderContext; other types throw
        // ClassCastException.
        TimeRange timeRange = (TimeRange) obj;
        FieldEncoderContext encoderContext = (FieldEncoderContext) obj2;
        encoderContext.writeLong(START_MS_DESCRIPTOR, timeRange.startMs);
        encoderContext.writeLong(END_MS_DESCRIPTOR, timeRange.endMs);
    }
}
