package com.rallevex.recgo;

/**
 * Marker for ComponentWrapper kinds whose delegate is handed back for reuse.
 */
public interface Recyclable {}
