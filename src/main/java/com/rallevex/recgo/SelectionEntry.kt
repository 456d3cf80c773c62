package com.rallevex.recgo

import kotlin.Unit

/**
 * A picked item of the system album: [order] is the number shown on it (1 for the first pick),
 * [position] its row in the grid.
 */
data class SelectionEntry(val order: Int, val position: Int)
