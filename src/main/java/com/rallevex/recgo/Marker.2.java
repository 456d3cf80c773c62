package com.rallevex.recgo;

/**
 * Declares no members; implementing it only tags a type.
 */
public interface Marker {}
