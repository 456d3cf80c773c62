/*
 * Maps an int kind to a data type and a handler for it. Kind 0 handles ByteBuffer, kind 1 wraps
 * any value in a KindedHandler, and other kinds handle ParcelFileDescriptor through uc0.
 */
package com.rallevex.recgo;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class DataSourceFactory implements TypeBinder {
    public final int kind;

    public DataSourceFactory(int index) {
        this.kind = index;
    }

    @Override
    public final Class getType() {
        switch (this.kind) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Kind 1 reports no type, although createHandler still accepts values for it.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final DataHandler createHandler(Object value) {
        switch (this.kind) {
            case 0:
                // The value must match getType for the same kind, otherwise the cast throws
                // ClassCastException.
                ByteBuffer buffer = (ByteBuffer) value;
                return new ByteBufferDataHandler(0, buffer);
            case 1:
                return new KindedHandler(15, value);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) value;
                return new com.bumptech.glide.load.data.uc0(parcelFileDescriptor);
        }
    }
}
