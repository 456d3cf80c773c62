/*
 * Lets shared UI code ask a screen whether it lays out behind the system bars.
 */
package com.rallevex.recgo

/** A screen that says whether it draws behind the system bars. */
interface EdgeToEdgeHost {
    fun isEdgeToEdgeEnabled(): Boolean
}
