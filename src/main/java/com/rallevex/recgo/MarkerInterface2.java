/*
 * An empty interface: implementing it adds a type, but no methods.
 */
package com.rallevex.recgo;

public interface MarkerInterface2 {}
