package com.rallevex.recgo;

/**
 * Marker interface with no members; it only tags implementing types.
 */
public interface Releasable {}
