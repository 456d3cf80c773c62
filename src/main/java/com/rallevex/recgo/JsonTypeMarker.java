package com.rallevex.recgo;

/**
 * A marker interface with no members that tags a type as a kind of BaseMarker.
 */
public interface JsonTypeMarker extends BaseMarker {}
