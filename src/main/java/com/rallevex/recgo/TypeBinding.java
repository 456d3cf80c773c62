/*
 * Immutable pairing of a Class with a TypeFactory.
 */
package com.rallevex.recgo;

public final class TypeBinding {
    public final Class type;
    public final TypeFactory factory;

    public TypeBinding(Class cls, TypeFactory factory) {
        this.type = cls;
        this.factory = factory;
    }
}
