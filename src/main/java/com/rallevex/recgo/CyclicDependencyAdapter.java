package com.rallevex.recgo;

import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.SerializationDelegatingTypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/** Adapter to resolve cyclic dependency when constructing GSON type adapters. */
public class CyclicDependencyAdapter extends SerializationDelegatingTypeAdapter {
    /**
     * Set once the real adapter exists, letting a type adapter refer to itself while being built.
     * Until then read, write and getSerializationDelegate throw IllegalStateException.
     */
    public TypeAdapter delegate = null;

    @Override
    public final Object read(JsonReader in) throws IOException {
        TypeAdapter adapter = delegate;
        if (adapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used"
                    + " before dependency has been resolved");
        }
        return adapter.read(in);
    }

    @Override
    public final void write(JsonWriter out, Object value) throws IOException {
        TypeAdapter adapter = delegate;
        if (adapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used"
                    + " before dependency has been resolved");
        }
        adapter.write(out, value);
    }

    @Override
    public final TypeAdapter getSerializationDelegate() {
        TypeAdapter adapter = delegate;
        if (adapter == null) {
            throw new IllegalStateException("Adapter for type with cyclic dependency has been used"
                    + " before dependency has been resolved");
        }
        return adapter;
    }
}
