/*
 * Extends LambdaDispatcher with a dispatch on its kind. Each branch casts the stored target, and
 * usually the passed value, to the types that kind expects, then returns Unit or a computed
 * result. A target of the wrong type fails its cast before any work is done. The two-argument
 * factory function yields a dispatcher of kind 26 bound to the holder.
 */
package com.rallevex.recgo

import androidx.camera.core.CameraX
import androidx.camera.core.impl.utils.MappingRedirectableLiveData
import androidx.lifecycle.asLiveData

/**
 * Uncalled library-internal kinds moved out of LambdaDispatcher: kind 17 (a CameraX internal
 * field), kind 19 (MappingRedirectableLiveData's obfuscated internals) and kind 26 with the
 * (ExportHolder, ExportCallback) constructor that builds it (kotlinx.coroutines mutex internals).
 * Kind 5 (MediaViewModel of another version), kind 18 (PermissionHolder.retry, not in the tree) and the
 * DatabaseHolder default branch moved later.
 * No project code builds them. Left out of the build (P11-platform-library-copies).
 */
/**
 * This constructor always sets kind 26 with the holder as target; the callback is not stored.
 */
fun LambdaDispatcher(
    holder: ExportHolder,
    callback: ExportCallback
): LambdaDispatcher = LambdaDispatcher(26, holder)

fun LambdaDispatcher.libraryKind(value: Any?): Any? {
    when (kind) {
            17 -> {
                val x = target as CameraX
                // Void has no instances, so only a null value passes this cast.
                value as Void?
                return x.Ì
            }
            19 -> {
                val data = target as MappingRedirectableLiveData
                // The mapped value is pushed to the LiveData on every call.
                data.Ë(data.Í.apply_2(value))
                return Unit
            }
            26 -> {
                val l = target as ExportHolder
                // The cast only checks that value is a Throwable; report is called with null, not
                // with that value.
                value as Throwable
                l.report(null)
                return Unit
            }
            5 -> {
                val m = target as MediaViewModel
                val l = value as Long
                // Caches and state are cleared before the new query, so results from the old id
                // never mix with the new ones.
                m.cachedMedia.clear()
                m.cachedAlbums.clear()
                m.resetState()
                val application = m.appContext()
                val longValue: Long = l
                val j = m.mediaType
                val z = m.isFiltered
                // The query takes the new id together with the view model's current media type and
                // filter flag, so changing those first changes the next query.
                val bi = MediaQueryJob(longValue, j, z, application, null)
                val fs = MediaSource2(bi)
                // The returned LiveData is built from a new query each time this runs.
                return (SuspendBridge(fs, m, 0) as kotlinx.coroutines.flow.Flow<Any?>).asLiveData(Defaults.defaultLevel)
            }
            18 -> {
                val p = target as PermissionHolder
                value as Boolean
                val i = MainActivity.DEFAULT_INT
                // retry runs whatever the Boolean result is.
                p.retry()
                return Unit
            }
            else -> {
                // Formerly LambdaDispatcher's default branch.
                val x = target as DatabaseHolder
                // Every kind other than 17, 19, 26, 5 and 18 lands here and needs a DatabaseHolder
                // target; a value that is not a String throws here before the map is touched.
                val s = value as String
                val map = x.outputMap
                val uc = x.initHolder.initDatabase
                // The value is built fresh on every call, and a duplicate key replaces the earlier
                // entry.
                map.put(s, uc.invoke(s))
                return Unit
            }
    }
    return Unit
}
