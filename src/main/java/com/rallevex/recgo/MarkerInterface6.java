/*
 * Declares no methods, so implementing it only marks a type.
 */
package com.rallevex.recgo;

public interface MarkerInterface6 {}
