/*
 * Abstract base class with no members or behavior of its own.
 */
package com.rallevex.recgo;

public abstract class EmptyBase4 {}
