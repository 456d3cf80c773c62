/*
 * Declares no members; implementing it adds no behaviour or state.
 */
package com.rallevex.recgo;

public interface Marker2 {}
