package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that only checks the application type.
 */
class AppInitCoroutine(
    val appContext: RecordController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Fails fast when the context is not an App
        appContext.context as App
    }

}
