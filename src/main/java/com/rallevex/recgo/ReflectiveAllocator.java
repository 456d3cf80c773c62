/*
 * Creates instances by calling a stored reflective method on a stored receiver, with the requested
 * class as the only argument. Types that ActionManager reports as not instantiable are rejected
 * first.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveAllocator extends ObjectAllocator {
    public final Method factoryMethod;
    public final Object factory;

    public ReflectiveAllocator(Object obj, Method method) {
        this.factoryMethod = method;
        this.factory = obj;
    }

    @Override // com.rallevex.recgo.ObjectAllocator
    public final Object newInstance(Class cls) throws IllegalAccessException, InvocationTargetException {
        // A null error means the type may be created. Any message becomes the AssertionError text,
        // and exceptions from the reflective call itself propagate as declared.
        String instantiationError = ActionManager.getInstantiationError(cls);
        if (instantiationError == null) {
            Object[] objArr = {cls};
            Method method = this.factoryMethod;
            Object obj = this.factory;
            return method.invoke(obj, objArr);
        }
        throw new AssertionError("UnsafeAllocator is used for non-instantiable type: ".concat(instantiationError));
    }
}
