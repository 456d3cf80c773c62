/*
 * Wraps a reflective method together with a class and an int index. resolve calls that method
 * statically with both as arguments and returns its result, while toString shows only the class
 * name.
 */
package com.rallevex.recgo;

import kotlin.ResultKt;

import java.lang.reflect.Method;

public final class MethodInvoker extends ResultKt {
   public final Method method;
   public final Class targetClass;
   public final int index;

   public MethodInvoker(Method method, Class targetClass, int index) {
      this.method = method;
      this.targetClass = targetClass;
      this.index = index;
   }

   @Override
   public final String toString() {
      return this.targetClass.getName();
   }

   // calls the static method with the target class and index
   @Override
   public final Object resolve() {
      try {
         return this.method.invoke(null, new Object[]{targetClass, index});
      } catch (Throwable thrown) {
         // Method.invoke wraps the callee's own exceptions in InvocationTargetException, and that
         // wrapper is what gets rethrown.
         throw rethrow(thrown);
      }
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
