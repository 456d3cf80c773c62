/*
 * Empty abstract base type that other classes can extend.
 */
package com.rallevex.recgo;

public abstract class AbstractBase {}
