/*
 * Saves one music track into a folder for its music type under the cache directory, streaming
 * progress to the track's listener. The remote path and local file are paired in a file source,
 * the transfer flow emits progress values, and its completion handler cleans up when the transfer
 * fails.
 */
package com.rallevex.recgo

import kotlin.Unit
import com.rallevex.player.ui.panel.music.Music
import com.rallevex.player.ui.panel.music.MusicType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class MusicDownloadJob(
    private val music: Music,
    private val musicType: MusicType,
    private val downloadState: (Any?, Any?) -> Unit,
    private val cache: MusicCacheChecker
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cache directory value must be a String, and the folder is created on first use.
        val dir = File(cache.cacheDirectory.value as String, musicType.id)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val file = File(dir, music.remoteFileNameOrLocalUri)
        // The same file name is used for the local copy and the remote key, for example
        // music/<type id>/<name>.
        val remotePath = "music/${musicType.id}/${music.remoteFileNameOrLocalUri}"
        val localFile = OssUploader.createFileSource(file, remotePath)
        // A failed transfer deletes the partial file and resets the track's download state.
        val completion: suspend FlowCollector<Any?>.(Throwable) -> Unit = { resetMusicDownload(file, cache, musicType, music, downloadState) }
        val flow = UploadJob(localFile, completion)
        val listener = MusicProgressLambda(music, musicType, downloadState, cache)
        // Each emitted value must be a Float, or the cast fails.
        flow.collect { listener(it as Float) }
    }
}
