/*
 * Returns a value chosen by kind. Each branch first casts target to the class it reads, so a
 * target of the wrong class throws ClassCastException. Kinds 5, 14 and 28 return a member or a
 * query result of their target, kind 7 returns Unit after evicting the image, and kind 8 returns
 * what its chained call gives. Any kind without a branch returns null.
 */
package com.rallevex.recgo

import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider
import androidx.databinding.ViewDataBinding
import com.rallevex.player.model.MediaSource

/**
 * Uncalled library-internal kinds moved out of DispatchLambda2: kind 8, CameraX's lazy encoder
 * profile lookup inside DefaultEncoderProfilesProvider (obfuscated private members; no caller
 * builds DispatchLambda2(8, ...)). Kinds 5, 7 and 14 read classes of another version that this
 * tree lacks (a BaseFragment with a binding, ImageCache, SelectableAdapter), kind 28 another version's
 * PagedViewModel (ClipDao dataSource; it builds its pager with IndexedLambda); no caller builds them.
 * Left out of the build (P11-platform-library-copies).
 */
fun DispatchLambda2.libraryKind(): Any? = when (kind) {
        8 -> { val app = target as DefaultEncoderProfilesProvider; app.Â.É(34) }
        5 -> { val app = target as BaseFragment; app.binding as ViewDataBinding }
        // The cached image is evicted by the source's uri, so a later load for the same uri starts
        // fresh.
        7 -> { val app = target as MediaSource; app.uri; ImageCache.cache.remove(app.uri); Unit }
        14 -> { val app = target as SelectableAdapter; app.items }
        28 -> { val app = target as PagedViewModel; app.dataSource.query(0) }
        else -> null
}
