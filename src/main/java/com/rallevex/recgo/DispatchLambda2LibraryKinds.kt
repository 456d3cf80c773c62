package com.rallevex.recgo

import androidx.camera.video.internal.workaround.DefaultEncoderProfilesProvider

/**
 * Uncalled library-internal kinds moved out of DispatchLambda2: kind 8, CameraX's lazy encoder
 * profile lookup inside DefaultEncoderProfilesProvider (obfuscated private members; no caller
 * builds DispatchLambda2(8, ...)). Left out of the build (P11-platform-library-copies).
 */
fun DispatchLambda2.libraryKind(): Any? = when (kind) {
        8 -> { val app = target as DefaultEncoderProfilesProvider; app.Â.É(34) }
        else -> null
}
