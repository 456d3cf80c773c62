package com.rallevex.recgo

/**
 * Runs Warmup's prepare then load, clearing isLoading only after both return.
 */
internal suspend fun warmupCoroutine() {

    Warmup.prepare()
    Warmup.load()
    Warmup.isLoading = false
}
