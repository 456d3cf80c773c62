package com.rallevex.recgo;

import java.lang.reflect.Field;

/**
 * Ties a name to its reflected Field and RB. None can be reassigned.
 */
public final class FieldEntry {
    public final String name;
    public final Field field;
    public final RB adapter;

    public FieldEntry(String name, Field field, RB adapter) {
        this.name = name;
        this.field = field;
        this.adapter = adapter;
    }
}
