/*
 * Writes a thread snapshot into an encoder context as three fields, name, importance and frames,
 * using one shared stateless instance.
 */
package com.rallevex.recgo;

import java.io.IOException;

/**
 * 线程快照编码器：写出 name、importance、frames。
 */
public final class ProcessDetailsEncoder implements ExportObserver {
    public static final ProcessDetailsEncoder INSTANCE = new ProcessDetailsEncoder();
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor IMPORTANCE_KEY = FieldDescriptor.of("importance");
    public static final FieldDescriptor FRAMES_KEY = FieldDescriptor.of("frames");

    @Override
    public final void encode(Object obj, Object ctx) throws IOException {
        SnapshotBase snapshotBase = (SnapshotBase) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;
        // The object must be a ThreadSnapshot; any other SnapshotBase throws ClassCastException.
        ThreadSnapshot snapshot = (ThreadSnapshot) snapshotBase;
        String name = snapshot.name;
        objectEncoderContext.add(NAME_KEY, name);
        // importance goes through addInt as a primitive; name and frames go through the general
        // add.
        objectEncoderContext.addInt(IMPORTANCE_KEY, snapshot.importance);
        objectEncoderContext.add(FRAMES_KEY, snapshot.frames);
    }
}
