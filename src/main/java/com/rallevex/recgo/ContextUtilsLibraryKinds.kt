/*
 * Keeps one ObjectPool, built with 2 when the object is first accessed and exposed as a static
 * field through @JvmField.
 */
package com.rallevex.recgo

/**
 * Uncalled library-internal members moved out of ContextUtils: a pool of two that nothing reads
 * (its ObjectPool is another class than the tree's abstract ObjectPool). Left out of the build
 * (P11-platform-library-copies).
 */
object ContextUtilsLibraryKinds {
        @JvmField val defaultPool: ObjectPool = ObjectPool(2)
}
