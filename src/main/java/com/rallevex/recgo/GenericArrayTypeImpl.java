/*
 * Reflection type for an array whose component is a generic type, usable wherever Java's
 * GenericArrayType is expected.
 */
package com.rallevex.recgo;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    /**
     * Canonicalizes the component once here, so the getter, toString and hashCode all see the
     * canonical form.
     */
    public GenericArrayTypeImpl(Type type) {
        this.componentType = JsonMapping.canonicalize(type);
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final String toString() {
        return JsonMapping.typeToString(this.componentType) + "[]";
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal to any GenericArrayType that Analytics3.typesEqual matches, not only to instances
        // of this class.
        return (obj instanceof GenericArrayType) && Analytics3.typesEqual(this, (GenericArrayType) obj);
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }
}
