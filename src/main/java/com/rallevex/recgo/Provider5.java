package com.rallevex.recgo;

/**
 * Adds no members to FlowCollector; it only narrows the type.
 */
public interface Provider5 extends FlowCollector {}
