/*
 * Singleton encoder that writes a native library's arch, libraryName and buildId into an encoder
 * context under fixed field keys.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class NativeLibraryInfoEncoder implements ExportObserver {
    public static final NativeLibraryInfoEncoder INSTANCE = new NativeLibraryInfoEncoder();
    public static final FieldKey ARCH_KEY = FieldKey.of("arch");
    public static final FieldKey LIBRARY_NAME_KEY = FieldKey.of("libraryName");
    public static final FieldKey BUILD_ID_KEY = FieldKey.of("buildId");

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // The object is cast twice, so anything that is not a NativeLibraryInfo fails with
        // ClassCastException. Fields are written in the order arch, library name, build id.
        EmptyBase base = (EmptyBase) obj;
        EncoderContext encoderContext = (EncoderContext) context;
        NativeLibraryInfo info = (NativeLibraryInfo) base;
        encoderContext.add(ARCH_KEY, info.arch);
        encoderContext.add(LIBRARY_NAME_KEY, info.libraryName);
        encoderContext.add(BUILD_ID_KEY, info.buildId);
    }
}
