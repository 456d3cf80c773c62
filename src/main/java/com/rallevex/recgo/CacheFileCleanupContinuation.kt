/*
 * For every used font entry, cancels and joins its job, then deletes its file under fontDir;
 * runCatching silently ends the loop at the first failure.
 */
package com.rallevex.recgo

import kotlinx.coroutines.cancelAndJoin
import java.io.File

suspend fun cleanCacheFiles(fontStore: FontStore) {
    runCatching {
        fontStore.usedFonts.values.forEach {
            it.second.cancelAndJoin()
            val file = File(fontStore.fontDir, it.first.file)
            if (file.exists()) file.delete()
        }
    }
}
