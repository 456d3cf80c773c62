/*
 * Encodes a Signal as three named fields, name, code and address, by adding each value of its
 * SignalInfo form to the object encoder context; INSTANCE is the shared encoder.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class PostalAddressEncoder implements ExportObserver {

    public static final PostalAddressEncoder INSTANCE = new PostalAddressEncoder();
    public static final FieldDescriptor NAME_KEY = FieldDescriptor.of("name");
    public static final FieldDescriptor CODE_KEY = FieldDescriptor.of("code");
    public static final FieldDescriptor ADDRESS_KEY = FieldDescriptor.of("address");

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        Signal signal = (Signal) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        // A Signal that is not a SignalInfo throws ClassCastException here, before any field is
        // written.
        SignalInfo signalInfo = (SignalInfo) signal;
        objectEncoderContext.add(NAME_KEY, signalInfo.name);
        objectEncoderContext.add(CODE_KEY, signalInfo.code);
        objectEncoderContext.add(ADDRESS_KEY, signalInfo.address);
    }
}
