/*
 * An abstract class with no members, so it cannot be instantiated directly.
 */
package com.rallevex.recgo;

public abstract class EmptyBase7 {}
