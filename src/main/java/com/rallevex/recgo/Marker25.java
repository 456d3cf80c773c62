/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package com.rallevex.recgo;

public interface Marker25 {}
