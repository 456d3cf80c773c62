package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.player.ui.panel.music.Music
import com.rallevex.player.ui.panel.music.MusicType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MusicProgressLambda(
    private val music: Music,
    private val type: MusicType,
    private val callback: (Any?, Any?) -> Unit,
    private val cache: MusicCacheChecker
) : suspend (Float) -> Unit {

    /**
     * The progress step runs on the main thread (it redraws the row), as the font and sticker steps do.
     */
    override suspend fun invoke(progress: Float) {
        val job = MusicDownloadAction(music, progress, cache, type, callback, null)
        withContext(Dispatchers.Main, job as suspend CoroutineScope.() -> Unit)
    }
}
