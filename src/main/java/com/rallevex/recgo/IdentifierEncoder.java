/*
 * Encodes an IdentifierItem as a single field named identifier, reading the value from the
 * IdentifierItemImpl implementation.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class IdentifierEncoder implements ObjectEncoder {
    public static final IdentifierEncoder INSTANCE = new IdentifierEncoder();
    public static final FieldDescriptor IDENTIFIER_KEY;

    static {
        IDENTIFIER_KEY = FieldDescriptor.of("identifier");
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        IdentifierItem identifierItem = (IdentifierItem)value;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext)context;
        // The cast to IdentifierItemImpl throws ClassCastException for any other IdentifierItem
        // implementation.
        objectEncoderContext.add(IDENTIFIER_KEY, ((IdentifierItemImpl)identifierItem).identifier);
    }
}
