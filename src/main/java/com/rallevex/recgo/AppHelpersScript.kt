/*
 * Calls a named function on a script object stored as a CacheStore. A stored FunctionEntry runs
 * with the holder and argument list, and any other stored value is rejected. A name that is not
 * stored is accepted only as hasOwnProperty, whose answer is a CacheEntry flag.
 */
package com.rallevex.recgo

// Moved from AppHelpers.kt (no Java caller uses it through the facade), kept apart until the
// script value classes it uses (CacheEntry, FunctionEntry, PackageNameWrapper, its MessengerHolder)
// exist.

fun callFunction(store: CacheStore, nameHolder: PackageNameWrapper, holder: MessengerHolder, list: ArrayList<Any?>?): CacheEntry {
    val functionName = nameHolder.packageName
    if (store.contains(functionName)) {
        val entry = store.get(functionName)
        return if (entry is FunctionEntry) entry.call(holder, list) else throw IllegalArgumentException(CameraUtils.concatStrings(functionName, " is not a function"))
    }
    // The only fallback is hasOwnProperty, which needs exactly one argument and checks whether the
    // resolved key is in the store.
    if ("hasOwnProperty" != functionName) throw IllegalArgumentException(ConfigUtils.concatTwo("Object has no function ", functionName))
    IndexChecks.checkArgCount(1, "hasOwnProperty", list!!)
    val entry = list.get(0) as CacheEntry
    // The argument is resolved through the holder's ActionManager and its key() is looked up, so
    // an argument that resolves to a stored key yields TRUE.
    val key2 = (holder.manager as ActionManager).resolve(holder, entry).key()
    return if (store.contains(key2)) CacheEntry.TRUE else CacheEntry.FALSE
}
