package com.rallevex.recgo;

/**
 * Marker interface that declares no methods for implementers to provide.
 */
public interface Marker {}
