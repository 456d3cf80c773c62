/*
 * Context element, registered under the exception-handler key, that hands exceptions to the
 * thread's uncaught-exception pre-handler. It does this only on API levels 26 and 27. The
 * reflective lookup accepts Thread.getUncaughtExceptionPreHandler only if that method is public
 * and static.
 */
package com.rallevex.recgo;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ContextElementBase implements ExceptionHandlerElement {
  /**
   * Holding this means not looked up yet, so null can mean a lookup that found nothing and is not
   * retried.
   */
  private volatile Object _preHandler = this;

  public PreHandlerExceptionHandler() {
    super(ContextKeys.EXCEPTION_HANDLER);
  }

  // Forwards the exception to the thread's pre-handler, looked up reflectively once and cached.
  public final void handleException(Throwable exception)
      throws IllegalAccessException, InvocationTargetException {
    Object result;
    // For example, SDK 25 or 28 returns at once and the exception is not forwarded.
    if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
      return;
    }
    Method preHandlerMethod = null;
    Object cached = this._preHandler;
    if (cached != this) {
      preHandlerMethod = (Method) cached;
    } else {
      try {
        Method getUncaughtExceptionPreHandler =
            Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
        int modifiers = getUncaughtExceptionPreHandler.getModifiers();
        if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
          preHandlerMethod = getUncaughtExceptionPreHandler;
        }
      } catch (Throwable ignored) {
      }
      this._preHandler = preHandlerMethod;
    }
    if (preHandlerMethod != null) {
      result = preHandlerMethod.invoke(null, new Object[0]);
    } else {
      result = null;
    }
    // If the pre-handler method is absent or returns null or a non-handler, nothing receives the
    // exception.
    Thread.UncaughtExceptionHandler handler =
        result instanceof Thread.UncaughtExceptionHandler
            ? (Thread.UncaughtExceptionHandler) result
            : null;
    if (handler != null) {
      handler.uncaughtException(Thread.currentThread(), exception);
    }
  }
}
