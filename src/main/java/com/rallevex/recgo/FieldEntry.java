package com.rallevex.recgo;

import com.squareup.moshi.JsonAdapter;

import java.lang.reflect.Field;

/**
 * Ties a name to its reflected Field and JsonAdapter. None can be reassigned.
 */
public final class FieldEntry {
    public final String name;
    public final Field field;
    public final JsonAdapter adapter;

    public FieldEntry(String name, Field field, JsonAdapter adapter) {
        this.name = name;
        this.field = field;
        this.adapter = adapter;
    }
}
