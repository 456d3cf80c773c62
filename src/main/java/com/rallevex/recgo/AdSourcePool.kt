/*
 * Collects one list's native ads: record stores each one, and obtain hands out the unused ones.
 */
package com.rallevex.recgo

/** The native ads loaded for one list; a row takes the first one still available. */
class AdSourcePool {
    val holders = ArrayList<AdSourceHolder>()

    /**
     * Only reads: the available flag is not cleared here, and null comes back when no ad is left.
     */
    fun obtain(): Any? = holders.firstOrNull { it.available }

    /** The last native ad loaded for this list; its view becomes a row's ad. */
    var value: NativeAdHolder? = null

    fun record(ad: NativeAdHolder) {
        value = ad
        holders.add(AdSourceHolder(ad.nativeAdView))
    }
}
