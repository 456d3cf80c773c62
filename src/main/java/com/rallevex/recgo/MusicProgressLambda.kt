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
     * The load task runs on the IO dispatcher, and the caller is suspended until it finishes.
     */
    override suspend fun invoke(progress: Float) {
        val job = MusicDownloadAction(music, progress, cache, type, callback, null)
        withContext(Dispatchers.IO, job as suspend CoroutineScope.() -> Unit)
    }
}
