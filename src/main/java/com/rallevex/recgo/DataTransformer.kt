package com.rallevex.recgo

import kotlin.Unit
import androidx.datastore.preferences.core.Preferences
import androidx.paging.PagingData
import androidx.paging.map

// kind selects how the upstream value is converted before it is passed on to cb
class DataTransformer(val cb: FlowCollector2, val kind: Int) : FlowCollector2 {
    /**
     * This constructor always uses kind 4, so the upstream value must be Preferences.
     */
    constructor(cb: FlowCollector2, holder: PreferenceKeysHolder) : this(cb, 4)

    /**
     * The value is cast unchecked to the type its kind expects, so a mismatched kind and upstream
     * value fails with ClassCastException at runtime.
     */
    override suspend fun emit(value: Any?) =
        when (kind) {
            0 -> cb.emit(
                (value as List<Album>).map {
                    BindingViewModel(it.previewUri, it.count, it.albumName, it.albumId)
                }
            )

            // Kind 1 drops null values instead of forwarding them, so cb never sees a null from
            // this branch.
            1 -> {
                if (value != null) {
                    cb.emit(value)
                } else Unit
            }

            3 -> cb.emit((value as PagingData<Any>).map(PagingTransform(2, null) as suspend (Any) -> Any))
            4 -> emitSession(value as Preferences, cb)
            // Kinds 2 and 5 are built only by FlowCollectorWrapper (its (Flow, kind) form, never constructed):
            // moved to DataTransformerLibraryKinds.kt.
            else -> throw IllegalArgumentException("kind $kind")
        }

    /**
     * The session id is null when the preference key is absent; the session is still emitted.
     */
    private suspend fun emitSession(t: Preferences, cb: FlowCollector2) =
        cb.emit(
            SessionData(
                t[PreferenceKeys.SESSION_ID_KEY] as String?
            )
        )
}
