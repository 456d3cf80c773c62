package com.rallevex.recgo;

/**
 * Declares no members of its own beyond those of kotlin.Function.
 */
public interface MediaSource3 extends kotlin.Function<Object> {
}
