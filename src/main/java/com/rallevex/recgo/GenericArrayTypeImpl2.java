/*
 * Represents an array type built from a component type; equality is decided by
 * DensityUtils.equalTypes against any GenericArrayType, and the hash comes from the component
 * type.
 */
package com.rallevex.recgo;

import java.util.Objects;

import java.io.Serializable;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl2 implements GenericArrayType, Serializable {
    public final Type componentType;

    public GenericArrayTypeImpl2(Type type) {
        // A null component type fails here with NullPointerException.
        Objects.requireNonNull(type);
        this.componentType = DensityUtils.canonicalize(type);
    }

    public final boolean equals(Object obj) {
        // Any GenericArrayType implementation can compare equal, not only this class.
        return (obj instanceof GenericArrayType) && DensityUtils.equalTypes(this, (GenericArrayType) obj);
    }

    @Override // java.lang.reflect.GenericArrayType
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    public final int hashCode() {
        return this.componentType.hashCode();
    }

    public final String toString() {
        return DensityUtils.typeName(this.componentType) + "[]";
    }
}
