package com.rallevex.recgo;

import kotlin.jvm.internal.markers.KMutableIterable;

/**
 * Adds no members of its own to KMutableIterable (Kotlin's marker for mutable iterables): the
 * copy of kotlin's KMutableCollection marker that MapValuesView2, a copy of kotlin's
 * MapBuilderValues, implements.
 */
public interface AppListener extends KMutableIterable {
}
