/*
 * Forwards one key and its value to the store's block through a suspending collect call.
 */
package com.rallevex.recgo

internal suspend fun keyedStoreWriter(
    self: KeyedStore,
    line1: StoreKey,
    line2: Any?
) {
    self.block.collect(line1, line2)
}
