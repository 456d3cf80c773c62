package com.rallevex.recgo

/**
 * A finished state that holds the failure it ended with (see CoroutineLauncher.unwrapFailure).
 */
open class FailureHolder(@JvmField val cause: Throwable)
