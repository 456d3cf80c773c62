/*
 * Builds a paged list of recorded media from the repository's paging source, keeping only entries
 * whose path is an existing file or can be opened through the content resolver, and rewraps each
 * survivor as a MediaItem with scene 2. The mapped flow passes through gn.É and is then cached in
 * viewModelScope, so every collector shares one paging stream that survives configuration changes.
 */
package com.rallevex.recgo.edit.ui.media.record

import android.app.Application
import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.map
import com.rallevex.recgo.AppViewModel
import com.rallevex.recgo.MediaItem
import com.rallevex.recgo.RecordRepository
import com.rallevex.recgo.gn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.io.File

/**
 * Paging-based viewmodel for record media list.
 */
class RecordMediaViewModel(
    application: Application,
    val mediaSource: RecordRepository
) : AppViewModel(application) {

    /**
     * Flow of paged media items.
     */
    val medias: Flow<PagingData<MediaItem>>

    init {
        // With a prefetch distance equal to the page size, the next page is requested once the
        // list is within one full page (20 items) of its loaded end.
        val config = PagingConfig(pageSize = 20, prefetchDistance = 20)
        medias = Pager(
            config = config,
            pagingSourceFactory = { mediaSource.dao.pagingSource() }
        )
            .flow
            .map { pagingData ->
                pagingData.filter { item ->
                    val exists = File(item.path).exists()
                    // The cheap file check runs first; content URIs, which are not plain files,
                    // fall through to the resolver check.
                    exists || isReadable(application, item.path)
                }.map { item ->
                    MediaItem(
                        id = item.id,
                        path = item.path,
                        duration = item.duration,
                        scene = 2
                    )
                }
            }
            .let { gn.É(it) }
            .cachedIn(viewModelScope)
    }

    private fun isReadable(application: Application, path: String): Boolean {
        return try {
            val uri = Uri.parse(path)
            val fd = application.contentResolver.openFileDescriptor(uri, "r")
            // Yields true only for a non-null descriptor, which use closes at once; any parse,
            // permission or missing-file error becomes false.
            fd?.use { true } ?: false
        } catch (e: Throwable) {
            false
        }
    }
}
