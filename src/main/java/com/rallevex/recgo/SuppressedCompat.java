/*
 * Finds Throwable.addSuppressed(Throwable) by reflection once, when the class loads. It keeps the
 * method in addSuppressedMethod, or null when the runtime has no such public method. Callers can
 * then add suppressed exceptions only where the runtime supports it.
 */
package com.rallevex.recgo;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Method;

public abstract class SuppressedCompat {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        Intrinsics.checkNotNull(methods);
        Method method = null;
        // first addSuppressed(Throwable), or null when the runtime lacks it
        for (Method candidate : methods) {
            if (Intrinsics.areEqual(candidate.getName(), "addSuppressed")) {
                Class<?>[] parameterTypes = candidate.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(parameterTypes, "getParameterTypes(...)");
                // Only a method taking exactly one parameter, of type Throwable, is accepted.
                if ((parameterTypes.length == 1 ? parameterTypes[0] : null) == Throwable.class) {
                    method = candidate;
                    break;
                }
            }
        }
        addSuppressedMethod = method;
        for (Method getter : methods) {
            if (Intrinsics.areEqual(getter.getName(), "getSuppressed")) {
                break;
            }
        }
    }
}
