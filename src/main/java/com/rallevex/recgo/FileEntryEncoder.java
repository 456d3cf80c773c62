/*
 * Writes a FileItem into an ObjectEncoderContext as two named values, filename and then contents.
 * INSTANCE can be shared because the encoder has no fields.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class FileEntryEncoder implements ExportObserver {

    public static final FileEntryEncoder INSTANCE = new FileEntryEncoder();

    public static final FieldDescriptor FILENAME = FieldDescriptor.of("filename");

    public static final FieldDescriptor CONTENTS = FieldDescriptor.of("contents");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // obj must be a FileItem, reached through its EmptyBase2 type, and obj2 an
        // ObjectEncoderContext; otherwise a cast throws ClassCastException.
        EmptyBase2 emptyBase2 = (EmptyBase2) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        FileItem fileItem = (FileItem) emptyBase2;
        String str = fileItem.fileName;
        objectEncoderContext.writeValue(FILENAME, str);
        objectEncoderContext.writeValue(CONTENTS, fileItem.contents);
    }
}
