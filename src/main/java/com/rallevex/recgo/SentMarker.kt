/*
 * A list paired with a sent flag. prepare() throws UnsupportedOperationException once the flag is
 * set. EMPTY is a zero-capacity instance already marked sent, so prepare() on it always throws.
 */
package com.rallevex.recgo

/**
 * A buffer of entries that is sealed once it is sent (see markSent and createBuffer in AppHelpers).
 */
class SentMarker(capacity: Int) {
    @JvmField
    val entries: ArrayList<Any?> = ArrayList(capacity)

    @JvmField
    var sent: Boolean = false

    val count: Int
        get() = entries.size

    /** A buffer that was already sent cannot be sent again. */
    fun prepare() {
        if (sent) throw UnsupportedOperationException()
    }

    companion object {
        @JvmField
        val EMPTY: SentMarker = SentMarker(0).also { it.sent = true }
    }
}
