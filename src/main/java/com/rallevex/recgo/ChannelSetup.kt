/*
 * A single static no-op, callable from Java as a plain static method through JvmStatic.
 */
package com.rallevex.recgo

/** The step before the recorder's notification channel is built; it has nothing to set up. */
object ChannelSetup {
    @JvmStatic
    fun noOp() {
    }
}
