/*
 * Reads storage info from CommentPrefs on the caller's dispatcher, then hands it to the callback
 * on the main thread.
 */
package com.rallevex.recgo

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun prepareData(context: Context, callback: ValueCallback3) {
    val fw = CommentPrefs.getStorageInfo(context)
    withContext(Dispatchers.Main) {
        callback.invoke(fw)
    }
}
