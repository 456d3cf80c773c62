/*
 * Abstract base holding a receiver, target class, name, signature and a Java flag, from which
 * reflect resolves the declaring container.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Reflection;

import java.io.Serializable;

public abstract class CallableReference implements SignalMarker, Serializable {
    public final Object receiver;

    public final Class targetClass;

    public final String name;

    public final String signature;

    public final boolean isJava;

    /**
     * Transient, so it is left out when the reference is serialized.
     */
    public transient SignalMarker cachedReflection;

    public CallableReference(Object obj, Class cls, String str, String str2, boolean z) {
        this.receiver = obj;
        this.targetClass = cls;
        this.name = str;
        this.signature = str2;
        this.isJava = z;
    }

    public abstract SignalMarker computeReflected();

    public final KDeclarationContainer reflect() {
        boolean z = this.isJava;
        Class cls = this.targetClass;
        // A Java target is wrapped as a package reference; otherwise the Kotlin class object for
        // the class is fetched.
        if (z) {
            // The getClass call only fails fast if the factory is null; its result is discarded.
            Reflection.factory.getClass();
            return new PackageReference(cls);
        }
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
