package com.rallevex.recgo;

/**
 * Empty abstract type with no members. Subclasses gain only the type from it.
 */
public abstract class AbstractBase {}
