/*
 * Emits a paging value through cb after mapping each item: kind 2 maps with ExportTransform, every
 * other kind with PagingItemTransform, both built with 2 and null. A value that is not PagingData
 * fails the cast before anything is emitted.
 */
package com.rallevex.recgo

// Left out of the build (build-excludes/P11-platform-library-copies.txt): the kinds of DataTransformer that only
// FlowCollectorWrapper (its (Flow, kind) form, never constructed) builds; their transforms ExportTransform and
// PagingItemTransform exist nowhere in the tree. Moved here verbatim from DataTransformer.kt.
private suspend fun DataTransformer.switchContext(value: Any?) =
        when (kind) {
            2 -> cb.emit((value as PagingData<Any>).map(ExportTransform(2, null) as suspend (Any) -> Any))
            else -> cb.emit((value as PagingData<Any>).map(PagingItemTransform(2, null) as suspend (Any) -> Any))
        }
