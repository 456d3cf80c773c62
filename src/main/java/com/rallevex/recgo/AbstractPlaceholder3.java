/*
 * Empty abstract class that declares no fields or methods.
 */
package com.rallevex.recgo;

public abstract class AbstractPlaceholder3 {}
