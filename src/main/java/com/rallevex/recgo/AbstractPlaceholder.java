/*
 * An empty abstract class with no members or behaviour of its own.
 */
package com.rallevex.recgo;

public abstract class AbstractPlaceholder {}
