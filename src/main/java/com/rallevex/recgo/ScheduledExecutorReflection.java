/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy(boolean) once, when the class
 * loads, and keeps the Method for reflective calls.
 */
package com.rallevex.recgo;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ScheduledExecutorReflection {
    public static final Method setRemoveOnCancelPolicyMethod;

    static {
        Method method = null;
        try {
            // Any lookup failure is swallowed and leaves the field null, so callers must check for
            // null before invoking it.
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", Boolean.TYPE);
        } catch (Throwable th) {
        }
        setRemoveOnCancelPolicyMethod = method;
    }
}
