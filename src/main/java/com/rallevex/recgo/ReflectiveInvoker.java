/*
 * Wraps either a constructor (kind 0) or a method (kind 1), so call() can invoke it reflectively
 * and rethrow any failure unchecked.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends ResultKt {
    public final AccessibleObject member;
    public final Class declaringClass;
    public final int kind;

    public ReflectiveInvoker(Class cls, Method method) {
        this.kind = 1;
        this.member = method;
        this.declaringClass = cls;
    }

    /**
     * Both kinds print the name of the stored class.
     */
    public final String toString() {
        switch (this.kind) {
            case 1:
            default:
                return this.declaringClass.getName();
        }
    }

    @Override // com.rallevex.recgo.ResultKt
    public final Object call() {
        Object newInstance;
        try {
            switch (this.kind) {
                case 0:
                    // The null argument array means the constructor is called with no arguments.
                    newInstance = ((Constructor) this.member).newInstance(null);
                    return newInstance;
                default:
                    // A null receiver makes this a static call, passed the stored class and
                    // Object.class as its two arguments.
                    newInstance = ((Method) this.member).invoke(null, this.declaringClass, Object.class);
                    return newInstance;
            }
        } catch (Throwable th) {
            // Failures, including reflective wrapper exceptions, are rethrown as they are, without
            // being wrapped or declared.
            throw rethrowUnchecked(th);
        }
    }

    public ReflectiveInvoker(Constructor constructor, Class cls) {
        this.kind = 0;
        this.member = constructor;
        this.declaringClass = cls;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
