/*
 * A suspend function object whose invoke runs one download of font through store, passing callback
 * straight through for progress and the result.
 */
package com.rallevex.recgo

import com.rallevex.player.ui.panel.text.font.Font
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The font download that the font list launches on the IO dispatcher (ActionHandler2 kind 1):
 * progress and the result reach [callback] through downloadFontCoroutine.
 */
class FontDownloadTask(
    private val font: Font,
    completion: Continuation<*>?,
    private val store: FontStore,
    private val callback: (Any?, Any?) -> kotlin.Unit
) : suspend (CoroutineScope) -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until downloadFontCoroutine returns, so the launched job ends when the download
        // does.
        downloadFontCoroutine(store, font, callback)
    }
}
