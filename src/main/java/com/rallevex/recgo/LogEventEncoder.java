/*
 * Encodes a LogEvent into an ObjectEncoderContext as two fields: its source under logSource with
 * tag 1, and its dropped value under logEventDropped with tag 2. The static initializer builds the
 * single shared instance and both field descriptors once.
 */
package com.rallevex.recgo;

import java.util.Collections;


import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ExportObserver {
    public static final LogEventEncoder INSTANCE;
    public static final FieldDescriptor LOG_SOURCE_FIELD;
    public static final FieldDescriptor LOG_DROPPED_FIELD;

    static {
        INSTANCE = new LogEventEncoder();
        IntTagProvider protoField = new IntTagProvider(1);
        // Each descriptor maps Marker5.class to its tag provider; the map is copied and wrapped as
        // unmodifiable, so later changes to propertyMap cannot reach the descriptor.
        HashMap<Class<?>, Object> propertyMap = new HashMap<Class<?>, Object>();
        propertyMap.put(Marker5.class, protoField);
        LOG_SOURCE_FIELD = new FieldDescriptor("logSource", Collections.unmodifiableMap(new HashMap<Class<?>, Object>(propertyMap)));
        IntTagProvider protoField1 = new IntTagProvider(2);
        // A fresh map keeps the second descriptor from sharing the first one's tag.
        propertyMap = new HashMap<Class<?>, Object>();
        propertyMap.put(Marker5.class, protoField1);
        LOG_DROPPED_FIELD = new FieldDescriptor("logEventDropped", Collections.unmodifiableMap(new HashMap<Class<?>, Object>(propertyMap)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a LogEvent and obj2 an ObjectEncoderContext, otherwise the casts throw
        // ClassCastException.
        LogEvent logEvent = (LogEvent) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(LOG_SOURCE_FIELD, logEvent.source);
        objectEncoderContext.add(LOG_DROPPED_FIELD, logEvent.dropped);
    }
}
