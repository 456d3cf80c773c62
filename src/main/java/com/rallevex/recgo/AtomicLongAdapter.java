/*
 * Gson type adapter that converts either an AtomicLong or an AtomicLongArray to and from JSON,
 * chosen by kind, and passes each long through the wrapped delegate adapter. Reading an array
 * first gathers the values in a list, because the count is only known once endArray is reached,
 * then copies them into an AtomicLongArray. Writing does the reverse, emitting a JSON array of
 * delegate-written values.
 */
package com.rallevex.recgo;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public final class AtomicLongAdapter extends TypeAdapter {
    /**
     * 0 selects a single AtomicLong; every other value selects AtomicLongArray.
     */
    public final int kind;
    public final TypeAdapter delegate;

    public AtomicLongAdapter(TypeAdapter baseTypeAdapter, int i) {
        this.kind = i;
        this.delegate = baseTypeAdapter;
    }

    @Override
    public final Object read(JsonReader jsonReader) throws IOException {
        switch (this.kind) {
            case 0:
                // The delegate's result is cast to Number and unboxed, so a null result throws
                // NullPointerException and a non-number throws ClassCastException.
                return new AtomicLong(((Number) this.delegate.read(jsonReader)).longValue());
            default:
                ArrayList arrayList = new ArrayList();
                jsonReader.beginArray();
                while (jsonReader.hasNext()) {
                    arrayList.add(Long.valueOf(((Number) this.delegate.read(jsonReader)).longValue()));
                }
                jsonReader.endArray();
                // Example: JSON [3, 5] yields a two-element AtomicLongArray holding 3 and 5; an
                // empty JSON array yields a length-0 array.
                int size = arrayList.size();
                AtomicLongArray atomicLongArray = new AtomicLongArray(size);
                for (int i = 0; i < size; i++) {
                    atomicLongArray.set(i, ((Long) arrayList.get(i)).longValue());
                }
                return atomicLongArray;
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) throws IOException {
        switch (this.kind) {
            case 0:
                // The value is read once and handed to the delegate as a boxed Long.
                Long lValueOf = Long.valueOf(((AtomicLong) obj).get());
                this.delegate.write(jsonWriter, lValueOf);
                return;
            default:
                AtomicLongArray atomicLongArray = (AtomicLongArray) obj;
                jsonWriter.beginArray();
                int length = atomicLongArray.length();
                for (int i = 0; i < length; i++) {
                    Long lValueOf2 = Long.valueOf(atomicLongArray.get(i));
                    this.delegate.write(jsonWriter, lValueOf2);
                }
                jsonWriter.endArray();
                return;
        }
    }
}
