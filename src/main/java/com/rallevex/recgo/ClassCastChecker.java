/*
 * Encoder observer whose single shared INSTANCE rejects every value. encode reads the value's
 * class, so a null value fails with NullPointerException, and any other value with
 * ClassCastException.
 */
package com.rallevex.recgo;

import com.google.firebase.encoders.FieldDescriptor;

public final class ClassCastChecker implements ExportObserver {
    public static final ClassCastChecker INSTANCE = new ClassCastChecker();

    static {
        FieldDescriptor.of("clsId");
    }

    @Override // com.rallevex.recgo.ExportObserver
    public final void encode(Object value, Object context) {
        value.getClass();
        throw new ClassCastException();
    }
}
