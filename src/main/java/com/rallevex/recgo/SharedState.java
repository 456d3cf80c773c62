package com.rallevex.recgo;

/**
 * The process-wide state object that SharedHolder.SHARED holds and a StateHolder wraps; its
 * holders only keep the reference.
 */
public final class SharedState {
}
