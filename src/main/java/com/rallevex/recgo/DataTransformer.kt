package com.rallevex.recgo

import androidx.datastore.preferences.core.Preferences
import androidx.paging.PagingData
import androidx.paging.PagingDataTransforms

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
    override suspend fun invokeSuspend(value: Any?) =
        when (kind) {
            0 -> cb.invokeSuspend(
                (value as List<Album>).map {
                    BindingViewModel(it.previewUri, it.count, it.albumName, it.albumId)
                }
            )

            // Kind 1 drops null values instead of forwarding them, so cb never sees a null from
            // this branch.
            1 -> {
                if (value != null) {
                    cb.invokeSuspend(value)
                }
            }

            2 -> cb.invokeSuspend(PagingDataTransforms.Á(value as PagingData<Any?>, ExportTransform(2, null)))
            3 -> cb.invokeSuspend(PagingDataTransforms.Á(value as PagingData<Any?>, PagingTransform(2, null)))
            4 -> emitSession(value as Preferences, cb)
            else -> cb.invokeSuspend(PagingDataTransforms.Á(value as PagingData<Any?>, PagingItemTransform(2, null)))
        }

    /**
     * accessToken is null when the preference key is absent; the session is still emitted.
     */
    private suspend fun emitSession(t: Preferences, cb: FlowCollector2) =
        cb.invokeSuspend(
            SessionData(
                accessToken = t[PreferenceKeys.ACCESS_TOKEN]
            )
        )
}
