/*
 * Empty abstract base type with no members or behaviour.
 */
package com.rallevex.recgo;

public abstract class AbstractMarker5 {}
