package com.rallevex.recgo

import com.rallevex.player.ui.panel.sticker.StickerType
import kotlinx.coroutines.Dispatchers

/**
 * Moves the sticker work onto Dispatchers.Main, passing progress, the sticker
 * identity and the callback through unchanged.
 */
class UploadStep(private val stickerType: StickerType, private val holder: StickerFileManager, private val stickerId: String, private val callback: ActionHandler){
    suspend operator fun invoke(progress: Float) {
        CoroutineLauncher.withContextSafe(
            Dispatchers.Main,
            StickerRemoveSuspendLambda(
                stickerType,
                progress,
                holder,
                stickerId,
                callback,
                null
            )
        )
    }
}
