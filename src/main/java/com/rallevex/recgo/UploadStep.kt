package com.rallevex.recgo

import com.rallevex.player.ui.panel.sticker.StickerType

/**
 * Moves the sticker work onto DispatcherHolder.instance.dispatcher, passing progress, the sticker
 * identity and the callback through unchanged.
 */
class UploadStep(private val stickerType: StickerType, private val holder: StickerFileManager, private val stickerId: String, private val callback: ActionHandler){
    suspend operator fun invoke(progress: Float) {
        CoroutineLauncher.withContextSafe(
            DispatcherHolder.instance.dispatcher,
            StickerRemoveSuspendLambda(
                stickerType,
                progress,
                holder,
                stickerId,
                callback
            )
        )
    }
}
