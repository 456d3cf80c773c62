/*
 * Holds the shared coroutine Default dispatcher, meant for CPU-bound background work.
 */
package com.rallevex.recgo;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public abstract class Defaults {
    public static final CoroutineDispatcher defaultLevel = Dispatchers.getDefault();

}
