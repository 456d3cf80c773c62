/*
 * Holds one mutable switch, false until set; @JvmField exposes it as a static field.
 */
package com.rallevex.recgo

/**
 * Switches for debug output; all off in this build.
 */
object DebugFlags {
    @JvmField
    var enabled: Boolean = false
}
