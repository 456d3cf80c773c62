package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.player.ui.panel.music.Music
import com.rallevex.player.ui.panel.music.MusicType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MusicProgressLambda(
    private val music: Music,
    private val type: MusicType,
    private val callback: MusicCallback,
    private val cache: MusicCacheChecker
) : suspend (Float) -> Unit {

    /**
     * The load task runs on the IO dispatcher, and the caller is suspended until it finishes.
     */
    override suspend fun invoke(progress: Float) {
        val job = MusicLoadTask(music, progress, cache, type, callback)
        withContext(Dispatchers.IO, job)
    }
}
