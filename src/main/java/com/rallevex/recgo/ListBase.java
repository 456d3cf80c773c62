/*
 * Wraps an array as a list through Kotlin's asList; the list is backed by the array, so writes to
 * either one show in the other.
 */
package com.rallevex.recgo;

import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Base of {@link ListUtils}: list building over the Kotlin standard library.
 */
public abstract class ListBase {
    /** A fixed-size list view of the given elements. */
    public static <T> List<T> listOf(T[] elements) {
        return ArraysKt.asList(elements);
    }
}
