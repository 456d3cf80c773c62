package com.rallevex.recgo

/** The native ads loaded for one list; a row takes the first one still available. */
class AdSourcePool {
    val holders = ArrayList<AdSourceHolder>()

    fun obtain(): Any? = holders.firstOrNull { it.available }
}
