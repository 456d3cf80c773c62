/*
 * allGranted is called when nothing was refused, getDenied with the refused names otherwise.
 */
package com.rallevex.recgo

/** The outcome of a PermissionBuilder request. */
interface PermissionListener {
    fun allGranted()

    fun getDenied(deniedList: List<String>)
}
