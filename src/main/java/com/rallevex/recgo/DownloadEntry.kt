package com.rallevex.recgo

import kotlinx.coroutines.Job

/**
 * A music or sticker download still running: its type, its item and the job doing it. The
 * managers keep one per file key (MusicDirLoader.downloadingMusic, StickerFileManager.pendingJobs)
 * so the same item is not downloaded twice.
 */
class DownloadEntry(@JvmField val type: Any, @JvmField val item: Any, @JvmField val job: Job)
