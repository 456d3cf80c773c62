/*
 * Contract for objects that report an associated Java Class.
 */
package com.rallevex.recgo;

public interface JavaClassContainer {
    Class getJavaClass();
}
