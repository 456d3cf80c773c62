/*
 * Field encoder chosen by type: type 1 writes a Map.Entry into an ObjectEncoderContext as a key
 * field and a value field, and every other type throws EncodingException naming the object's
 * class.
 */
package com.rallevex.recgo;

import java.io.IOException;
import java.util.Map;

public final class EntryEncoder implements ExportObserver {
    public final int type;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        switch (this.type) {
            case 0:
                // Type 0 fails the same way as the default branch; for example, passing a String
                // reports java.lang.String.
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())));
            case 1:
                Map.Entry entry = (Map.Entry) obj;
                ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
                // The key is added before the value, under the KEY and VALUE descriptors of
                // ValueWriter.
                objectEncoderContext.add(ValueWriter.KEY, entry.getKey());
                objectEncoderContext.add(ValueWriter.VALUE, entry.getValue());
                return;
            default:
                throw new EncodingException("Couldn't find encoder for type ".concat(String.valueOf(obj.getClass().getCanonicalName())));
        }
    }

    public EntryEncoder(int i) {
        this.type = i;
    }
}
