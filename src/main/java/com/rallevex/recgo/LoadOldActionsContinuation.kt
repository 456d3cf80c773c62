/*
 * Reads a comma-separated list of integers from the "preview" preferences, then runs the edit tool
 * view's flag refresh on the main thread.
 */
package com.rallevex.recgo

import android.content.Context
import com.rallevex.player.ui.PreviewActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PreviewActivity.loadOldActions() {
    // Empty pieces are dropped before toInt, so an empty stored value gives an empty list; a
    // non-numeric piece throws NumberFormatException.
    val cachedOperations = getSharedPreferences("preview", Context.MODE_PRIVATE).getString("old_actions", "")!!.split(",").filter { it.isNotEmpty() }.map { it.toInt() }
    binding.editToolView.run {
        (newActions as MutableSet<Int>).addAll(ArrayList())
        // immediate runs the flags' refresh (EditToolRefreshCoroutine) without redispatching when already on the main thread.
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main.immediate, EditToolRefreshCoroutine(this, null) as suspend CoroutineScope.() -> Any?)
    }
}
