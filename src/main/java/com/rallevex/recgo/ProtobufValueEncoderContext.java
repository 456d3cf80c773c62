/*
 * Write-once context for a single value: the first add hands the value to the encoder together
 * with pendingField and the nested flag, and any later add throws EncodingException. Both fields
 * are read at the time of the call, so they must be set before add.
 */
package com.rallevex.recgo;

import java.io.IOException;

public final class ProtobufValueEncoderContext implements StructuredWriter {
    public FieldDescriptor pendingField;
    public boolean valueWritten = false;
    public boolean nested = false;
    public final ValueWriter encoder;

    public ProtobufValueEncoderContext(ValueWriter encoder) {
        this.encoder = encoder;
    }

    @Override
    public final StructuredWriter add(String str) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before writing, so a write that throws still blocks a second attempt.
        this.valueWritten = true;
        this.encoder.writeValue(this.pendingField, str, this.nested);
        return this;
    }

    @Override
    public final StructuredWriter add(boolean value) throws IOException {
        if (this.valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        this.valueWritten = true;
        // Booleans go out through writeInt as 1 or 0.
        this.encoder.writeInt(this.pendingField, value ? 1 : 0, this.nested);
        return this;
    }
}
