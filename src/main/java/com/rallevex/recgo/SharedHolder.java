/*
 * Exposes one process-wide SharedState instance, created when the class loads.
 */
package com.rallevex.recgo;

public abstract class SharedHolder {

   public static final SharedState SHARED = new SharedState();

}
