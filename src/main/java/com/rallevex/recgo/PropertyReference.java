/*
 * Stands for a class when Kotlin reflection is absent. It only wraps a Java Class: two instances
 * are equal exactly when they wrap the same class, the hash comes from that class, and toString
 * says reflection is unavailable.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

public final class PropertyReference implements ClassReference {
    public final Class javaClass;

    public PropertyReference(Class cls) {
        this.javaClass = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PropertyReference) && Intrinsics.areEqual(this.javaClass, ((PropertyReference) obj).javaClass);
    }

    @Override // com.rallevex.recgo.ClassReference
    public final Class getJavaClass() {
        return this.javaClass;
    }

    @Override
    public final int hashCode() {
        return this.javaClass.hashCode();
    }

    @Override
    public final String toString() {
        return this.javaClass + " (Kotlin reflection is not available)";
    }
}
