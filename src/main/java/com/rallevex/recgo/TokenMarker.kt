/*
 * Markers use default identity equality, so two with the same symbol still differ; toString wraps
 * the symbol in angle brackets.
 */
package com.rallevex.recgo

/**
 * A unique marker value (such as resumeToken or nullToken in AppHelpers) that is compared by
 * identity and only named for debugging.
 */
class TokenMarker(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"
}
