package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.player.ui.panel.music.Music
import com.rallevex.player.ui.panel.music.MusicType
import kotlinx.coroutines.CoroutineScope
import java.io.File

class MusicDownloadJob(
    private val music: Music,
    private val musicType: MusicType,
    private val downloadState: DownloadListener,
    private val cache: MusicCacheChecker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Files are grouped in a subdirectory per music type. mkdirs also creates any missing
        // parents.
        val dir = File(cache.cacheDirectory.value as String, musicType.id)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, music.remoteFileNameOrLocalUri)
        // The same name is used locally and remotely. For example, type id "pop" and name "a.mp3"
        // give music/pop/a.mp3.
        val remotePath = "music/${musicType.id}/${music.remoteFileNameOrLocalUri}"
        val localFile = RemoteFiles.createFileSource(file, remotePath)
        val completion = MusicDownloadCompletion(file, cache, musicType, music, downloadState, null, 0)
        val flow = MusicDownloadFlow(localFile, completion)
        val listener = MusicDownloadCollector(music, musicType, null, downloadState, cache)
        // Suspends until the download flow finishes. Progress and completion reach downloadState
        // through the collector.
        FlowHelper.collect(flow, listener)
    }
}
