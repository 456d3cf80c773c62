/*
 * Each function undoes one download in a fixed order. It deletes the file, drops the item's key
 * from the client's in-progress collection, and only then switches to Dispatchers.Main.immediate
 * to run a reset coroutine that receives the item and the progress callback.
 */
package com.rallevex.recgo

import kotlin.Unit
import kotlinx.coroutines.Dispatchers
import com.rallevex.player.ui.panel.music.Music
import com.rallevex.player.ui.panel.music.MusicType
import com.rallevex.player.ui.panel.sticker.StickerType
import java.io.File

suspend fun resetMusicDownload(
    file: File,
    client: MusicCacheChecker,
    type: MusicType,
    tag: Music,
    progressCallback: (Any?, Any?) -> Unit
) {
    file.delete()
    // The key is the type id and the track name joined by a slash: type id 3 and name "rain" give
    // "3/rain". Only an entry stored under exactly this key is removed.
    client.downloadingMusic.remove("${type.id}/${tag.name}")
    CoroutineLauncher.withContextSafe(
        Dispatchers.Main.immediate,
        ResetDownloadProgress(tag, progressCallback, null)
    )
}

suspend fun resetPlaybackDownload(
    file: File,
    client: StickerFileManager,
    target: Pair2<String, String>,
    state: ItemState,
    progressCallback: (Any?, Any?) -> Unit
) {
    file.delete()
    client.pendingJobs.remove(target.second)
    CoroutineLauncher.withContextSafe(
        Dispatchers.Main.immediate,
        PlaybackResetCoroutine(state, progressCallback, null)
    )
}

suspend fun resetStickerDownload(
    file: File,
    client: StickerFileManager,
    name: String,
    tag: StickerType,
    progressCallback: ActionHandler
) {
    file.delete()
    client.pendingJobs.remove(name)
    CoroutineLauncher.withContextSafe(
        Dispatchers.Main.immediate,
        StickerResetCoroutine(tag, progressCallback, null)
    )
}
